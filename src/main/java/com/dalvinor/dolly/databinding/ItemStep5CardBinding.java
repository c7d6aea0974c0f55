/*
 * Gives typed access to the children of the item_step5_card layout, whose root is a
 * ConstraintLayout. inflate creates the tree and calls bind, which looks up eight children by id
 * and keeps every one of them in a field. If a lookup fails, bind throws an exception carrying
 * that child's resource name. No other instance is built, so each field refers to a view inside
 * the same root that getRoot returns.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemStep5CardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView card;

  @NonNull
  public final ShapeTextView cover;

  /**
   * Filled from the child whose id is ding, so a search for an id named dingImage in the layout
   * finds nothing.
   */
  @NonNull
  public final ImageView dingImage;

  @NonNull
  public final ImageView imgOr;

  @NonNull
  public final ShapeTextView like;

  @NonNull
  public final ShapeTextView money;

  @NonNull
  public final ImageView remove;

  /**
   * A container view, not a text view; bind requires the child with id unlock_price to be a
   * ShapeLinearLayout.
   */
  @NonNull
  public final ShapeLinearLayout unlockPrice;

  /**
   * Parameter order must match the call in bind. Several parameters share the types ShapeTextView
   * or ImageView, so swapped arguments would still compile but wire the wrong views.
   */
  public ItemStep5CardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView card,
      @NonNull ShapeTextView cover, @NonNull ImageView dingImage, @NonNull ImageView imgOr,
      @NonNull ShapeTextView like, @NonNull ShapeTextView money, @NonNull ImageView remove,
      @NonNull ShapeLinearLayout unlockPrice) {
    this.rootView = rootView;
    this.card = card;
    this.cover = cover;
    this.dingImage = dingImage;
    this.imgOr = imgOr;
    this.like = like;
    this.money = money;
    this.remove = remove;
    this.unlockPrice = unlockPrice;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStep5CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStep5CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below, so inflate still
    // returns the card root and not parent.
    View root = inflater.inflate(R.layout.item_step5_card, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: the root must be a ConstraintLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ItemStep5CardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.card;
      ImageFilterView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeTextView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The layout id is ding, and the field it fills is dingImage.
      id = R.id.ding;
      ImageView dingImage = ViewBindings.findChildViewById(rootView, id);
      if (dingImage == null) {
        break missingId;
      }

      id = R.id.img_or;
      ImageView imgOr = ViewBindings.findChildViewById(rootView, id);
      if (imgOr == null) {
        break missingId;
      }

      id = R.id.like;
      ShapeTextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.money;
      ShapeTextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.unlock_price;
      ShapeLinearLayout unlockPrice = ViewBindings.findChildViewById(rootView, id);
      if (unlockPrice == null) {
        break missingId;
      }

      // Reached only after all eight children were found.
      return new ItemStep5CardBinding((ConstraintLayout) rootView, card, cover, dingImage, imgOr,
          like, money, remove, unlockPrice);
    }
    // For a missing like view, the message ends with id/like. Resource lookup itself throws if the
    // id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
