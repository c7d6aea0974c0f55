/*
 * Gives typed access to the dialog_heart_value layout through a ConstraintLayout root and the
 * confirm ShapeButton. Inflation always goes through bind, which requires confirm, gems, heart and
 * title to be present, checked in that order, and keeps only confirm and the root.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;

public final class DialogHeartValueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeButton confirm;

  public DialogHeartValueBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeButton confirm) {
    this.root = root;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogHeartValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeartValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload, parent is null, so the layout is inflated with no parent
    // layout parameters and returned unattached.
    View root = inflater.inflate(R.layout.dialog_heart_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeartValueBinding bind(@NonNull View rootView) {
    int id;
    // Each successful lookup falls through to the next, and any miss breaks out of this block to
    // the throw. Only passing all four checks reaches the return.
    missingId: {
      id = R.id.confirm;
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.gems;
      LinearLayout gems = ViewBindings.findChildViewById(rootView, id);
      if (gems == null) {
        break missingId;
      }

      id = R.id.heart;
      LinearLayout heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // raises ClassCastException here.
      return new DialogHeartValueBinding((ConstraintLayout) rootView, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
