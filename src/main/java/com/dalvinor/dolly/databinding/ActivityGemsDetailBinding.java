/*
 * Exposes the views of the gems detail screen, which has a back image, a title area, a top area
 * with date and type labels, and a refreshable list inside a loading-state container. inflate
 * builds R.layout.activity_gems_detail and passes the root to bind. bind checks each required ID
 * in a fixed order and, only if all are found, hands them to the constructor. If one is not found,
 * it throws with that ID's resource name.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.FadingEdgeRecyclerView;
import com.dalvinor.dolly.widget.LoadingStateLayout;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityGemsDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FadingEdgeRecyclerView list;

  /**
   * SwipeRefreshLayout notifies its listener when the user pulls down, and its spinner stays
   * visible until refreshing is set to false.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LoadingStateLayout stateLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final ShapeTextView tvDate;

  @NonNull
  public final ShapeTextView tvType;

  /**
   * Copies the eight views and the root into final fields; no lookup happens here, so direct
   * callers are responsible for passing non-null views from one tree.
   */
  public ActivityGemsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull FadingEdgeRecyclerView list, @NonNull SwipeRefreshLayout refresh,
      @NonNull LoadingStateLayout stateLayout, @NonNull FrameLayout titleLayout,
      @NonNull FrameLayout topLayout, @NonNull ShapeTextView tvDate,
      @NonNull ShapeTextView tvType) {
    this.rootView = rootView;
    this.back = back;
    this.list = list;
    this.refresh = refresh;
    this.stateLayout = stateLayout;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tvDate = tvDate;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGemsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which gives a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGemsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachment out of the inflater and does it through addView. The inflater still uses
    // parent to create matching layout params, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_gems_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGemsDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the code after the labeled block knows which ID came back
    // null.
    int id;
    // Lookup order decides what gets reported. If back and tvType are both absent, the break
    // happens at the first step and the message names back.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list;
      FadingEdgeRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LoadingStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      ShapeTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_type;
      ShapeTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // This is the single success exit from the block. The cast throws ClassCastException when
      // the layout root is not a ConstraintLayout.
      return new ActivityGemsDetailBinding((ConstraintLayout) rootView, back, list, refresh,
          stateLayout, titleLayout, topLayout, tvDate, tvType);
    }
    // getResourceName gives a name such as package:id/tv_date, and it is only called once a lookup
    // has already failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
