/*
 * Wraps the views of the daily bonus dialog layout, whose root is a ConstraintLayout, in fields
 * for the claim and double-it views, the close and life icons, and the list. bind checks seven
 * child IDs in a fixed order and throws at the first one that is absent. Two of them, main_layout
 * and title, are only checked for presence and are not stored, so the binding exposes five
 * children plus the root. inflate builds the layout from resources and delegates to bind.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * A view binding implementation for layout file dialog_daily_bonus.xml.
 */
public final class DialogDailyBonusBinding implements ViewBinding {
  /**
   * Root view of the layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The 'claim' view.
   */
  @NonNull
  public final ShapeLinearLayout claim;

  /**
   * An ImageView.
   */
  @NonNull
  public final ImageView close;

  /**
   * The 'double_it' view.
   */
  @NonNull
  public final ShapeLinearLayout doubleIt;

  /**
   * An ImageView.
   */
  @NonNull
  public final ImageView lifeIcon;

  /**
   * A RecyclerView for displaying a list of items.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Takes only the five stored children; main_layout and title have no parameter, so building this
   * directly never needs them.
   */
  public DialogDailyBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout claim, @NonNull ImageView close,
      @NonNull ShapeLinearLayout doubleIt, @NonNull ImageView lifeIcon,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.claim = claim;
    this.close = close;
    this.doubleIt = doubleIt;
    this.lifeIcon = lifeIcon;
    this.list = list;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the call returns the dialog root. addView is
    // used afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_daily_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyBonusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.claim;
      ShapeLinearLayout claim = ViewBindings.findChildViewById(rootView, id);
      if (claim == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.double_it;
      ShapeLinearLayout doubleIt = ViewBindings.findChildViewById(rootView, id);
      if (doubleIt == null) {
        break missingId;
      }

      // The lifeIcon field is filled from the imgLifeIcon ID, not from an ID named after the
      // field.
      id = R.id.imgLifeIcon;
      ImageView lifeIcon = ViewBindings.findChildViewById(rootView, id);
      if (lifeIcon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // main_layout and title are looked up only so that bind fails when a layout lacks them;
      // their views are discarded once found.
      id = R.id.main_layout;
      ShapeConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new DialogDailyBonusBinding((ConstraintLayout) rootView, claim, close, doubleIt,
          lifeIcon, list);
    }
    // id still holds the value of the lookup that failed; for example, a missing list view yields
    // a message ending in id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
