/*
 * Wraps the avatar, avatar_disable and name views of the item_relation_role layout, whose root
 * must be a LinearLayout, behind typed final fields. inflate builds the view tree and passes it to
 * bind. bind finds all three children and builds the binding, or throws with the name of the first
 * id it could not find.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

public final class ItemRelationRoleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ShapeView avatarDisable;

  @NonNull
  public final ShapeTextView name;

  public ItemRelationRoleBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull ShapeView avatarDisable, @NonNull ShapeTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarDisable = avatarDisable;
    this.name = name;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the inflated root as the return value while
    // parent still supplies layout params. The root is attached afterwards only on request, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.item_relation_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationRoleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the failing view; with avatar
    // present but avatar_disable missing, the message names avatar_disable.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_disable;
      ShapeView avatarDisable = ViewBindings.findChildViewById(rootView, id);
      if (avatarDisable == null) {
        break missingId;
      }

      id = R.id.name;
      ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new ItemRelationRoleBinding((LinearLayout) rootView, avatar, avatarDisable, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
