/*
 * Gives typed access to the fragment_message layout, rooted in a LinearLayout. bind checks eight
 * child ids in order and throws at the first one missing. Only six of those views become fields.
 * The other two, imgB1 and imgBack, must still be present, because their absence makes bind fail.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dolly.ai.R;
import com.google.android.material.tabs.TabLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is filled from the view with id clPublicNoti.
   */
  @NonNull
  public final ConstraintLayout publicNotiLayout;

  @NonNull
  public final ImageView imgB2;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ShapeLinearLayout start;

  @NonNull
  public final ShapeTextView txtContent;

  /**
   * This field is filled from the view with id viewPager2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout publicNotiLayout, @NonNull ImageView imgB2,
      @NonNull TabLayout indicator, @NonNull ShapeLinearLayout start,
      @NonNull ShapeTextView txtContent, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.publicNotiLayout = publicNotiLayout;
    this.imgB2 = imgB2;
    this.indicator = indicator;
    this.start = start;
    this.txtContent = txtContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached, and parent is used only for layout params. When
    // attachToParent is true, addView attaches it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.clPublicNoti;
      ConstraintLayout publicNotiLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicNotiLayout == null) {
        break missingId;
      }

      // imgB1 is required: if it is missing, bind throws. The binding exposes no field for it.
      id = R.id.imgB1;
      ImageView imgB1 = ViewBindings.findChildViewById(rootView, id);
      if (imgB1 == null) {
        break missingId;
      }

      id = R.id.imgB2;
      ImageView imgB2 = ViewBindings.findChildViewById(rootView, id);
      if (imgB2 == null) {
        break missingId;
      }

      // imgBack is likewise required but gets no field. Removing it from the layout makes every
      // bind of this layout fail.
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The TabLayout and the ViewPager2 are separate children found by their own ids. Binding
      // wires neither one to the other.
      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.start;
      ShapeLinearLayout start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.txtContent;
      ShapeTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The constructor receives six views, without imgB1 and imgBack. The cast to LinearLayout
      // runs last, after all eight presence checks pass.
      return new FragmentMessageBinding((LinearLayout) rootView, publicNotiLayout, imgB2, indicator,
          start, txtContent, viewPager);
    }
    // The id at this point belongs to the lookup that came back null. For example, if clPublicNoti
    // is present and imgB1 is missing, the message names imgB1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
