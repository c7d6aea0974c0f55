/*
 * Binds the item_keyword_option layout, whose root is itself a ShapeTextView, so no child lookups
 * are made. inflate creates the view and passes it to bind. bind only checks for null and casts,
 * so the root is the binding's single field.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemKeywordOptionBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  public ItemKeywordOptionBinding(@NonNull ShapeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeywordOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_keyword_option, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeywordOptionBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or passed root is not a ShapeTextView.
    return new ItemKeywordOptionBinding((ShapeTextView) rootView);
  }
}
