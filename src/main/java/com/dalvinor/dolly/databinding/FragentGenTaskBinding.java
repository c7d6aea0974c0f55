/*
 * Binds the fragent_gen_task layout: a ConstraintLayout root containing a FadingEdgeRecyclerView
 * list, a SwipeRefreshLayout and a LoadingStateLayout. A caller inflates the layout or passes an
 * existing root to bind. bind looks up list, refresh and stateLayout in that order and returns
 * only when all three exist. Here refresh is a child found by id, unlike the check-group-role
 * binding, where the root itself serves as refresh.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.FadingEdgeRecyclerView;
import com.dalvinor.dolly.widget.LoadingStateLayout;
import com.dolly.ai.R;

public final class FragentGenTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FadingEdgeRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LoadingStateLayout stateLayout;

  public FragentGenTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull FadingEdgeRecyclerView list, @NonNull SwipeRefreshLayout refresh,
      @NonNull LoadingStateLayout stateLayout) {
    this.rootView = rootView;
    this.list = list;
    this.refresh = refresh;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragentGenTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragentGenTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; attaching, when requested, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragent_gen_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragentGenTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      // The list id must resolve to a FadingEdgeRecyclerView. A plain RecyclerView with that id
      // throws ClassCastException at this assignment.
      FadingEdgeRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // stateLayout is checked last, so when both refresh and stateLayout are absent, the error
      // names refresh.
      id = R.id.stateLayout;
      LoadingStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      return new FragentGenTaskBinding((ConstraintLayout) rootView, list, refresh, stateLayout);
    }
    // Turns the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
