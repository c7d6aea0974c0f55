/*
 * Binds the state_loading_empty layout: a ConstraintLayout root with a ShapeButton (id
 * empty_button), a TextView (id empty_text) and an ImageView (id icon). The constructor takes its
 * arguments in a different order from the fields, icon first and root third, and bind calls it in
 * that order. Inflation always ends in bind, which checks the three ids in turn and throws on the
 * first absent one.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;

public final class StateLoadingEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton emptyButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Parameters come in the order iconImage, emptyText, rootView, emptyButton rather than the field
   * order, and each is stored in the field of the same name.
   */
  public StateLoadingEmptyBinding(@NonNull ImageView iconImage, @NonNull TextView emptyText,
      @NonNull ConstraintLayout rootView, @NonNull ShapeButton emptyButton) {
    this.rootView = rootView;
    this.emptyButton = emptyButton;
    this.emptyText = emptyText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root itself, which bind needs; attaching, if
    // requested, is done by hand next.
    View root = inflater.inflate(R.layout.state_loading_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLoadingEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.empty_button;
      ShapeButton emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. A missing icon would already have thrown above, after
      // both empty_button and empty_text were found.
      return new StateLoadingEmptyBinding(iconImage, emptyText, (ConstraintLayout) rootView,
          emptyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
