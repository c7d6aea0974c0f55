/*
 * Wraps the item_message_load_more layout, whose root is a FrameLayout, and binds no children.
 * bind only checks for null and casts, so it accepts any FrameLayout.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dolly.ai.R;

public final class ItemMessageLoadMoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemMessageLoadMoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. When attaching is requested, addView
    // below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLoadMoreBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but this check still fails fast, with the parameter
    // name, if null arrives anyway.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new ItemMessageLoadMoreBinding((FrameLayout) rootView);
  }
}
