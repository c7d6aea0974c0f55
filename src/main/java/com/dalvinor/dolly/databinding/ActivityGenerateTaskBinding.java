/*
 * Binds the generate-task layout, with its ConstraintLayout root, to final fields for its six
 * child views, including a TabLayout and a ViewPager2. inflate creates the tree and passes it to
 * bind. bind looks the children up in a fixed order and throws, naming the first absent
 * identifier, before any object is built.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dolly.ai.R;
import com.google.android.material.tabs.TabLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class ActivityGenerateTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ShapeLinearLayout tip;

  /**
   * Its layout id is viewPager2, not the field name; bind looks it up by that id.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public ActivityGenerateTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backLayout, @NonNull ImageView close, @NonNull ImageView icBack,
      @NonNull TabLayout tab, @NonNull ShapeLinearLayout tip, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.close = close;
    this.icBack = icBack;
    this.tab = tab;
    this.tip = tip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_generate_task, parent, false);
    // parent must be non-null when attachToParent is true, and bind runs after the add, so a
    // missing view throws with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id still set. Example: if tab is missing, id
    // is R.id.tab, the tip and viewPager2 lookups never run, and the thrown message names tab.
    missingId: {
      id = R.id.backLayout;
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The layout id is ic_back while the field is icBack; the lookup must use the layout's name.
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tip;
      ShapeLinearLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the given root to ConstraintLayout, so a root of another type fails here with
      // ClassCastException.
      return new ActivityGenerateTaskBinding((ConstraintLayout) rootView, backLayout, close, icBack,
          tab, tip, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
