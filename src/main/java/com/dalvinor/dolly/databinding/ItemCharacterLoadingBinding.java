/*
 * Wraps the item_character_loading layout: a LinearLayout root with required avatar, bg and name
 * children, all three kept as fields. The inflate overloads build the tree without letting the
 * inflater attach it, add it to the parent only when asked, then pass the root to bind. bind
 * resolves the three ids in order and then builds the binding.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;

public final class ItemCharacterLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ShapeFrameLayout bg;

  @NonNull
  public final TextView name;

  public ItemCharacterLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView avatar, @NonNull ShapeFrameLayout bg, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bg = bg;
    this.name = name;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root take layout params sized for
    // that parent and still be the View returned here.
    View root = inflater.inflate(R.layout.item_character_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    // Lookups run avatar, bg, name. If both avatar and name are missing, only avatar is reported,
    // because the first failure leaves the block.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg;
      ShapeFrameLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a layout whose root element has another type throws
      // ClassCastException here, after all three children were found.
      return new ItemCharacterLoadingBinding((LinearLayout) rootView, avatar, bg, name);
    }
    // getResourceName turns the int id into its resource name, so the message shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
