/*
 * Gives typed access to the item_unlock_card layout, whose root is a FrameLayout. inflate builds
 * the tree and calls bind. bind requires four children by id and keeps three of them; if one is
 * missing, it throws with that child's resource name. getRoot returns the FrameLayout that holds
 * the bound children.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemUnlockCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeTextView cardNum;

  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final TextView name;

  /**
   * Stores the given views unchecked; bind supplies them only after every lookup succeeded.
   */
  public ItemUnlockCardBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView cardNum,
      @NonNull ImageFilterView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.cardNum = cardNum;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnlockCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnlockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams, so the returned view is the item root and not parent.
    View root = inflater.inflate(R.layout.item_unlock_card, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a FrameLayout containing card_num, image, name and top, or bind
   * throws.
   */
  @NonNull
  public static ItemUnlockCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.card_num;
      ShapeTextView cardNum = ViewBindings.findChildViewById(rootView, id);
      if (cardNum == null) {
        break missingId;
      }

      id = R.id.image;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // top is a Space that gets no field, but a layout without it still fails, with a message
      // ending in id/top.
      id = R.id.top;
      Space top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast fails if the root is not a
      // FrameLayout.
      return new ItemUnlockCardBinding((FrameLayout) rootView, cardNum, image, name);
    }
    // Reached only through a break, with id holding the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
