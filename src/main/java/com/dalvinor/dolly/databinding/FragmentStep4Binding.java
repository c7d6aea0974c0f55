/*
 * Binds the fragment_step4 layout, whose root is a LinearLayout, to typed references for twelve of
 * its child views. These cover the add buttons, the generate button, the example layout, the
 * scroll containers, the scenario section and the style text field with its counter. Both inflate
 * overloads end in bind, which looks up every required ID in a fixed order. It then either builds
 * the binding or throws an exception naming the first view it could not find. Callers then read
 * the public final fields, which the constructor sets once and which never change.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.ExampleLayout;
import com.dalvinor.dolly.widget.GenerateButton;
import com.dalvinor.dolly.widget.GenerateItem;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;

public final class FragmentStep4Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeButton add;

  @NonNull
  public final ShapeButton addScenario;

  @NonNull
  public final ShapeButton addScenarioDisable;

  @NonNull
  public final GenerateButton button;

  @NonNull
  public final ExampleLayout exampleLayout;

  @NonNull
  public final FrameLayout flScroll;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayoutCompat scenarioLayout;

  @NonNull
  public final GenerateItem scenarioTitle;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final EditText styleContent;

  @NonNull
  public final TextView styleCount;

  /**
   * Stores each reference as given without checking it. bind is the path that guarantees every
   * argument was actually found, so a caller using this constructor directly takes on that check.
   */
  public FragmentStep4Binding(@NonNull LinearLayout rootView, @NonNull ShapeButton add,
      @NonNull ShapeButton addScenario, @NonNull ShapeButton addScenarioDisable,
      @NonNull GenerateButton button, @NonNull ExampleLayout exampleLayout,
      @NonNull FrameLayout flScroll, @NonNull LinearLayout ll,
      @NonNull LinearLayoutCompat scenarioLayout, @NonNull GenerateItem scenarioTitle,
      @NonNull NestedScrollView scroll, @NonNull EditText styleContent,
      @NonNull TextView styleCount) {
    this.rootView = rootView;
    this.add = add;
    this.addScenario = addScenario;
    this.addScenarioDisable = addScenarioDisable;
    this.button = button;
    this.exampleLayout = exampleLayout;
    this.flScroll = flScroll;
    this.ll = ll;
    this.scenarioLayout = scenarioLayout;
    this.scenarioTitle = scenarioTitle;
    this.scroll = scroll;
    this.styleContent = styleContent;
    this.styleCount = styleCount;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent, so bind receives the view it expects. When attaching is asked for, it is done
    // afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep4Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each lookup sets id first and leaves this block on null, so reaching the return means all
    // twelve views were found. For example, if style_content is absent, add through scroll
    // succeed, id becomes R.id.style_content, the lookup returns null and the break keeps that
    // value for the message.
    missingId: {
      id = R.id.add;
      ShapeButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_scenario;
      ShapeButton addScenario = ViewBindings.findChildViewById(rootView, id);
      if (addScenario == null) {
        break missingId;
      }

      id = R.id.add_scenario_disable;
      ShapeButton addScenarioDisable = ViewBindings.findChildViewById(rootView, id);
      if (addScenarioDisable == null) {
        break missingId;
      }

      id = R.id.button;
      GenerateButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.exampleLayout;
      ExampleLayout exampleLayout = ViewBindings.findChildViewById(rootView, id);
      if (exampleLayout == null) {
        break missingId;
      }

      id = R.id.fl_scroll;
      FrameLayout flScroll = ViewBindings.findChildViewById(rootView, id);
      if (flScroll == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.scenarioLayout;
      LinearLayoutCompat scenarioLayout = ViewBindings.findChildViewById(rootView, id);
      if (scenarioLayout == null) {
        break missingId;
      }

      id = R.id.scenarioTitle;
      GenerateItem scenarioTitle = ViewBindings.findChildViewById(rootView, id);
      if (scenarioTitle == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.style_content;
      EditText styleContent = ViewBindings.findChildViewById(rootView, id);
      if (styleContent == null) {
        break missingId;
      }

      id = R.id.style_count;
      TextView styleCount = ViewBindings.findChildViewById(rootView, id);
      if (styleCount == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException, not with the missing-view exception.
      return new FragmentStep4Binding((LinearLayout) rootView, add, addScenario,
          addScenarioDisable, button, exampleLayout, flScroll, ll, scenarioLayout, scenarioTitle,
          scroll, styleContent, styleCount);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // in something like id/style_content instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
