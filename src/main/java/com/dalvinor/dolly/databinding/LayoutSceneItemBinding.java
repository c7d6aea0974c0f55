/*
 * Binds the layout_scene_item layout to typed fields. It holds a ConstraintLayout root, an arrow
 * text, an ImageFilterView background, a scene text, a ShapeView shadow, and a state group made of
 * a ShapeLinearLayout, an image and a ShapeTextView. Both inflate overloads create the root and
 * pass it to bind. bind looks up eight ids in a fixed order and builds the binding only if every
 * one is present, otherwise naming the first missing id in a NullPointerException.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

public final class LayoutSceneItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * arrow is a TextView in this layout, whereas LayoutIntroViewBinding and
   * LayoutScenarioOpenersBinding hold arrow as an ImageView, so image-setting code for those
   * cannot be reused here.
   */
  @NonNull
  public final TextView arrow;

  @NonNull
  public final ImageFilterView background;

  @NonNull
  public final TextView scene;

  @NonNull
  public final ShapeView shadow;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final ShapeLinearLayout stateLayout;

  @NonNull
  public final ShapeTextView stateText;

  public LayoutSceneItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView arrow,
      @NonNull ImageFilterView background, @NonNull TextView scene, @NonNull ShapeView shadow,
      @NonNull ImageView stateImage, @NonNull ShapeLinearLayout stateLayout,
      @NonNull ShapeTextView stateText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.background = background;
    this.scene = scene;
    this.shadow = shadow;
    this.stateImage = stateImage;
    this.stateLayout = stateLayout;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to parent
    // and returns the root itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_scene_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSceneItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves the missing one. For a layout without
    // state_image, arrow through shadow succeed, the exception names state_image, and stateLayout
    // and stateText are never looked up.
    missingId: {
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.background;
      ImageFilterView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.scene;
      TextView scene = ViewBindings.findChildViewById(rootView, id);
      if (scene == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShapeView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // state_image uses an underscore while stateLayout and stateText use camel case; the ids
      // must match the layout exactly even though the fields all use camel case.
      id = R.id.state_image;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      ShapeLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stateText;
      ShapeTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutSceneItemBinding((ConstraintLayout) rootView, arrow, background, scene,
          shadow, stateImage, stateLayout, stateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
