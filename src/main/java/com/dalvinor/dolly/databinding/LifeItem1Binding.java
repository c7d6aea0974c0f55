/*
 * Binds the life_item1 layout: a ConstraintLayout root, a tagView typed only as View, and a
 * ShapeTextView txtContent. Both inflate overloads build the root and pass it to bind. bind
 * requires both ids and throws NullPointerException naming the first one missing.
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
import com.bravonor.shape.widget.ShapeTextView;

public final class LifeItem1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Because the type is plain View, any view class carrying the tagView id passes bind; callers
   * needing subclass methods must cast it themselves.
   */
  @NonNull
  public final View tagView;

  @NonNull
  public final ShapeTextView txtContent;

  public LifeItem1Binding(@NonNull ConstraintLayout rootView, @NonNull View tagView,
      @NonNull ShapeTextView txtContent) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeItem1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the root receives matching layout parameters. The root is added
    // afterwards, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.life_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeItem1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tagView;
      View tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.txtContent;
      ShapeTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LifeItem1Binding((ConstraintLayout) rootView, tagView, txtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
