/*
 * Gives typed access to the views of the activity_main layout: the ViewPager2, the RadioGroup,
 * four RadioButtons and the create image, under a ConstraintLayout root. inflate creates the
 * layout and then calls bind. bind resolves all seven views by id and throws naming the first one
 * that is missing, so a built binding always carries all of them.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dolly.ai.R;

/**
 * Binding for activity_main: the tab pages, the bottom RadioGroup with its four tabs and the
 * create button.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView createAdd;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final RadioButton main;

  @NonNull
  public final RadioButton message;

  @NonNull
  public final RadioButton mine;

  @NonNull
  public final RadioButton square;

  @NonNull
  public final ViewPager2 viewPagers;

  /**
   * No checks are made here; a binding built directly may hold whatever views the caller passes,
   * while bind ensures all seven exist.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView createAdd,
      @NonNull RadioGroup group, @NonNull RadioButton main, @NonNull RadioButton message,
      @NonNull RadioButton mine, @NonNull RadioButton square, @NonNull ViewPager2 viewPagers) {
    this.rootView = rootView;
    this.createAdd = createAdd;
    this.group = group;
    this.main = main;
    this.message = message;
    this.mine = mine;
    this.square = square;
    this.viewPagers = viewPagers;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent's layout params still apply and the layout
    // root is returned. When attachToParent is true the root is added by hand, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The lookups search the root's descendants, so the four RadioButtons are found even though
    // they sit inside the group. id always holds the id of the lookup in progress, so a break
    // leaves it naming the missing view; for example, a layout lacking square throws after
    // create_add, group, main, message and mine were found.
    missingId: {
      id = R.id.create_add;
      ImageView createAdd = ViewBindings.findChildViewById(rootView, id);
      if (createAdd == null) {
        break missingId;
      }

      id = R.id.group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.main;
      RadioButton main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.message;
      RadioButton message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.mine;
      RadioButton mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.square;
      RadioButton square = ViewBindings.findChildViewById(rootView, id);
      if (square == null) {
        break missingId;
      }

      // view_pagers is resolved last, so it is reported only when all six earlier views exist.
      id = R.id.view_pagers;
      ViewPager2 viewPagers = ViewBindings.findChildViewById(rootView, id);
      if (viewPagers == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and any other root type throws
      // ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, createAdd, group, main, message,
          mine, square, viewPagers);
    }
    // getResourceName turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
