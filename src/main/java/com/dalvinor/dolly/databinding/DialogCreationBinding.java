/*
 * Wraps the views of the creation dialog layout: a ShapeLinearLayout root holding four
 * ShapeLinearLayout children, create, image, role and start. inflate builds the layout and passes
 * its root to bind. bind finds the four children in that order and throws at the first missing
 * one, naming its resource, and builds the binding only when all four are found.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;

/**
 * A view binding implementation for layout file dialog_creation.xml.
 */
public final class DialogCreationBinding implements ViewBinding {
  /**
   * Root view of the layout.
   */
  @NonNull
  public final ShapeLinearLayout rootView;

  /**
   * The 'create' view.
   */
  @NonNull
  public final ShapeLinearLayout create;

  /**
   * The 'image' view.
   */
  @NonNull
  public final ShapeLinearLayout image;

  /**
   * The 'role' view.
   */
  @NonNull
  public final ShapeLinearLayout role;

  /**
   * The 'start' view.
   */
  @NonNull
  public final ShapeLinearLayout start;

  public DialogCreationBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout create, @NonNull ShapeLinearLayout image,
      @NonNull ShapeLinearLayout role, @NonNull ShapeLinearLayout start) {
    this.rootView = rootView;
    this.create = create;
    this.image = image;
    this.role = role;
    this.start = start;
  }

  @Override
  @NonNull
  public final ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that inflate returns the dialog root itself. The root is added to
    // parent afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups share the id variable, so a break leaves the ID of the child that was not
      // found for the message below.
      id = R.id.create;
      ShapeLinearLayout create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeLinearLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.role;
      ShapeLinearLayout role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.start;
      ShapeLinearLayout start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The root must itself be a ShapeLinearLayout, or this cast throws a ClassCastException.
      return new DialogCreationBinding((ShapeLinearLayout) rootView, create, image, role, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
