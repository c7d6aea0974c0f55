/*
 * Binds the group-roles layout, whose root is a LinearLayout, to typed final fields. inflate
 * inflates the layout and passes the root to bind, and bind can also be called alone on a tree
 * inflated elsewhere. bind checks nine IDs in order and throws for the first one that is absent,
 * naming it, so a successful return means every field is non-null.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvinor.dolly.widget.MaxWidthRecyclerView;
import com.dolly.ai.R;
import com.google.android.material.tabs.TabLayout;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeView;

/**
 * The fields match the constructor parameters one for one and are never reassigned.
 */
public final class ActivityGroupRolesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeButton confirm;

  @NonNull
  public final ShapeView confirmDisable;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final MaxWidthRecyclerView roles;

  @NonNull
  public final ShapeButton search;

  @NonNull
  public final ShapeEditText searchContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Only stores the references; non-null values are guaranteed by bind, not checked here.
   */
  public ActivityGroupRolesBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ShapeButton confirm, @NonNull ShapeView confirmDisable,
      @NonNull TabLayout indicator, @NonNull MaxWidthRecyclerView roles,
      @NonNull ShapeButton search, @NonNull ShapeEditText searchContent, @NonNull TextView title,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.confirmDisable = confirmDisable;
    this.indicator = indicator;
    this.roles = roles;
    this.search = search;
    this.searchContent = searchContent;
    this.title = title;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupRolesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_group_roles, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupRolesBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out here with id still set to it; for example, a missing
    // search_content leaves id as R.id.search_content for the message.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmDisable;
      ShapeView confirmDisable = ViewBindings.findChildViewById(rootView, id);
      if (confirmDisable == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The assignment casts the lookup result, so an element with this ID that is not a TabLayout
      // raises ClassCastException, not the missing-view error.
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.roles;
      MaxWidthRecyclerView roles = ViewBindings.findChildViewById(rootView, id);
      if (roles == null) {
        break missingId;
      }

      id = R.id.search;
      ShapeButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_content;
      ShapeEditText searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so the layout's top element must be a
      // LinearLayout.
      return new ActivityGroupRolesBinding((LinearLayout) rootView, back, confirm, confirmDisable,
          indicator, roles, search, searchContent, title, viewpager2);
    }
    // Resolves the failing ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
