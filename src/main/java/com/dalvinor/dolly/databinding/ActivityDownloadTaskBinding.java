/*
 * Holds direct references to the views of the download-task screen so callers can reach them
 * without looking them up by ID. Both inflate overloads build the layout from
 * R.layout.activity_download_task and pass its root to bind. bind finds the required children in a
 * fixed order, then either builds the binding or throws with the name of the first ID it could not
 * find. The fields are final, so the view set stays fixed once the constructor runs, and getRoot
 * hands back the top ConstraintLayout.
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

import com.dalvinor.dolly.widget.FadingEdgeRecyclerView;
import com.dalvinor.dolly.widget.LoadingStateLayout;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;

public final class ActivityDownloadTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final ShapeButton download;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final FadingEdgeRecyclerView list;

  /**
   * Stores the given views as they are, without checking them; bind is the path that confirms the
   * views exist before it calls this.
   */
  public ActivityDownloadTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backLayout, @NonNull ShapeButton download, @NonNull ImageView edit,
      @NonNull ImageView icBack, @NonNull FadingEdgeRecyclerView list) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.download = download;
    this.edit = edit;
    this.icBack = icBack;
    this.list = list;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still giving false lets the inflater build the root's layout params for
    // that parent, and addView then attaches it. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_download_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadTaskBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when a break leaves the labeled block it still holds
    // the ID that came back null.
    int id;
    missingId: {
      id = R.id.backLayout;
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.download;
      ShapeButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.list;
      FadingEdgeRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LoadingStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDownloadTaskBinding((ConstraintLayout) rootView, backLayout, download,
          edit, icBack, list);
    }
    // Reached only by a break. For example, if edit is absent, id equals R.id.edit and the message
    // ends with its full resource name, of the form package:id/edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
