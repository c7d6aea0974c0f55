/*
 * Gives typed access to the fragment_message_list layout, under a FrameLayout root. bind looks up
 * four child views by id in order and stops at the first missing one by throwing. Otherwise it
 * casts the root and passes all five views to the constructor. The inflate overloads only create
 * the tree and delegate to bind.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.EdgeDragLayout;
import com.dalvinor.dolly.widget.FadingEdgeRecyclerView;
import com.dalvinor.dolly.widget.LoadingStateLayout;
import com.dolly.ai.R;

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field is filled from the view with id ad.
   */
  @NonNull
  public final EdgeDragLayout adLayout;

  @NonNull
  public final FadingEdgeRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LoadingStateLayout stateLayout;

  public FragmentMessageListBinding(@NonNull FrameLayout rootView,
      @NonNull EdgeDragLayout adLayout, @NonNull FadingEdgeRecyclerView list,
      @NonNull SwipeRefreshLayout refresh, @NonNull LoadingStateLayout stateLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.list = list;
    this.refresh = refresh;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. When attachToParent is true, addView attaches
    // the root instead, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ad;
      EdgeDragLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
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

      // Here the LoadingStateLayout is a child found by the id stateLayout. In
      // FragmentListBinding, by contrast, it is the root itself.
      id = R.id.stateLayout;
      LoadingStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast to FrameLayout is reached only when all four lookups succeed. A root of another
      // type throws ClassCastException.
      return new FragmentMessageListBinding((FrameLayout) rootView, adLayout, list, refresh,
          stateLayout);
    }
    // The id at this point belongs to the failed lookup. For example, if ad and list are present
    // but refresh is missing, the message names refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
