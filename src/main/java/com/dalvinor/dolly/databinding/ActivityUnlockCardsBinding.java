/*
 * Binds the unlock-cards layout: a back control, a TabLayout indicator and a ViewPager2 are
 * fetched once and exposed as fields. inflate builds R.layout.activity_unlock_cards and delegates
 * to bind, which checks four child ids in order. bind throws a NullPointerException naming the
 * first one not found; otherwise it wraps the outermost LinearLayout and the four children.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dolly.ai.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityUnlockCardsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityUnlockCardsBinding(@NonNull LinearLayout root, @NonNull LinearLayout backLayout,
      @NonNull ImageView icBack, @NonNull TabLayout indicator, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.backLayout = backLayout;
    this.icBack = icBack;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUnlockCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unlock_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null; the id local always holds the id
      // being tried, which is what the message reports.
      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The field is viewPager but the layout id is viewpager2; renaming either side requires
      // changing this lookup.
      id = R.id.viewpager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's outermost view is not a LinearLayout.
      return new ActivityUnlockCardsBinding((LinearLayout) rootView, backLayout, icBack, indicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
