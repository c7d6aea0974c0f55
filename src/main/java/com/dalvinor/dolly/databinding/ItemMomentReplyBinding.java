/*
 * Binds the item_moment_reply layout, a FrameLayout root containing one ShapeTextView. bind looks
 * up that text view by id and returns a binding holding both views, or throws with the id's
 * resource name if the text view is not there.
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

public final class ItemMomentReplyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeTextView text;

  /**
   * Stores both views without checking them; bind is where their presence is verified.
   */
  public ItemMomentReplyBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind works on this layout's root. The parent, when given, supplies
    // layout params, and attaching it below requires the parent to be non-null.
    View root = inflater.inflate(R.layout.item_moment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      // A null result means the layout has no child with this id, and binding stops.
      ShapeTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or a ClassCastException is thrown.
      return new ItemMomentReplyBinding((FrameLayout) rootView, text);
    }
    // With a single lookup, the only name this message can carry is that of R.id.text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
