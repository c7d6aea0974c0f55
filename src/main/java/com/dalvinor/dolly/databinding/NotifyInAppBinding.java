/*
 * Binds the notify_in_app layout: a ShapeLinearLayout root with a ShapeTextView under id content
 * and a TextView under id view, kept in fields whose names differ from those ids. Callers inflate
 * through either overload or pass an existing view to bind. bind checks content before view and
 * throws, naming whichever is missing first.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class NotifyInAppBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView contentText;

  @NonNull
  public final TextView viewLabel;

  public NotifyInAppBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView contentText, @NonNull TextView viewLabel) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.viewLabel = viewLabel;
  }

  @Override
  @NonNull
  public final ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyInAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the inflated view itself, not parent, comes back for
    // bind; attaching happens below instead.
    View root = inflater.inflate(R.layout.notify_in_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyInAppBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.content;
      ShapeTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.view;
      // Reached only when content was found; if both children are missing, the error names
      // content, since id still holds that value.
      TextView viewLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout, or this cast throws.
      return new NotifyInAppBinding((ShapeLinearLayout) rootView, contentText, viewLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
