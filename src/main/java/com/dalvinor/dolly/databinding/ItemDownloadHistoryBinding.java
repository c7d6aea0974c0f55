/*
 * Gives typed access to the views of the item_download_history row. Either inflate overload builds
 * the view tree and hands its root to bind. bind resolves eight child ids in order and throws a
 * NullPointerException naming the first one it cannot find. It then casts the root to FrameLayout
 * and stores seven of the views. name_title must exist in the layout but gets no field, so callers
 * can reach it only by searching from getRoot.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemDownloadHistoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeTextView download;

  /**
   * downloading is a ShapeFrameLayout rather than a text or image view, so it can hold other views
   * of the row.
   */
  @NonNull
  public final ShapeFrameLayout downloading;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageFilterView header;

  @NonNull
  public final ShapeTextView open;

  @NonNull
  public final ImageView state;

  @NonNull
  public final ShapeTextView stateText;

  public ItemDownloadHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView download, @NonNull ShapeFrameLayout downloading,
      @NonNull TextView fileName, @NonNull ImageFilterView header, @NonNull ShapeTextView open,
      @NonNull ImageView state, @NonNull ShapeTextView stateText) {
    this.rootView = rootView;
    this.download = download;
    this.downloading = downloading;
    this.fileName = fileName;
    this.header = header;
    this.open = open;
    this.state = state;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row root, not the parent, and the cast in
    // bind applies to that root. The optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_download_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.download;
      ShapeTextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloading;
      ShapeFrameLayout downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.header;
      ImageFilterView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // name_title is required here but only as a presence check; the nameTitle local is not
      // passed to the constructor.
      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.open;
      ShapeTextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state_text;
      ShapeTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // The constructor arguments follow field order, not lookup order, so name_title's place in
      // the checks has no matching argument. A root that is not a FrameLayout throws
      // ClassCastException.
      return new ItemDownloadHistoryBinding((FrameLayout) rootView, download, downloading, fileName,
          header, open, state, stateText);
    }
    // Because each lookup first assigns id, the message names exactly the view that failed; for
    // example, a missing state_text reports R.id.state_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
