/*
 * Binds the view tree of fragment_role_moments: a ConsecutiveScrollerLayout root containing a
 * cards list and a loading-state layout, both exposed as fields. inflate creates the layout and
 * hands its root to bind. bind looks up both children and either constructs the binding or throws
 * a NullPointerException naming the first missing ID.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.FadingEdgeRecyclerView;
import com.dalvinor.dolly.widget.LoadingStateLayout;
import com.dolly.ai.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

/**
 * View binding for layout fragment_role_moments.xml.
 */
public final class FragmentRoleMomentsBinding implements ViewBinding {
  @NonNull
  public final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final FadingEdgeRecyclerView cards;

  @NonNull
  public final LoadingStateLayout stateLayout;

  public FragmentRoleMomentsBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull FadingEdgeRecyclerView cards, @NonNull LoadingStateLayout stateLayout) {
    this.rootView = rootView;
    this.cards = cards;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoleMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoleMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is this layout's root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_role_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoleMomentsBinding bind(@NonNull View rootView) {
    int id;
    // If cards is missing, id is still R.id.cards when the break reaches the throw, so
    // state_layout is never checked.
    missingId: {
      id = R.id.cards;
      FadingEdgeRecyclerView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.state_layout;
      LoadingStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast assumes a ConsecutiveScrollerLayout root and throws ClassCastException otherwise.
      return new FragmentRoleMomentsBinding((ConsecutiveScrollerLayout) rootView, cards,
          stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
