/*
 * Binds the dialog_generate_ter layout with a FrameLayout root and exposes two ShapeTextView
 * buttons. bind needs body, left_btn and right_btn to be present, and it keeps only the two
 * buttons.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogGenerateTerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from R.id.left_btn, and rightButton from R.id.right_btn, so the field names differ from
   * the layout ids.
   */
  @NonNull
  public final ShapeTextView leftButton;

  @NonNull
  public final ShapeTextView rightButton;

  public DialogGenerateTerBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView leftButton, @NonNull ShapeTextView rightButton) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateTerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateTerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout parameters here, and attaching happens in the branch
    // below.
    View root = inflater.inflate(R.layout.dialog_generate_ter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateTerBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // If body is absent the block exits immediately with id equal to R.id.body, so a missing body
    // is reported even when both buttons exist.
    missingId: {
      id = R.id.body;
      ShapeTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.left_btn;
      ShapeTextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ShapeTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // Three lookups must succeed, and the root must be a FrameLayout for this cast.
      return new DialogGenerateTerBinding((FrameLayout) rootView, leftButton, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource of the first absent view in the order body, left_btn,
    // right_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
