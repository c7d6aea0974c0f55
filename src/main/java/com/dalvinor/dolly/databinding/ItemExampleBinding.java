/*
 * Wraps the item_example layout, a FrameLayout root that must contain a ShapeTextView with id
 * item. inflate builds the tree and calls bind, which either returns a binding holding both views
 * or throws a NullPointerException naming the missing id.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemExampleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeTextView item;

  public ItemExampleBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; the root then gets no layout params from a container
    // until one is supplied later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so bind gets this layout's root rather than the parent; attaching
    // happens only via addView.
    View root = inflater.inflate(R.layout.item_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExampleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.item;
      // The assignment casts the result to ShapeTextView, so an item view of another class throws
      // ClassCastException rather than being reported as missing.
      ShapeTextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // Reached only when item was found; a root that is not a FrameLayout still fails here with
      // ClassCastException.
      return new ItemExampleBinding((FrameLayout) rootView, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
