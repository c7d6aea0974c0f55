/*
 * Binds the state_loading_error layout: a ConstraintLayout root with a ShapeButton (id
 * error_button), a TextView (id error_text) and an ImageView (id icon). inflate produces the tree
 * detached, adds it to parent only on request and passes it to bind. bind checks error_button,
 * error_text and icon in that order and builds the binding only when all three exist.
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

public final class StateLoadingErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton errorButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Parameters arrive as iconImage, errorText, rootView, errorButton, which is not the field
   * order; bind passes them in exactly this sequence.
   */
  public StateLoadingErrorBinding(@NonNull ImageView iconImage, @NonNull TextView errorText,
      @NonNull ConstraintLayout rootView, @NonNull ShapeButton errorButton) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no container params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.state_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLoadingErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.error_button;
      ShapeButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.icon;
      // For example, a layout with error_button and error_text but no icon reaches this check, and
      // the message names icon.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new StateLoadingErrorBinding(iconImage, errorText, (ConstraintLayout) rootView,
          errorButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
