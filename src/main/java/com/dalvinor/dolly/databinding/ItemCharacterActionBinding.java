/*
 * Binds the item_character_action layout, a ShapeLinearLayout root holding five ShapeTextView
 * actions: copy, delete, download, report and translate. bind finds them in that order and throws,
 * naming the first one not found. Otherwise it returns a binding whose fields give callers direct
 * access to each action view.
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
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemCharacterActionBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView copy;

  @NonNull
  public final ShapeTextView delete;

  @NonNull
  public final ShapeTextView download;

  @NonNull
  public final ShapeTextView report;

  @NonNull
  public final ShapeTextView translate;

  /**
   * Stores the five action views without checking them; bind is what ensures each was found.
   */
  public ItemCharacterActionBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView copy, @NonNull ShapeTextView delete, @NonNull ShapeTextView download,
      @NonNull ShapeTextView report, @NonNull ShapeTextView translate) {
    this.rootView = rootView;
    this.copy = copy;
    this.delete = delete;
    this.download = download;
    this.report = report;
    this.translate = translate;
  }

  @Override
  @NonNull
  public final ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; attaching with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_character_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterActionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break reports the first absent view. For
    // example, with report missing, copy, delete and download are found, id becomes R.id.report,
    // and the exception names report even if translate is also absent.
    missingId: {
      id = R.id.copy;
      ShapeTextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.delete;
      ShapeTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.download;
      ShapeTextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.translate;
      ShapeTextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout for this cast to succeed.
      return new ItemCharacterActionBinding((ShapeLinearLayout) rootView, copy, delete, download,
          report, translate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
