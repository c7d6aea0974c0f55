/*
 * Binds the layout_scenario_preview layout: a ShapeLinearLayout root, firstMsg and scenario texts,
 * and step1 and step2 images. Both inflate overloads create the root and hand it to bind, which
 * looks up the four ids in that order and throws NullPointerException naming the first one
 * missing.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class LayoutScenarioPreviewBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final TextView firstMsg;

  @NonNull
  public final TextView scenario;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  public LayoutScenarioPreviewBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView firstMsg, @NonNull TextView scenario, @NonNull ImageView step1,
      @NonNull ImageView step2) {
    this.rootView = rootView;
    this.firstMsg = firstMsg;
    this.scenario = scenario;
    this.step1 = step1;
    this.step2 = step2;
  }

  @Override
  @NonNull
  public final ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScenarioPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes have no container to resolve against, so the
    // caller supplies layout parameters when adding it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScenarioPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching applies parent's layout parameters to the root while
    // returning the root for bind. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_scenario_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScenarioPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstMsg;
      TextView firstMsg = ViewBindings.findChildViewById(rootView, id);
      if (firstMsg == null) {
        break missingId;
      }

      id = R.id.scenario;
      TextView scenario = ViewBindings.findChildViewById(rootView, id);
      if (scenario == null) {
        break missingId;
      }

      // If step1 is absent, firstMsg and scenario have already been found, the block exits with id
      // equal to R.id.step1, and step2 is never looked up.
      id = R.id.step1;
      ImageView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      ImageView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ShapeLinearLayout from the shape
      // widget library.
      return new LayoutScenarioPreviewBinding((ShapeLinearLayout) rootView, firstMsg, scenario,
          step1, step2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
