/*
 * Binds the dialog_recharge layout and exposes nine views: the ConstraintLayout root, an ad
 * container with its count text and icon, the balance and get texts, a Lottie animation, a
 * RecyclerView list and a report text. bind walks ten ids in order (ad_layout, ad_num, balance,
 * clContent, get, ic_ad, imgRecharge, list, report, title), requires each one, and passes the
 * eight stored children to the constructor. The first absent id stops the walk and is named in a
 * thrown NullPointerException. inflate adds the view to parent only when asked.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeImageView;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogRechargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeConstraintLayout adLayout;

  @NonNull
  public final ShapeTextView adNum;

  @NonNull
  public final ShapeTextView balance;

  @NonNull
  public final ShapeTextView get;

  @NonNull
  public final ShapeImageView icAd;

  /**
   * Filled from the imgRecharge id, which must name a LottieAnimationView in the layout for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView rechargeAnimation;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShapeTextView report;

  /**
   * The argument order here must match the call in bind. Several parameters share the
   * ShapeTextView type, so swapping adNum, balance, get or report would still compile but put the
   * views in the wrong fields.
   */
  public DialogRechargeBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeConstraintLayout adLayout, @NonNull ShapeTextView adNum,
      @NonNull ShapeTextView balance, @NonNull ShapeTextView get, @NonNull ShapeImageView icAd,
      @NonNull LottieAnimationView rechargeAnimation, @NonNull RecyclerView list,
      @NonNull ShapeTextView report) {
    this.root = root;
    this.adLayout = adLayout;
    this.adNum = adNum;
    this.balance = balance;
    this.get = get;
    this.icAd = icAd;
    this.rechargeAnimation = rechargeAnimation;
    this.list = list;
    this.report = report;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens only through the explicit addView
    // below. A null parent is therefore fine unless attaching is requested.
    View root = inflater.inflate(R.layout.dialog_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_layout;
      ShapeConstraintLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_num;
      ShapeTextView adNum = ViewBindings.findChildViewById(rootView, id);
      if (adNum == null) {
        break missingId;
      }

      id = R.id.balance;
      ShapeTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // clContent, and title further down, are required as well, so a layout missing either throws
      // even when all eight stored views are present.
      id = R.id.clContent;
      ShapeConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.get;
      ShapeTextView get = ViewBindings.findChildViewById(rootView, id);
      if (get == null) {
        break missingId;
      }

      id = R.id.ic_ad;
      ShapeImageView icAd = ViewBindings.findChildViewById(rootView, id);
      if (icAd == null) {
        break missingId;
      }

      id = R.id.imgRecharge;
      LottieAnimationView rechargeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAnimation == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogRechargeBinding((ConstraintLayout) rootView, adLayout, adNum, balance, get,
          icAd, rechargeAnimation, list, report);
    }
    // For instance, if report is missing while all earlier ids resolved, id still holds
    // R.id.report and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
