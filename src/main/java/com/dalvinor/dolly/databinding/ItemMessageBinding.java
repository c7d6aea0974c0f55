/*
 * Holds typed references to the views of the item_message layout, whose root is a
 * SwipeRevealLayout. The inflate overloads build the tree and pass its root to bind. bind looks up
 * nine children by id in a fixed order and stores each one in a final field. The first id not
 * found stops the lookup and raises an exception naming it, so a binding returned by bind never
 * has a null field.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.GroupAvatarView;
import com.dalvinor.dolly.widget.SwipeRevealLayout;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Fields mirror the layout's ids, and each one is assigned once in the constructor.
 */
public final class ItemMessageBinding implements ViewBinding {
  /**
   * Root of the item. getRoot returns it typed as SwipeRevealLayout, so callers can use that
   * class's methods without a cast.
   */
  @NonNull
  public final SwipeRevealLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ShapeConstraintLayout background;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final GroupAvatarView groupAvatar;

  @NonNull
  public final FrameLayout groupFrame;

  @NonNull
  public final ShapeTextView nickname;

  @NonNull
  public final TextView time;

  @NonNull
  public final ShapeTextView unread;

  /**
   * Takes views that were already found, in the order bind passes them; no null check happens
   * here.
   */
  public ItemMessageBinding(@NonNull SwipeRevealLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull ShapeConstraintLayout background, @NonNull TextView content,
      @NonNull ImageView delete, @NonNull GroupAvatarView groupAvatar,
      @NonNull FrameLayout groupFrame, @NonNull ShapeTextView nickname, @NonNull TextView time,
      @NonNull ShapeTextView unread) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.background = background;
    this.content = content;
    this.delete = delete;
    this.groupAvatar = groupAvatar;
    this.groupFrame = groupFrame;
    this.nickname = nickname;
    this.time = time;
    this.unread = unread;
  }

  @Override
  @NonNull
  public final SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves the root detached and without layout
    // params made by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so bind gets this layout's root rather than the
    // parent that the inflater would return with attach set to true.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // When the block is exited early, this still holds the id of the lookup that failed.
    int id;
    // A break from this block means a child is missing; normal completion returns from inside it.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.background;
      ShapeConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      GroupAvatarView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.groupFrame;
      FrameLayout groupFrame = ViewBindings.findChildViewById(rootView, id);
      if (groupFrame == null) {
        break missingId;
      }

      id = R.id.nickname;
      ShapeTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.unread;
      ShapeTextView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // The cast requires the root view to be a SwipeRevealLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ItemMessageBinding((SwipeRevealLayout) rootView, avatar, background, content,
          delete, groupAvatar, groupFrame, nickname, time, unread);
    }
    // Example: if avatar through delete are found but groupAvatar is not, id is R.id.groupAvatar
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
