/*
 * Binds the item_group_details_roles layout: a FrameLayout root with an avatar image and a
 * ShapeView under the id stroke. The inflate overloads create the view from the layout and hand it
 * to bind. bind looks up both children in a fixed order and either builds the binding or throws.
 * The binding's final fields are then the caller's handles to the views.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeView;

public final class ItemGroupDetailsRolesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ShapeView stroke;

  public ItemGroupDetailsRolesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView avatar, @NonNull ShapeView stroke) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.stroke = stroke;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupDetailsRolesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupDetailsRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, so the same inflate
    // call serves both cases.
    View root = inflater.inflate(R.layout.item_group_details_roles, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupDetailsRolesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported by name.
    int id;
    // avatar is checked before stroke, so when both are absent the error names avatar.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.stroke;
      ShapeView stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a FrameLayout fails the cast
      // with ClassCastException.
      return new ItemGroupDetailsRolesBinding((FrameLayout) rootView, avatar, stroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
