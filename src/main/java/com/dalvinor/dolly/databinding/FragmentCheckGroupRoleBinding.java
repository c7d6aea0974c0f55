/*
 * Binds the check-group-role fragment layout. Its root is itself a SwipeRefreshLayout, exposed
 * together with a RecyclerView list and a LoadingStateLayout. bind looks up list and stateLayout
 * by id and throws, naming the first one absent. refresh is not looked up but taken from the root,
 * so rootView and refresh always refer to the same object.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.LoadingStateLayout;
import com.dolly.ai.R;

public final class FragmentCheckGroupRoleBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LoadingStateLayout stateLayout;

  /**
   * rootView and refresh are separate parameters, but bind passes the same object for both.
   */
  public FragmentCheckGroupRoleBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresh,
      @NonNull LoadingStateLayout stateLayout) {
    this.rootView = rootView;
    this.list = list;
    this.refresh = refresh;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckGroupRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckGroupRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent; the view is added only if attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_check_group_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckGroupRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the root is not a SwipeRefreshLayout, the cast after this lookup throws
      // ClassCastException, and only once list has been found.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root view itself is the refresh layout
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      // Checked after list: if both are missing, the message names list.
      id = R.id.stateLayout;
      LoadingStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      return new FragmentCheckGroupRoleBinding((SwipeRefreshLayout) rootView, list, refresh,
          stateLayout);
    }
    // Reached only by a break; id holds whichever of list or stateLayout failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
