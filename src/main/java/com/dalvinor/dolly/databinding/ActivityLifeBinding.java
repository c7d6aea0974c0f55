/*
 * Gives typed access to the four child views of the activity_life layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each view by id and throws if one is absent, so a constructed binding always holds every view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;

/**
 * Binding for activity_life: the back icon, the price, the benefit list and the get button.
 */
public final class ActivityLifeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView imgGet;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView txtPrice;

  /**
   * The constructor stores the views without checking them; only bind verifies that they exist.
   */
  public ActivityLifeBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack,
      @NonNull ImageView imgGet, @NonNull RecyclerView rvList, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.imgGet = imgGet;
    this.rvList = rvList;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent can still supply layout params, and
    // it is added afterwards when asked. attachToParent set to true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when one fails and breaks out, id names that view and the
    // message reports it. The lookups run in the order ic_back, img_get, rv_list, txt_price, and
    // only the first missing view is reported.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.img_get;
      ImageView imgGet = ViewBindings.findChildViewById(rootView, id);
      if (imgGet == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityLifeBinding((LinearLayout) rootView, icBack, imgGet, rvList, txtPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
