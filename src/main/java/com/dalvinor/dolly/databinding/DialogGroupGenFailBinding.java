/*
 * Inflates or wraps the dialog_group_gen_fail layout and exposes its root FrameLayout and the
 * right_btn text view as final fields. Both inflate overloads end in bind. bind checks that body,
 * dash and right_btn all exist under the root before it builds the binding, and otherwise throws a
 * NullPointerException naming the first absent id.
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
import com.bravonor.shape.widget.ShapeView;

public final class DialogGroupGenFailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShapeTextView rightBtn;

  public DialogGroupGenFailBinding(@NonNull FrameLayout root, @NonNull ShapeTextView rightBtn) {
    this.root = root;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGroupGenFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupGenFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters here.
    // Attaching is done separately below, and a true attachToParent with a null parent fails with
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_group_gen_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupGenFailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.body;
      ShapeTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.dash;
      ShapeView dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ShapeTextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      return new DialogGroupGenFailBinding((FrameLayout) rootView, rightBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
