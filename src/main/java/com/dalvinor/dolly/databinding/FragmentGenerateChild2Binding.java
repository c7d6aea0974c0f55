/*
 * Binds fragment_generate_child2, whose root is a SwipeRefreshLayout containing a
 * FadingEdgeRecyclerView and a LoadingStateLayout. bind checks list, takes the root itself as
 * swipeRefresh, and then checks state_layout, so rootView and swipeRefresh refer to the same
 * object. A missing id stops construction with a NullPointerException naming it.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.FadingEdgeRecyclerView;
import com.dalvinor.dolly.widget.LoadingStateLayout;
import com.dolly.ai.R;

public final class FragmentGenerateChild2Binding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final FadingEdgeRecyclerView list;

  /**
   * Same reference as rootView, so setting refresh state or listeners through either field affects
   * the one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LoadingStateLayout stateLayout;

  public FragmentGenerateChild2Binding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FadingEdgeRecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LoadingStateLayout stateLayout) {
    this.rootView = rootView;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateChild2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateChild2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_generate_child2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateChild2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      FadingEdgeRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root view doubles as the swipe-to-refresh container.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // A root that is not a SwipeRefreshLayout has already failed with a ClassCastException at
      // the cast above, so this lookup runs only on the right root type. If state_layout is
      // absent, the message names it.
      id = R.id.state_layout;
      LoadingStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // This cast repeats the one made for swipeRefresh, so it cannot fail once execution reaches
      // here.
      return new FragmentGenerateChild2Binding((SwipeRefreshLayout) rootView, list, swipeRefresh,
          stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
