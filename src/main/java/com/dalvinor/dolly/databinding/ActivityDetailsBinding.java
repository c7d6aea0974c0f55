/*
 * Binds the character details screen's layout, R.layout.activity_details, to typed references for
 * its avatar, actions, tabs, pager, intro text and tag row. inflate builds the layout and always
 * funnels into bind. bind resolves nineteen children in a fixed order and either builds an
 * immutable binding or throws a NullPointerException naming the first missing id. The root is a
 * FrameLayout, and getRoot returns the same instance bind was given.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.IntroTextView;
import com.dolly.ai.R;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityDetailsBinding implements ViewBinding {
  /**
   * Holds the root after bind casts it to FrameLayout. A layout whose top element is any other
   * type fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  /**
   * Declared as plain View, so any widget class in the layout with id avatar_bg satisfies the
   * lookup.
   */
  @NonNull
  public final View avatarBg;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeButton chat;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ConsecutiveViewPager2 consecutiveViewPager2;

  @NonNull
  public final ShapeTextView creator;

  @NonNull
  public final ShapeTextView discount;

  /**
   * A ConstraintLayout Group is a helper that controls the visibility of the views it references,
   * rather than being a container.
   */
  @NonNull
  public final Group discountGroup;

  /**
   * The TabLayout comes from the Material Components library and is paired with
   * consecutiveViewPager2 by code that uses this binding.
   */
  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final IntroTextView intro;

  @NonNull
  public final ShapeTextView like;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ShapeTextView report;

  @NonNull
  public final LinearLayout roleTag;

  @NonNull
  public final ShapeTextView scenarioChange;

  @NonNull
  public final ShapeTextView startGroup;

  @NonNull
  public final ShapeButton unlockAll;

  /**
   * Parameters are matched by position in bind. creator, discount, like, report, scenarioChange
   * and startGroup are all ShapeTextView, and chat and unlockAll are both ShapeButton, so a
   * misordered argument would compile and bind the wrong view.
   */
  public ActivityDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull View avatarBg, @NonNull ImageView back, @NonNull ShapeButton chat,
      @NonNull ImageView collect, @NonNull ConsecutiveViewPager2 consecutiveViewPager2,
      @NonNull ShapeTextView creator, @NonNull ShapeTextView discount,
      @NonNull Group discountGroup, @NonNull TabLayout indicator, @NonNull IntroTextView intro,
      @NonNull ShapeTextView like, @NonNull TextView nickname, @NonNull ShapeTextView report,
      @NonNull LinearLayout roleTag, @NonNull ShapeTextView scenarioChange,
      @NonNull ShapeTextView startGroup, @NonNull ShapeButton unlockAll) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.back = back;
    this.chat = chat;
    this.collect = collect;
    this.consecutiveViewPager2 = consecutiveViewPager2;
    this.creator = creator;
    this.discount = discount;
    this.discountGroup = discountGroup;
    this.indicator = indicator;
    this.intro = intro;
    this.like = like;
    this.nickname = nickname;
    this.report = report;
    this.roleTag = roleTag;
    this.scenarioChange = scenarioChange;
    this.startGroup = startGroup;
    this.unlockAll = unlockAll;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, from avatar to unlockAll. Each assigns id first, so
    // the break leaves id on the earliest missing view, for example start_group when every view
    // before it resolved.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chat;
      ShapeButton chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      // ConsecutiveViewPager2 comes from the consecutivescroller library, so the layout must
      // declare that class, not a plain ViewPager2, for the typed lookup to match.
      id = R.id.consecutiveViewPager2;
      ConsecutiveViewPager2 consecutiveViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (consecutiveViewPager2 == null) {
        break missingId;
      }

      id = R.id.creator;
      ShapeTextView creator = ViewBindings.findChildViewById(rootView, id);
      if (creator == null) {
        break missingId;
      }

      id = R.id.discount;
      ShapeTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discountGroup;
      Group discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.intro;
      IntroTextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      // The label image is checked like the others, so its absence from the layout makes bind
      // throw even when every stored view exists.
      id = R.id.label;
      ImageView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.like;
      ShapeTextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // The resource id role_tag maps to the field roleTag, and avatar_bg and start_group follow
      // the same underscore-to-camel-case mapping.
      id = R.id.role_tag;
      LinearLayout roleTag = ViewBindings.findChildViewById(rootView, id);
      if (roleTag == null) {
        break missingId;
      }

      id = R.id.scenarioChange;
      ShapeTextView scenarioChange = ViewBindings.findChildViewById(rootView, id);
      if (scenarioChange == null) {
        break missingId;
      }

      id = R.id.start_group;
      ShapeTextView startGroup = ViewBindings.findChildViewById(rootView, id);
      if (startGroup == null) {
        break missingId;
      }

      id = R.id.unlockAll;
      ShapeButton unlockAll = ViewBindings.findChildViewById(rootView, id);
      if (unlockAll == null) {
        break missingId;
      }

      // Builds the binding once every lookup has returned non-null. The long argument list must
      // stay aligned with the constructor's parameter order.
      return new ActivityDetailsBinding((FrameLayout) rootView, avatar, avatarBg, back, chat,
          collect, consecutiveViewPager2, creator, discount, discountGroup, indicator, intro, like,
          nickname, report, roleTag, scenarioChange, startGroup, unlockAll);
    }
    // Translates the recorded id into its resource name so the exception identifies the exact view
    // missing from the details layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
