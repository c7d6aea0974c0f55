/*
 * Binds the dialog_generate_smart layout, whose root is a FrameLayout. It exposes the continueGo
 * LinearLayout, the left button and the price text. bind requires five children, and body and
 * right_btn are checked but not stored.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogGenerateSmartBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the view with id continue_go, which is a LinearLayout rather than a button.
   */
  @NonNull
  public final LinearLayout continueGo;

  @NonNull
  public final ShapeTextView leftBtn;

  @NonNull
  public final TextView price;

  public DialogGenerateSmartBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout continueGo, @NonNull ShapeTextView leftBtn, @NonNull TextView price) {
    this.rootView = rootView;
    this.continueGo = continueGo;
    this.leftBtn = leftBtn;
    this.price = price;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    // The return type is FrameLayout, matching the cast in bind, so callers get the concrete root
    // type.
    return rootView;
  }

  @NonNull
  public static DialogGenerateSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand below gives the same tree whether or not a
    // parent is supplied.
    View root = inflater.inflate(R.layout.dialog_generate_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateSmartBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The block exits early on the first null lookup. With body missing, id stays R.id.body and
    // none of the other views are searched.
    missingId: {
      id = R.id.body;
      ShapeTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.continue_go;
      LinearLayout continueGo = ViewBindings.findChildViewById(rootView, id);
      if (continueGo == null) {
        break missingId;
      }

      id = R.id.left_btn;
      ShapeTextView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // right_btn must exist for binding, but only left_btn is exposed as a field.
      id = R.id.right_btn;
      ShapeTextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new DialogGenerateSmartBinding((FrameLayout) rootView, continueGo, leftBtn, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing child in the order body, continue_go, left_btn, price, right_btn is the
    // one named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
