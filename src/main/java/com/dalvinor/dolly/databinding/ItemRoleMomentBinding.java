/*
 * Gives typed access to the flip, image, remove and report views of item_role_moment, whose root
 * is a FrameLayout. Both inflate overloads end in bind. bind looks up each child in turn and
 * either returns a binding holding all four or throws naming the first id it could not find.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemRoleMomentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView flip;

  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ShapeTextView report;

  public ItemRoleMomentBinding(@NonNull FrameLayout rootView, @NonNull ImageView flip,
      @NonNull ImageFilterView image, @NonNull ImageView remove, @NonNull ShapeTextView report) {
    this.rootView = rootView;
    this.flip = flip;
    this.image = image;
    this.remove = remove;
    this.report = report;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but is told not to attach, so it returns the
    // inflated root. Attaching happens afterwards only when requested, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_role_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleMomentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor. Since id is assigned
    // before each lookup, a missing image with flip present ends with id equal to R.id.image.
    missingId: {
      id = R.id.flip;
      ImageView flip = ViewBindings.findChildViewById(rootView, id);
      if (flip == null) {
        break missingId;
      }

      id = R.id.image;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, otherwise this cast throws ClassCastException; flip
      // and remove share the ImageView type, so swapping them here would still compile.
      return new ItemRoleMomentBinding((FrameLayout) rootView, flip, image, remove, report);
    }
    // Maps the numeric id back to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
