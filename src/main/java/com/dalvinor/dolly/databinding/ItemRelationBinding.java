/*
 * Wraps the views of the item_relation layout in one object, so callers reach them through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind, and a caller
 * holding an already inflated view can call bind directly. bind checks that every required child
 * id is present, builds the binding only when all are found, and otherwise throws naming the first
 * missing id.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemRelationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeTextView content;

  @NonNull
  public final ShapeFrameLayout delete;

  @NonNull
  public final TextView nameLeft;

  @NonNull
  public final TextView nameRight;

  @NonNull
  public final ImageFilterView roleLeft;

  @NonNull
  public final ImageFilterView roleRight;

  public ItemRelationBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView content,
      @NonNull ShapeFrameLayout delete, @NonNull TextView nameLeft, @NonNull TextView nameRight,
      @NonNull ImageFilterView roleLeft, @NonNull ImageFilterView roleRight) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
    this.nameLeft = nameLeft;
    this.nameRight = nameRight;
    this.roleLeft = roleLeft;
    this.roleRight = roleRight;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // while still returning the inflated root rather than parent; the root is then added by hand,
    // so bind always receives the right view.
    View root = inflater.inflate(R.layout.item_relation, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the id that failed.
    // Lookups run in alphabetical id order, so if delete and role_right are both missing, only
    // delete is reported.
    missingId: {
      id = R.id.content;
      ShapeTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      ShapeFrameLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The lookups for is, is1, left and right only prove those views exist, yet a layout without
      // any of them still makes bind throw.
      id = R.id.is;
      TextView is = ViewBindings.findChildViewById(rootView, id);
      if (is == null) {
        break missingId;
      }

      id = R.id.is1;
      TextView is1 = ViewBindings.findChildViewById(rootView, id);
      if (is1 == null) {
        break missingId;
      }

      id = R.id.left;
      ShapeLinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.name_left;
      TextView nameLeft = ViewBindings.findChildViewById(rootView, id);
      if (nameLeft == null) {
        break missingId;
      }

      id = R.id.name_right;
      TextView nameRight = ViewBindings.findChildViewById(rootView, id);
      if (nameRight == null) {
        break missingId;
      }

      id = R.id.right;
      ShapeLinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.role_left;
      ImageFilterView roleLeft = ViewBindings.findChildViewById(rootView, id);
      if (roleLeft == null) {
        break missingId;
      }

      id = R.id.role_right;
      ImageFilterView roleRight = ViewBindings.findChildViewById(rootView, id);
      if (roleRight == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException; nameLeft/nameRight
      // and roleLeft/roleRight share types, so swapping them here would still compile.
      return new ItemRelationBinding((FrameLayout) rootView, content, delete, nameLeft, nameRight,
          roleLeft, roleRight);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message ends
    // in a name such as one ending in id/delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
