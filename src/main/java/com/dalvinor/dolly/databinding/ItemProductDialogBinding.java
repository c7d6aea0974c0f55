/*
 * Wraps the item_product_dialog layout, a shape-styled constraint root showing discount, gems, old
 * price and price in four shape text views. inflate builds the views and bind checks five
 * children, including an icon ImageView. The holder keeps only the four text views and the root,
 * and bind reports the first child it cannot find by resource name.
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

public final class ItemProductDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView discount;

  @NonNull
  public final ShapeTextView gems;

  @NonNull
  public final ShapeTextView oldPrice;

  @NonNull
  public final ShapeTextView price;

  public ItemProductDialogBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView discount, @NonNull ShapeTextView gems, @NonNull ShapeTextView oldPrice,
      @NonNull ShapeTextView price) {
    this.rootView = rootView;
    this.discount = discount;
    this.gems = gems;
    this.oldPrice = oldPrice;
    this.price = price;
  }

  @Override
  @NonNull
  public final ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still sizes the root from parent; the explicit addView makes a
    // null parent with attachToParent true fail.
    View root = inflater.inflate(R.layout.item_product_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDialogBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order discount, gems, icon, old_price, price. For example, if
    // gems and price are both missing, the block exits at gems and the message names gems alone.
    missingId: {
      id = R.id.discount;
      ShapeTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.gems;
      ShapeTextView gems = ViewBindings.findChildViewById(rootView, id);
      if (gems == null) {
        break missingId;
      }

      // The icon must be present for bind to succeed, but it is not passed to the constructor, so
      // callers have to look it up from the root themselves.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.old_price;
      ShapeTextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      ShapeTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast requires the root to be a ShapeConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemProductDialogBinding((ShapeConstraintLayout) rootView, discount, gems,
          oldPrice, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
