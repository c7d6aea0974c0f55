/*
 * Binds a ConstraintLayout-rooted layout to typed references for three ShapeTextView views and a
 * title TextView. inflate builds the tree and passes it to bind, which requires five IDs in turn
 * and constructs the binding only after all five are found.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.StatusBarView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView agreement;

  @NonNull
  public final ShapeTextView email;

  @NonNull
  public final ShapeTextView phone;

  @NonNull
  public final TextView title;

  /**
   * agreement, email and phone share a type, so their order here must match the call at the end of
   * bind.
   */
  public ActivitySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView agreement, @NonNull ShapeTextView email, @NonNull ShapeTextView phone,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.email = email;
    this.phone = phone;
    this.title = title;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the returned view is the new root; attaching, when requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // If agreement and title are both absent, the message names agreement, the first ID tried.
      id = R.id.agreement;
      ShapeTextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.email;
      ShapeTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.phone;
      ShapeTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.status;
      // status must be present for bind to succeed, yet it is neither stored nor passed to the
      // constructor; a layout without it still throws.
      StatusBarView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root class throws ClassCastException.
      return new ActivitySignInBinding((ConstraintLayout) rootView, agreement, email, phone, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
