/*
 * Wraps the item_daily_day layout, whose root is itself a ShapeTextView with no children to look
 * up, so bind only checks for null and casts.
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

public final class ItemDailyDayBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  public ItemDailyDayBinding(@NonNull ShapeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the ShapeTextView itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_daily_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyDayBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, the only failure paths are a null argument, reported as
    // NullPointerException with the message rootView, and a root of another type, which fails the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDailyDayBinding((ShapeTextView) rootView);
  }
}
