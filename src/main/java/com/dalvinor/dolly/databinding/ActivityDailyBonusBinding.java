/*
 * Binds the daily bonus screen's layout to typed references for its back area, claim and double
 * actions, icons and two RecyclerViews. inflate builds R.layout.activity_daily_bonus and hands the
 * root to bind. bind resolves eight children in sequence and fails fast on the first missing one,
 * reporting it by resource name. Only seven of those children are kept in the returned binding
 * alongside the root.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class ActivityDailyBonusBinding implements ViewBinding {
  /**
   * The root ConstraintLayout, obtained by casting the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  /**
   * The claim and doubleIt fields share the type ShapeLinearLayout, as listDay and listSignIn
   * share RecyclerView and icBack and imgLifeIcon share ImageView. Correct assignment therefore
   * depends on argument order, not types.
   */
  @NonNull
  public final ShapeLinearLayout claim;

  @NonNull
  public final ShapeLinearLayout doubleIt;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView imgLifeIcon;

  @NonNull
  public final RecyclerView listDay;

  @NonNull
  public final RecyclerView listSignIn;

  /**
   * Stores each argument as given. The non-null annotations hold only because bind rejects any
   * missing view before calling this.
   */
  public ActivityDailyBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull ShapeLinearLayout claim,
      @NonNull ShapeLinearLayout doubleIt, @NonNull ImageView icBack,
      @NonNull ImageView imgLifeIcon, @NonNull RecyclerView listDay,
      @NonNull RecyclerView listSignIn) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.claim = claim;
    this.doubleIt = doubleIt;
    this.icBack = icBack;
    this.imgLifeIcon = imgLifeIcon;
    this.listDay = listDay;
    this.listSignIn = listSignIn;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets inflate return the layout root itself. If attachToParent is
    // true, parent must be non-null before addView is called.
    View root = inflater.inflate(R.layout.activity_daily_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyBonusBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break carries the exact id that failed out of the
    // block. For example, if list_day resolves but list_sign_in does not, the message names
    // list_sign_in.
    missingId: {
      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.claim;
      ShapeLinearLayout claim = ViewBindings.findChildViewById(rootView, id);
      if (claim == null) {
        break missingId;
      }

      // The resource id double_it maps to the field doubleIt, and ic_back, list_day and
      // list_sign_in follow the same underscore-to-camel-case mapping.
      id = R.id.double_it;
      ShapeLinearLayout doubleIt = ViewBindings.findChildViewById(rootView, id);
      if (doubleIt == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.imgLifeIcon;
      ImageView imgLifeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLifeIcon == null) {
        break missingId;
      }

      id = R.id.list_day;
      RecyclerView listDay = ViewBindings.findChildViewById(rootView, id);
      if (listDay == null) {
        break missingId;
      }

      id = R.id.list_sign_in;
      RecyclerView listSignIn = ViewBindings.findChildViewById(rootView, id);
      if (listSignIn == null) {
        break missingId;
      }

      // slContent must exist in the layout for bind to succeed, even though the constructor call
      // below does not take it.
      id = R.id.slContent;
      ShapeLinearLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameters. Several adjacent arguments share
      // a type, so a reordering here would compile without complaint.
      return new ActivityDailyBonusBinding((ConstraintLayout) rootView, backLayout, claim,
          doubleIt, icBack, imgLifeIcon, listDay, listSignIn);
    }
    // Reached only through a break, with id naming the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
