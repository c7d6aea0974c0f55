/*
 * Binds the item_moment_check_left layout, exposing a checker image and a content label under a
 * ShapeConstraintLayout root. bind looks up checker, content and a maxWidth Space, in that order.
 * All three must exist, though only the first two are kept. A missing one stops binding with an
 * exception that names its id.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemMomentCheckLeftBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView checker;

  @NonNull
  public final ShapeTextView content;

  /**
   * Stores the two views found by bind; an instance built directly gets no such guarantee.
   */
  public ItemMomentCheckLeftBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView checker, @NonNull ShapeTextView content) {
    this.rootView = rootView;
    this.checker = checker;
    this.content = content;
  }

  @Override
  @NonNull
  public final ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentCheckLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentCheckLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root, and a given parent just supplies layout
    // params. The addView below needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.item_moment_check_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentCheckLeftBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. Control never falls out of the block normally,
    // because the block ends in a return.
    missingId: {
      id = R.id.checker;
      ImageView checker = ViewBindings.findChildViewById(rootView, id);
      if (checker == null) {
        break missingId;
      }

      id = R.id.content;
      ShapeTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This Space is required for a successful bind but is not passed to the constructor.
      id = R.id.maxWidth;
      Space maxWidth = ViewBindings.findChildViewById(rootView, id);
      if (maxWidth == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout, or the cast throws.
      return new ItemMomentCheckLeftBinding((ShapeConstraintLayout) rootView, checker, content);
    }
    // For example, with checker and content present but maxWidth missing, the message names the
    // maxWidth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
