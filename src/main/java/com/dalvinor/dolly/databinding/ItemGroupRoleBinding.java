/*
 * Binds the item_group_role layout, whose LinearLayout root contains an avatar image, a TextView
 * with id name and an ImageView with id remove. Either inflate overload creates the hierarchy and
 * delegates to bind. bind resolves the three children in the order avatar, name, remove. It either
 * returns a binding holding them with the root, or throws naming the first absent id.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;

public final class ItemGroupRoleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView remove;

  public ItemGroupRoleBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull TextView name, @NonNull ImageView remove) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.remove = remove;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view stays unattached and the layout_ attributes on its root are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_role, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupRoleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported by name.
    int id;
    // Each failed lookup jumps straight past the constructor call, so no partly filled binding is
    // ever created.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, or the cast throws ClassCastException.
      return new ItemGroupRoleBinding((LinearLayout) rootView, avatar, name, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
