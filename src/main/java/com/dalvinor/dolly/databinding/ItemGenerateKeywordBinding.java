/*
 * Binds the R.layout.item_generate_keyword layout, a FrameLayout, to its item text view and remove
 * image view. The inflate overloads inflate the layout and delegate to bind. bind resolves item
 * first and then remove, and builds the binding only when both resolve. The first id that fails to
 * resolve is reported by name in a NullPointerException.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemGenerateKeywordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeTextView item;

  @NonNull
  public final ImageView remove;

  public ItemGenerateKeywordBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView item,
      @NonNull ImageView remove) {
    this.rootView = rootView;
    this.item = item;
    this.remove = remove;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenerateKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches the root and supplies no parent layout parameters.
    // The caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenerateKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_generate_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenerateKeywordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.item;
      ShapeTextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout, the type getRoot returns. A
      // different root type makes bind throw ClassCastException.
      return new ItemGenerateKeywordBinding((FrameLayout) rootView, item, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
