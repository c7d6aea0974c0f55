/*
 * Binds the R.layout.item_gems_type layout, rooted at a ShapeConstraintLayout, to its icon and
 * tv_type views. The inflate overloads create the view tree and hand it to bind. bind looks up
 * both ids in order and stores them with the root in final fields. A missing id stops the lookups
 * and ends in a NullPointerException that names the resource, so no binding exists with a null
 * field.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemGemsTypeBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeTextView tvType;

  public ItemGemsTypeBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ShapeTextView tvType) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public final ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGemsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGemsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gems_type, parent, false);
    // When attachToParent is true, the inflated root is added with parent.addView after inflation,
    // which places it after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGemsTypeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_type;
      ShapeTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the root to be a ShapeConstraintLayout. Otherwise ClassCastException is
      // thrown after both children were already found.
      return new ItemGemsTypeBinding((ShapeConstraintLayout) rootView, icon, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
