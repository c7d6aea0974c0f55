/*
 * Binds the dialog_generate_fail layout and exposes its ConstraintLayout root, an again container
 * and a close image. bind looks up seven children in a fixed order and fails on the first one that
 * is absent. Only again and close are kept, alongside the root.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogGenerateFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * again is a ShapeLinearLayout, not a button, so any click handling goes on the container view
   * itself.
   */
  @NonNull
  public final ShapeLinearLayout again;

  @NonNull
  public final ImageView close;

  public DialogGenerateFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout again, @NonNull ImageView close) {
    this.rootView = rootView;
    this.again = again;
    this.close = close;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateFailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root built this way has no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_generate_fail, parent, false);
    if (attachToParent) {
      // attachToParent true assumes parent is non-null, since only this branch dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateFailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // id is reassigned before every lookup so the throw after the block can name the view that was
    // not found.
    missingId: {
      id = R.id.again;
      ShapeLinearLayout again = ViewBindings.findChildViewById(rootView, id);
      if (again == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      ShapeTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // top is a Space, and like background, content, icon and title it is required but not kept.
      id = R.id.top;
      Space top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new DialogGenerateFailBinding((ConstraintLayout) rootView, again, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the root view's resources, so the message shows the id's
    // resource name rather than its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
