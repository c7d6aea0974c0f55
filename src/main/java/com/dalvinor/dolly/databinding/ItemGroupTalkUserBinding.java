/*
 * Binds the item_group_talk_user layout: a FrameLayout root with an avatar image, an ImageView
 * with id remove and a ShapeView with id view. The two inflate overloads build the hierarchy and
 * pass its root to bind. bind resolves the children in the order avatar, remove, view and returns
 * a binding that holds them as final fields. A missing child stops bind with a
 * NullPointerException whose message is that id's resource name.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeView;

public final class ItemGroupTalkUserBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ShapeView view;

  public ItemGroupTalkUserBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull ImageView remove, @NonNull ShapeView view) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.remove = remove;
    this.view = view;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTalkUserBinding inflate(@NonNull LayoutInflater inflater) {
    // This form uses no parent and doesn't attach, so layout_ attributes on the layout's root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTalkUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step, parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_group_talk_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTalkUserBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported by name.
    int id;
    // Example: if remove is absent, id is left at R.id.remove when the break fires. The message
    // then names remove even though avatar was found.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.view;
      ShapeView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemGroupTalkUserBinding((FrameLayout) rootView, avatar, remove, view);
    }
    // getResourceName gives the package:type/entry form, and throws Resources.NotFoundException if
    // the id itself is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
