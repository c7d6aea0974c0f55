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
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemGemsDetailBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView detail;

  @NonNull
  public final ShapeTextView detailFu;

  @NonNull
  public final ShapeTextView time;

  @NonNull
  public final ShapeTextView tvType;

  public ItemGemsDetailBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView detail, @NonNull ShapeTextView detailFu, @NonNull ShapeTextView time,
      @NonNull ShapeTextView tvType) {
    this.rootView = rootView;
    this.detail = detail;
    this.detailFu = detailFu;
    this.time = time;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public final ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGemsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGemsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gems_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGemsDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in the order detail, detail_fu, icon, time, tv_type, and the first null result
    // decides which name the exception reports. For example, if both icon and time are absent, the
    // message names icon.
    missingId: {
      id = R.id.detail;
      ShapeTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.detail_fu;
      ShapeTextView detailFu = ViewBindings.findChildViewById(rootView, id);
      if (detailFu == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.time;
      ShapeTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_type;
      ShapeTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to ShapeConstraintLayout, the same type getRoot returns, so a root of
      // another type throws ClassCastException here.
      return new ItemGemsDetailBinding((ShapeConstraintLayout) rootView, detail, detailFu, time,
          tvType);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
