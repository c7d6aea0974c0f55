/*
 * Gives typed access to the views of the item_download_task layout: a ConstraintLayout root with
 * required img, report and selected children, all kept as fields. The inflate overloads build the
 * tree without letting the inflater attach it, add the root to the parent only when asked, and
 * pass it to bind. bind resolves the ids in order and fails with a NullPointerException naming the
 * first missing one.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeImageView;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemDownloadTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView img;

  @NonNull
  public final ShapeTextView report;

  @NonNull
  public final ImageView selected;

  /**
   * Stores the views without checks; bind is the path that guarantees each one was found before
   * construction.
   */
  public ItemDownloadTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeImageView img,
      @NonNull ShapeTextView report, @NonNull ImageView selected) {
    this.rootView = rootView;
    this.img = img;
    this.report = report;
    this.selected = selected;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent while
    // keeping the root as the returned View.
    View root = inflater.inflate(R.layout.item_download_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    // Lookups run img, report, selected. If both report and selected are missing, only report
    // appears in the exception.
    missingId: {
      id = R.id.img;
      ShapeImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root element fails this cast with
      // ClassCastException.
      return new ItemDownloadTaskBinding((ConstraintLayout) rootView, img, report, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
