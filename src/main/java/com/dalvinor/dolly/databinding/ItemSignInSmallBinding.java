/*
 * Gives typed access to the day_num, gem_num and ic_gem views of item_sign_in_small, whose root is
 * a ShapeConstraintLayout. inflate builds the tree and hands it to bind. bind requires exactly
 * these three children and returns a binding holding them, or throws naming the first one missing.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeImageView;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemSignInSmallBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView dayNum;

  @NonNull
  public final ShapeTextView gemNum;

  @NonNull
  public final ShapeImageView icGem;

  public ItemSignInSmallBinding(@NonNull ShapeConstraintLayout rootView,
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
  public static ItemSignInSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, so the inflated root comes back. It is added to
    // parent by hand when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_sign_in_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInSmallBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves the failing id behind; with day_num
    // found and gem_num missing, the message names gem_num.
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

      // Any root type other than ShapeConstraintLayout throws ClassCastException here; dayNum and
      // gemNum share a type, so swapping them would still compile.
      return new ItemSignInSmallBinding((ShapeConstraintLayout) rootView, dayNum, gemNum, icGem);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
