/*
 * Gives typed access to the referral dialog's views so callers do not repeat id lookups. A caller
 * either inflates the layout, which then runs bind, or passes an already inflated root straight to
 * bind. bind resolves each child by id and throws at the first one that is absent, so a returned
 * instance always has every field set. The root must be a ConstraintLayout, because bind casts it
 * to that type.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogReferralBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ShapeButton confirm;

  @NonNull
  public final ShapeEditText etCode;

  @NonNull
  public final ShapeTextView tip;

  public DialogReferralBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomLayout,
      @NonNull ImageView close, @NonNull ShapeButton confirm, @NonNull ShapeEditText etCode,
      @NonNull ShapeTextView tip) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.close = close;
    this.confirm = confirm;
    this.etCode = etCode;
    this.tip = tip;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static DialogReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it, while the branch below does the adding. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferralBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break, id still names the view that
    // was not found. The ids are checked in the order written: if both close and tip are absent,
    // the message names close.
    missingId: {
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.et_code;
      ShapeEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tip;
      ShapeTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // top_layout must be present for binding to succeed, even though no field keeps it.
      id = R.id.top_layout;
      ShapeLinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view exception below.
      return new DialogReferralBinding((ConstraintLayout) rootView, bottomLayout, close, confirm,
          etCode, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
