/*
 * Gives typed access to the seven child views of the fragment_main layout, under a FrameLayout
 * root. Inflating goes through bind, which looks up each child by id in a fixed order and stops at
 * the first one that is absent. On success the views are handed to the constructor in that same
 * order. Code that holds the binding reads these views as plain final fields and can reach the
 * root through getRoot.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.LoadingStateLayout;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadingStateLayout loadLayout;

  @NonNull
  public final ShapeTextView money;

  @NonNull
  public final ImageView notSafe;

  @NonNull
  public final ShapeLinearLayout searchBar;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final ImageView title;

  @NonNull
  public final RecyclerView viewpager2;

  /**
   * The arguments are positional, and several of them share the type ImageView. Swapping notSafe,
   * shadow or title in a call still compiles but wires the wrong views.
   */
  public FragmentMainBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingStateLayout loadLayout, @NonNull ShapeTextView money,
      @NonNull ImageView notSafe, @NonNull ShapeLinearLayout searchBar, @NonNull ImageView shadow,
      @NonNull ImageView title, @NonNull RecyclerView viewpager2) {
    this.rootView = rootView;
    this.loadLayout = loadLayout;
    this.money = money;
    this.notSafe = notSafe;
    this.searchBar = searchBar;
    this.shadow = shadow;
    this.title = title;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does that below. The parent still
    // supplies layout params, so it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The id is set before each lookup so the error path can name the view that failed. A view
      // that exists but has a different type throws ClassCastException on assignment, not the
      // missing-view error.
      id = R.id.load_layout;
      LoadingStateLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.money;
      ShapeTextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.not_safe;
      ImageView notSafe = ViewBindings.findChildViewById(rootView, id);
      if (notSafe == null) {
        break missingId;
      }

      id = R.id.searchBar;
      ShapeLinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      RecyclerView viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven lookups succeed. A root of the wrong type
      // therefore surfaces as ClassCastException, not as a missing id.
      return new FragmentMainBinding((FrameLayout) rootView, loadLayout, money, notSafe, searchBar,
          shadow, title, viewpager2);
    }
    // The id of the failed lookup is turned into its full resource name for the exception text.
    // For example, if only viewpager2 is absent, the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
