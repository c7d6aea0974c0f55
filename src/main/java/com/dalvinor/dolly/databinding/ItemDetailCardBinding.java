/*
 * Gives typed access to the views of the item_detail_card layout. Either inflate overload builds
 * the view tree, optionally adds it to the parent, and passes the root to bind. bind checks ten
 * child ids in order, stops at the first that is missing, and names it in a NullPointerException.
 * Eight of those children become fields, while unlock and unlock_price must exist but are not
 * kept. The root is cast to ConstraintLayout last, so a wrong root type surfaces only after every
 * child has been found.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

import eightbitlab.com.blurview.BlurView;

public final class ItemDetailCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ShapeTextView buy;

  @NonNull
  public final ShapeTextView check;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final ImageView imgOr;

  @NonNull
  public final ShapeTextView like;

  /**
   * As a ConstraintLayout Group, lockedView controls the visibility of the views it references by
   * id, rather than being a container for them.
   */
  @NonNull
  public final Group lockedView;

  @NonNull
  public final ShapeTextView money;

  public ItemDetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull ShapeTextView buy, @NonNull ShapeTextView check, @NonNull ImageFilterView cover,
      @NonNull ImageView imgOr, @NonNull ShapeTextView like, @NonNull Group lockedView,
      @NonNull ShapeTextView money) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.buy = buy;
    this.check = check;
    this.cover = cover;
    this.imgOr = imgOr;
    this.like = like;
    this.lockedView = lockedView;
    this.money = money;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the layout root, not the parent, is what bind
    // receives. addView afterwards gives the same tree, and it throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.buy;
      ShapeTextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.check;
      ShapeTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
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

      id = R.id.lockedView;
      Group lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.money;
      ShapeTextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      // unlock and unlock_price are required here only to confirm they exist; neither is passed to
      // the constructor.
      id = R.id.unlock;
      ShapeTextView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.unlock_price;
      ShapeLinearLayout unlockPrice = ViewBindings.findChildViewById(rootView, id);
      if (unlockPrice == null) {
        break missingId;
      }

      // A root element other than ConstraintLayout throws ClassCastException at this cast.
      return new ItemDetailCardBinding((ConstraintLayout) rootView, blurView, buy, check, cover,
          imgOr, like, lockedView, money);
    }
    // id is whatever was assigned just before the failed lookup; for example, a missing check view
    // leaves id equal to R.id.check, and that resource's full name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
