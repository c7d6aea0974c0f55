/*
 * Binds the layout_moment_detail layout, whose views are inflated straight into a parent the
 * caller supplies, and exposes back, close, flip button, front image, spacer and list. The root
 * held here is the parent itself. inflate adds the layout's views to parent, and bind then
 * searches that parent for six required ids in order, throwing on the first one that is absent.
 * Because the views are attached at once, a parent is mandatory.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class LayoutMomentDetailBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever view bind received; after inflate it is the parent
   * container.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ShapeFrameLayout back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageFilterView flipButton;

  @NonNull
  public final ImageFilterView front;

  @NonNull
  public final Space holder;

  @NonNull
  public final RecyclerView list;

  public LayoutMomentDetailBinding(@NonNull View rootView, @NonNull ShapeFrameLayout back,
      @NonNull ImageView close, @NonNull ImageFilterView flipButton,
      @NonNull ImageFilterView front, @NonNull Space holder, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.flipButton = flipButton;
    this.front = front;
    this.holder = holder;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since the layout has to be
    // inflated into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so
    // binding searches parent rather than a separate root.
    inflater.inflate(R.layout.layout_moment_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMomentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ShapeFrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.flipButton;
      ImageFilterView flipButton = ViewBindings.findChildViewById(rootView, id);
      if (flipButton == null) {
        break missingId;
      }

      id = R.id.front;
      ImageFilterView front = ViewBindings.findChildViewById(rootView, id);
      if (front == null) {
        break missingId;
      }

      id = R.id.holder;
      Space holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No cast is made here, so bind accepts any view type as the root.
      return new LayoutMomentDetailBinding(rootView, back, close, flipButton, front, holder, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
