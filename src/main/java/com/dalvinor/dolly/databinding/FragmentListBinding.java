/*
 * Gives typed access to the views of the fragment_list layout. Both inflate overloads inflate the
 * layout and hand the root to bind, which looks up the list and refresh children by id and builds
 * the binding. The root view must itself be a LoadingStateLayout, and that one object fills both
 * rootView and stateLayout.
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

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  public final LoadingStateLayout rootView;

  @NonNull
  public final FadingEdgeRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * This is the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final LoadingStateLayout stateLayout;

  public FragmentListBinding(@NonNull LoadingStateLayout rootView,
      @NonNull FadingEdgeRecyclerView list, @NonNull SwipeRefreshLayout refresh,
      @NonNull LoadingStateLayout stateLayout) {
    this.rootView = rootView;
    this.list = list;
    this.refresh = refresh;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final LoadingStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is always left
    // to the addView call below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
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

      // The state layout gets no id lookup, because findChildViewById searches only below the
      // root. The root is cast instead, and a root of any other type throws ClassCastException.
      LoadingStateLayout stateLayout = (LoadingStateLayout) rootView;

      return new FragmentListBinding((LoadingStateLayout) rootView, list, refresh, stateLayout);
    }
    // Here id still holds the lookup that failed. For example, if list is found but refresh is
    // missing, id is R.id.refresh and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
