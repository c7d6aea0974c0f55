/*
 * Binds the item_keyword_selected layout: a ConstraintLayout root holding a ShapeTextView content
 * and an ImageView ic_delete. The inflate overloads create the view and hand it to bind. bind
 * checks content and then ic_delete, and builds the binding only when both exist. Otherwise it
 * throws with the missing id's resource name.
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
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemKeywordSelectedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView content;

  @NonNull
  public final ImageView icDelete;

  /**
   * Unlike the field order, this constructor takes icDelete first and the root second. Direct
   * callers must follow this parameter order, as bind's call below does.
   */
  public ItemKeywordSelectedBinding(@NonNull ImageView icDelete,
      @NonNull ConstraintLayout rootView, @NonNull ShapeTextView content) {
    this.rootView = rootView;
    this.content = content;
    this.icDelete = icDelete;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeywordSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params here without attaching the view.
    View root = inflater.inflate(R.layout.item_keyword_selected, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeywordSelectedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported by name.
    int id;
    // If content is missing, ic_delete is never looked up, so in that case the message names
    // content.
    missingId: {
      id = R.id.content;
      ShapeTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ic_delete;
      ImageView icDelete = ViewBindings.findChildViewById(rootView, id);
      if (icDelete == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, or it throws ClassCastException.
      return new ItemKeywordSelectedBinding(icDelete, (ConstraintLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
