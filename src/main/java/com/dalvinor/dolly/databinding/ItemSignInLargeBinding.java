/*
 * Gives typed access to the day_num, gem_num and ic_gem views of item_sign_in_large, whose root is
 * a ShapeConstraintLayout. inflate hands the new tree to bind. bind checks four child ids, returns
 * the binding when all exist and otherwise throws with the first missing id. Its fields match
 * ItemSignInSmallBinding, but this bind also requires ic_gem1, which the small variant's bind does
 * not check.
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
import com.bravonor.shape.widget.ShapeImageView;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemSignInLargeBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView dayNum;

  @NonNull
  public final ShapeTextView gemNum;

  @NonNull
  public final ShapeImageView icGem;

  public ItemSignInLargeBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView dayNum, @NonNull ShapeTextView gemNum,
      @NonNull ShapeImageView icGem) {
    this.rootView = rootView;
    this.dayNum = dayNum;
    this.gemNum = gemNum;
    this.icGem = icGem;
  }

  @Override
  @NonNull
  public final ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the inflated root is returned and added to parent
    // afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_in_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInLargeBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before every lookup, a break reports the exact failing id; with the
    // first three found and ic_gem1 missing, the message names ic_gem1.
    missingId: {
      id = R.id.day_num;
      ShapeTextView dayNum = ViewBindings.findChildViewById(rootView, id);
      if (dayNum == null) {
        break missingId;
      }

      id = R.id.gem_num;
      ShapeTextView gemNum = ViewBindings.findChildViewById(rootView, id);
      if (gemNum == null) {
        break missingId;
      }

      id = R.id.ic_gem;
      ShapeImageView icGem = ViewBindings.findChildViewById(rootView, id);
      if (icGem == null) {
        break missingId;
      }

      // ic_gem1 only has to exist; no field keeps it, yet its absence still makes bind throw.
      id = R.id.ic_gem1;
      ImageView icGem1 = ViewBindings.findChildViewById(rootView, id);
      if (icGem1 == null) {
        break missingId;
      }

      // The layout root must be a ShapeConstraintLayout or this cast throws ClassCastException;
      // dayNum and gemNum share a type, so their order here is not checked by the compiler.
      return new ItemSignInLargeBinding((ShapeConstraintLayout) rootView, dayNum, gemNum, icGem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
