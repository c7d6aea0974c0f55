/*
 * Binds the layout_scenario_openers layout to typed fields. It holds a FrameLayout root with
 * arrow, remove and step images, a content LinearLayout, a title LinearLayout, two
 * AppCompatEditText inputs for scenario and first message, and the count texts firstCount and
 * scenarioCount. Both inflate overloads end in bind, which looks up ten ids in a fixed order. The
 * first id that is not found stops the lookups and is named in a NullPointerException, so later
 * ids are never checked.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;

public final class LayoutScenarioOpenersBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView firstCount;

  @NonNull
  public final AppCompatEditText firstMessage;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final AppCompatEditText scenario;

  @NonNull
  public final TextView scenarioCount;

  @NonNull
  public final ImageView step;

  @NonNull
  public final LinearLayout title;

  public LayoutScenarioOpenersBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout contentLayout, @NonNull TextView firstCount,
      @NonNull AppCompatEditText firstMessage, @NonNull ImageView remove,
      @NonNull AppCompatEditText scenario, @NonNull TextView scenarioCount,
      @NonNull ImageView step, @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.contentLayout = contentLayout;
    this.firstCount = firstCount;
    this.firstMessage = firstMessage;
    this.remove = remove;
    this.scenario = scenario;
    this.scenarioCount = scenarioCount;
    this.step = step;
    this.title = title;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScenarioOpenersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScenarioOpenersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-appropriate layout
    // parameters and returns the root rather than parent. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_scenario_openers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScenarioOpenersBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after a break it names the view that was
    // missing. For a layout lacking first_count, arrow and contentLayout are found, id becomes
    // R.id.first_count, the exception names that id, and firstMessage onward are never queried.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Layout ids here mix underscore and camel case (first_count, scenario_count beside
      // firstMessage), while the fields are all camel case. Renaming a field therefore does not
      // rename its id.
      id = R.id.first_count;
      TextView firstCount = ViewBindings.findChildViewById(rootView, id);
      if (firstCount == null) {
        break missingId;
      }

      id = R.id.firstMessage;
      AppCompatEditText firstMessage = ViewBindings.findChildViewById(rootView, id);
      if (firstMessage == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.scenario;
      AppCompatEditText scenario = ViewBindings.findChildViewById(rootView, id);
      if (scenario == null) {
        break missingId;
      }

      id = R.id.scenario_count;
      TextView scenarioCount = ViewBindings.findChildViewById(rootView, id);
      if (scenarioCount == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.step;
      ImageView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new LayoutScenarioOpenersBinding((FrameLayout) rootView, arrow, contentLayout,
          firstCount, firstMessage, remove, scenario, scenarioCount, step, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
