/*
 * Wraps the item_product_page layout, a ConstraintLayout root with discount, gems, old price and
 * price text views. bind also requires a buy ShapeTextView and a center ShapeView, but the holder
 * keeps neither. inflate creates the tree and relies on bind, which fails at the first absent id
 * in lookup order.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

public final class ItemProductPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView gems;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  public ItemProductPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView discount,
      @NonNull TextView gems, @NonNull TextView oldPrice, @NonNull TextView price) {
    this.rootView = rootView;
    this.discount = discount;
    this.gems = gems;
    this.oldPrice = oldPrice;
    this.price = price;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is a separate addView call, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPageBinding bind(@NonNull View rootView) {
    int id;
    // There are six lookups: buy, center, discount, gems, old_price, price. If buy is present but
    // center is missing, id is R.id.center on exit and the later four are never checked.
    missingId: {
      id = R.id.buy;
      ShapeTextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.center;
      // The center view is checked only for presence and then dropped, like buy above, so a layout
      // without it fails here even though no field holds it.
      ShapeView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.discount;
      // The variable's declared type adds a cast, so a view with this id that is not a TextView
      // throws ClassCastException instead of being bound.
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.gems;
      TextView gems = ViewBindings.findChildViewById(rootView, id);
      if (gems == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemProductPageBinding((ConstraintLayout) rootView, discount, gems, oldPrice,
          price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
