/*
 * Binds the group_avatar_more layout, a ShapeLinearLayout root holding one ShapeTextView with ID
 * count. With only one required view, bind needs no labeled block: it throws at once if count is
 * not found and otherwise wraps the root.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class GroupAvatarMoreBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView count;

  public GroupAvatarMoreBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView count) {
    this.rootView = rootView;
    this.count = count;
  }

  @Override
  @NonNull
  public final ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAvatarMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAvatarMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root, not the parent, reaches bind; a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.group_avatar_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAvatarMoreBinding bind(@NonNull View rootView) {
    int id = R.id.count;
    ShapeTextView count = ViewBindings.findChildViewById(rootView, id);
    if (count == null) {
      // The message carries the resource name of count, not its numeric value.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GroupAvatarMoreBinding((ShapeLinearLayout) rootView, count);
  }
}
