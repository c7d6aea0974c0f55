/*
 * Binds the R.layout.item_group_chat_role layout, a FrameLayout, to its avatar ImageFilterView and
 * checked ShapeView. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up avatar and then checked, and builds the binding only when both exist. A missing id
 * leads to a NullPointerException carrying that resource's name rather than to a binding with a
 * null field.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeView;

public final class ItemGroupChatRoleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ShapeView checked;

  public ItemGroupChatRoleBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull ShapeView checked) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checked = checked;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChatRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChatRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout parameters. If
    // attachToParent is true, the root is added below and parent must not be null.
    View root = inflater.inflate(R.layout.item_group_chat_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChatRoleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checked;
      ShapeView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout. Any other root type throws
      // ClassCastException even though both children were found.
      return new ItemGroupChatRoleBinding((FrameLayout) rootView, avatar, checked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
