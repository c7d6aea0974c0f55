/*
 * Holds typed references to the life_item2 layout's ConstraintLayout root, its dividing-line view
 * and its ShapeTextView content. Both inflate overloads lead into bind, which can also take a view
 * inflated elsewhere. bind only returns once every child is found, so no field of a returned
 * binding is null.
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

public final class LifeItem2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View imgDividingLine;

  @NonNull
  public final ShapeTextView txtContent;

  public LifeItem2Binding(@NonNull ConstraintLayout rootView, @NonNull View imgDividingLine,
      @NonNull ShapeTextView txtContent) {
    this.rootView = rootView;
    this.imgDividingLine = imgDividingLine;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, because LayoutInflater
    // would otherwise return parent instead of the new view. parent is still passed so the root's
    // layout params fit that container.
    View root = inflater.inflate(R.layout.life_item2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeItem2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.imgDividingLine;
      View imgDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (imgDividingLine == null) {
        break missingId;
      }

      id = R.id.txtContent;
      ShapeTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LifeItem2Binding((ConstraintLayout) rootView, imgDividingLine, txtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
