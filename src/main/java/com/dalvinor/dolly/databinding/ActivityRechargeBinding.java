/*
 * Binds the recharge screen's layout to typed view references. inflate builds the tree from
 * R.layout.activity_recharge and passes the root to bind. bind checks each required id in a fixed
 * order and constructs the binding only if all of them resolve. Some views must exist in the
 * layout but are not kept as fields. One field is filled from an id whose name differs from the
 * field's name, so a maintainer matching fields to layout ids should follow bind rather than the
 * names. A missing view ends in a NullPointerException naming its id.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvinor.dolly.widget.EdgeDragLayout;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeImageView;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * Layout root that bind searched and cast. getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final ShapeTextView adNum;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ShapeTextView balance;

  @NonNull
  public final EdgeDragLayout edRecharge;

  @NonNull
  public final ShapeButton firstBuy;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstPoint;

  @NonNull
  public final TextView firstPrice;

  @NonNull
  public final ShapeTextView get;

  /**
   * bind fills this from the view with id get_reward, not from an id named after the field.
   */
  @NonNull
  public final ShapeConstraintLayout rewardLayout;

  @NonNull
  public final ShapeImageView icAd;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LottieAnimationView imgRecharge;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final ShapeTextView report;

  @NonNull
  public final ImageView transaction;

  /**
   * Stores the nineteen references without checking them. Constructor argument order must match
   * the call in bind, where getReward sits in the rewardLayout slot.
   */
  public ActivityRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull ShapeTextView adNum,
      @NonNull LinearLayout backLayout, @NonNull ShapeTextView balance,
      @NonNull EdgeDragLayout edRecharge, @NonNull ShapeButton firstBuy,
      @NonNull LinearLayout firstLayout, @NonNull TextView firstPoint,
      @NonNull TextView firstPrice, @NonNull ShapeTextView get,
      @NonNull ShapeConstraintLayout rewardLayout, @NonNull ShapeImageView icAd,
      @NonNull ImageView icBack, @NonNull LottieAnimationView imgRecharge,
      @NonNull RecyclerView products, @NonNull ImageView refresh, @NonNull ShapeTextView report,
      @NonNull ImageView transaction) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adNum = adNum;
    this.backLayout = backLayout;
    this.balance = balance;
    this.edRecharge = edRecharge;
    this.firstBuy = firstBuy;
    this.firstLayout = firstLayout;
    this.firstPoint = firstPoint;
    this.firstPrice = firstPrice;
    this.get = get;
    this.rewardLayout = rewardLayout;
    this.icAd = icAd;
    this.icBack = icBack;
    this.imgRecharge = imgRecharge;
    this.products = products;
    this.refresh = refresh;
    this.report = report;
    this.transaction = transaction;
  }

  /**
   * Returns the root stored at construction, as ViewBinding requires.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the layout root itself; passing true would make
    // it return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after attaching, so a layout missing a view has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // id is assigned before each search so that a break leaves it set to the first id that could
      // not be found. The later ids are then never checked.
      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_num;
      ShapeTextView adNum = ViewBindings.findChildViewById(rootView, id);
      if (adNum == null) {
        break missingId;
      }

      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.balance;
      ShapeTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.edRecharge;
      EdgeDragLayout edRecharge = ViewBindings.findChildViewById(rootView, id);
      if (edRecharge == null) {
        break missingId;
      }

      id = R.id.first_buy;
      ShapeButton firstBuy = ViewBindings.findChildViewById(rootView, id);
      if (firstBuy == null) {
        break missingId;
      }

      // This view is required for binding to succeed, yet it is not passed to the constructor, so
      // callers cannot reach it through the binding.
      id = R.id.first_discount_layout;
      ShapeConstraintLayout firstDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstDiscountLayout == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.first_point;
      TextView firstPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstPoint == null) {
        break missingId;
      }

      id = R.id.first_price;
      TextView firstPrice = ViewBindings.findChildViewById(rootView, id);
      if (firstPrice == null) {
        break missingId;
      }

      id = R.id.get;
      ShapeTextView get = ViewBindings.findChildViewById(rootView, id);
      if (get == null) {
        break missingId;
      }

      // This lookup supplies the rewardLayout field; the local name follows the layout id.
      id = R.id.get_reward;
      ShapeConstraintLayout getReward = ViewBindings.findChildViewById(rootView, id);
      if (getReward == null) {
        break missingId;
      }

      id = R.id.ic_ad;
      ShapeImageView icAd = ViewBindings.findChildViewById(rootView, id);
      if (icAd == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.imgRecharge;
      LottieAnimationView imgRecharge = ViewBindings.findChildViewById(rootView, id);
      if (imgRecharge == null) {
        break missingId;
      }

      // Like first_discount_layout and unit_point, this id must be present but the view is not
      // stored in the binding.
      id = R.id.only;
      TextView only = ViewBindings.findChildViewById(rootView, id);
      if (only == null) {
        break missingId;
      }

      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.transaction;
      ImageView transaction = ViewBindings.findChildViewById(rootView, id);
      if (transaction == null) {
        break missingId;
      }

      id = R.id.unit_point;
      TextView unitPoint = ViewBindings.findChildViewById(rootView, id);
      if (unitPoint == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. Nineteen views go to the constructor,
      // and the cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityRechargeBinding((ConstraintLayout) rootView, adLayout, adNum, backLayout,
          balance, edRecharge, firstBuy, firstLayout, firstPoint, firstPrice, get, getReward,
          icAd, icBack, imgRecharge, products, refresh, report, transaction);
    }
    // Converts the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
