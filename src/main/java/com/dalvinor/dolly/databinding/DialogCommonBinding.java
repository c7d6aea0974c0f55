/*
 * Binds the common dialog layout: a body text and left and right buttons, all ShapeTextViews,
 * inside a FrameLayout root. inflate delegates to bind, which requires the three ids in the order
 * body, left_btn, right_btn and throws naming the first absent one.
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

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShapeTextView body;

  @NonNull
  public final ShapeTextView leftBtn;

  @NonNull
  public final ShapeTextView rightBtn;

  public DialogCommonBinding(@NonNull FrameLayout root, @NonNull ShapeTextView body,
      @NonNull ShapeTextView leftBtn, @NonNull ShapeTextView rightBtn) {
    this.root = root;
    this.body = body;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // Every required view here is also a field, so the binding holds all three lookups on success.
    missingId: {
      id = R.id.body;
      ShapeTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.left_btn;
      ShapeTextView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      // If body and left_btn are found but right_btn is not, id is R.id.right_btn when the block
      // exits, and the message ends with that id's resource name.
      id = R.id.right_btn;
      ShapeTextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a FrameLayout.
      return new DialogCommonBinding((FrameLayout) rootView, body, leftBtn, rightBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
