/*
 * Binds the item_task layout, with a ConstraintLayout root, to seven typed child fields. The
 * inflate overloads inflate the layout and delegate to bind. bind checks eight ids in order and
 * stops at the first absent one, which it reports by resource name in a NullPointerException.
 * getRoot exposes the root that the found children sit under.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView gems;

  /**
   * Filled from the child whose id is get.
   */
  @NonNull
  public final ShapeTextView getButton;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as a plain View, so any view class carrying the id line satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView tip;

  @NonNull
  public final ShapeTextView title;

  public ItemTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView gems,
      @NonNull ShapeTextView getButton, @NonNull ImageView icon, @NonNull View line,
      @NonNull TextView num, @NonNull TextView tip, @NonNull ShapeTextView title) {
    this.rootView = rootView;
    this.gems = gems;
    this.getButton = getButton;
    this.icon = icon;
    this.line = line;
    this.num = num;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the view is added below if requested, so bind
    // receives the item root.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.gems;
      ShapeTextView gems = ViewBindings.findChildViewById(rootView, id);
      if (gems == null) {
        break missingId;
      }

      // Looks up id get for the getButton field.
      id = R.id.get;
      ShapeTextView getButton = ViewBindings.findChildViewById(rootView, id);
      if (getButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // title_layout has no field, but its absence still fails the bind.
      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; it throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemTaskBinding((ConstraintLayout) rootView, gems, getButton, icon, line, num, tip,
          title);
    }
    // Converts the failing id to its resource name, e.g. one ending in id/title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
