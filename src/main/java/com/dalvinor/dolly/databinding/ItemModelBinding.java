/*
 * Binds the item_model layout: a ConstraintLayout root with an image, a name label and a selected
 * view. inflate builds the tree and bind looks up the three children in the order img, name,
 * selected. bind returns a binding only when all three are present; otherwise it throws with the
 * name of the first missing id.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

public final class ItemModelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView img;

  @NonNull
  public final ShapeTextView name;

  @NonNull
  public final ShapeView selected;

  /**
   * Assigns the views as given. bind is the route that ensures each one was found.
   */
  public ItemModelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView img,
      @NonNull ShapeTextView name, @NonNull ShapeView selected) {
    this.rootView = rootView;
    this.img = img;
    this.name = name;
    this.selected = selected;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a given parent only supplies layout params. The addView below attaches
    // the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelBinding bind(@NonNull View rootView) {
    // Records which lookup is in progress so the error path can report it.
    int id;
    // Any break leaves this block and reaches the throw below; the return inside ends the method
    // on success.
    missingId: {
      id = R.id.img;
      ImageFilterView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected;
      ShapeView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemModelBinding((ConstraintLayout) rootView, img, name, selected);
    }
    // For example, a missing selected view gives a message ending in id/selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
