/*
 * Wraps the item_time_month layout, whose root is itself a ShapeTextView with no children to look
 * up. bind only checks for null and casts, and the inflate overloads delegate to it. getRoot
 * returns that same view.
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

public final class ItemTimeMonthBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  public ItemTimeMonthBinding(@NonNull ShapeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only, so the returned view is the text view itself.
    View root = inflater.inflate(R.layout.item_time_month, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeMonthBinding bind(@NonNull View rootView) {
    // Throws with the message rootView even though the parameter is annotated as non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type.
    return new ItemTimeMonthBinding((ShapeTextView) rootView);
  }
}
