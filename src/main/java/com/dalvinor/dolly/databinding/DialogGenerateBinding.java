/*
 * Binds the dialog_generate layout and keeps its ConstraintLayout root plus the sure and task
 * buttons. bind needs five children to be present. Three of them (body, main, title) only gate
 * binding and are not kept.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogGenerateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton sure;

  @NonNull
  public final ShapeButton task;

  public DialogGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton sure,
      @NonNull ShapeButton task) {
    this.rootView = rootView;
    this.sure = sure;
    this.task = task;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation, and the optional addView below decides whether the
    // root joins the parent.
    View root = inflater.inflate(R.layout.dialog_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The label is the target of each break, and control falls out of the block only when a lookup
    // returned null.
    missingId: {
      id = R.id.body;
      ShapeTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // main is a ShapeConstraintLayout found inside the root, distinct from the root view that is
      // cast in the return below.
      id = R.id.main;
      ShapeConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.sure;
      ShapeButton sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.task;
      ShapeButton task = ViewBindings.findChildViewById(rootView, id);
      if (task == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only sure and task are passed on, even though body, main and title had to be found first.
      return new DialogGenerateBinding((ConstraintLayout) rootView, sure, task);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing title, for example, leaves id equal to R.id.title, and the message names that
    // resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
