/*
 * Binds the item_hot_search layout, whose ConstraintLayout root holds two ShapeTextViews with ids
 * hot_text and number, an ImageView ic_up and a ShapeLinearLayout main. Both inflate overloads
 * route the inflated root through bind, so every way of getting a binding runs the same lookup.
 * bind checks the four ids in the order hot_text, ic_up, main, number. The first one that yields
 * null ends the lookup and is named in the thrown NullPointerException. On success the binding
 * carries the root and the four views.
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
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemHotSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each field name is the camelCase form of the id that bind resolves for it, for example
   * hot_text becomes hotText.
   */
  @NonNull
  public final ShapeTextView hotText;

  @NonNull
  public final ImageView icUp;

  @NonNull
  public final ShapeLinearLayout main;

  @NonNull
  public final ShapeTextView number;

  public ItemHotSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView hotText,
      @NonNull ImageView icUp, @NonNull ShapeLinearLayout main, @NonNull ShapeTextView number) {
    this.rootView = rootView;
    this.hotText = hotText;
    this.icUp = icUp;
    this.main = main;
    this.number = number;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view layout params suited to parent.
    // The addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported by name.
    int id;
    // If the layout lacks both main and number, the error names main, since it is checked first.
    missingId: {
      id = R.id.hot_text;
      ShapeTextView hotText = ViewBindings.findChildViewById(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.ic_up;
      ImageView icUp = ViewBindings.findChildViewById(rootView, id);
      if (icUp == null) {
        break missingId;
      }

      id = R.id.main;
      ShapeLinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.number;
      ShapeTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The argument order hotText, icUp, main, number matches the lookups. The root cast throws
      // ClassCastException unless it is a ConstraintLayout.
      return new ItemHotSearchBinding((ConstraintLayout) rootView, hotText, icUp, main, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
