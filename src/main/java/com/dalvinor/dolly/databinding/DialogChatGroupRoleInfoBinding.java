/*
 * Exposes the avatar, intro and name views of the chat-group role-info dialog, whose outermost
 * view is a ShapeLinearLayout. bind looks up all three in order and constructs the binding only
 * when every one is found. The first absent id ends the search and is reported by name in a
 * NullPointerException.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class DialogChatGroupRoleInfoBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout root;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView name;

  public DialogChatGroupRoleInfoBinding(@NonNull ShapeLinearLayout root,
      @NonNull ImageFilterView avatar, @NonNull TextView intro, @NonNull TextView name) {
    this.root = root;
    this.avatar = avatar;
    this.intro = intro;
    this.name = name;
  }

  @Override
  @NonNull
  public final ShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChatGroupRoleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatGroupRoleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_group_role_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatGroupRoleInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still set to that lookup's id.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // If avatar is found but intro is not, the search stops here and name is never checked.
      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShapeLinearLayout.
      return new DialogChatGroupRoleInfoBinding((ShapeLinearLayout) rootView, avatar, intro, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
