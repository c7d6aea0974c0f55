/*
 * Binds the fragment_unlock_cards layout to three children under a FrameLayout root: a
 * FadingEdgeRecyclerView list, a SwipeRefreshLayout and a LoadingStateLayout. bind checks list,
 * refresh and stateLayout in that order. It then either returns a complete binding or throws a
 * NullPointerException naming the first ID it could not find.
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

import com.dalvinor.dolly.widget.FadingEdgeRecyclerView;
import com.dalvinor.dolly.widget.LoadingStateLayout;
import com.dolly.ai.R;

public final class FragmentUnlockCardsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FadingEdgeRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LoadingStateLayout stateLayout;

  public FragmentUnlockCardsBinding(@NonNull FrameLayout rootView,
      @NonNull FadingEdgeRecyclerView list, @NonNull SwipeRefreshLayout refresh,
      @NonNull LoadingStateLayout stateLayout) {
    this.rootView = rootView;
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
  public static FragmentUnlockCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlockCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the return value is the layout root; attaching, if
    // requested, happens through addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.fragment_unlock_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockCardsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a break leaves the failing ID in it. If refresh
    // is missing, list has already been found and the exception names refresh, never stateLayout.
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

      id = R.id.stateLayout;
      LoadingStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      return new FragmentUnlockCardsBinding((FrameLayout) rootView, list, refresh, stateLayout);
    }
    // The numeric ID is resolved to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
