/*
 * Gives typed access to the views of the item_square_group layout, whose root is a FrameLayout.
 * The inflate overloads build the view tree from that layout and hand it to bind. bind finds each
 * required child by resource id, then either passes eight of them to the constructor or throws an
 * exception naming the first id it could not find. An instance only holds references into the
 * single tree it was bound to, and getRoot returns that tree's root.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.GroupAvatarView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemSquareGroupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Set only by the constructor; bind fills it with the child whose id is anchor, and it is never
   * null after a successful bind.
   */
  @NonNull
  public final TextView anchor;

  @NonNull
  public final GroupAvatarView avatar;

  @NonNull
  public final ShapeTextView cardNum;

  @NonNull
  public final TextView description;

  @NonNull
  public final ShapeTextView edit;

  @NonNull
  public final ShapeTextView groupName;

  @NonNull
  public final ShapeTextView heartNum;

  @NonNull
  public final ImageView state;

  /**
   * Stores the given views as they are, without checking them; bind is the caller that guarantees
   * each one was found under the same root.
   */
  public ItemSquareGroupBinding(@NonNull FrameLayout rootView, @NonNull TextView anchor,
      @NonNull GroupAvatarView avatar, @NonNull ShapeTextView cardNum,
      @NonNull TextView description, @NonNull ShapeTextView edit,
      @NonNull ShapeTextView groupName, @NonNull ShapeTextView heartNum,
      @NonNull ImageView state) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.avatar = avatar;
    this.cardNum = cardNum;
    this.description = description;
    this.edit = edit;
    this.groupName = groupName;
    this.heartNum = heartNum;
    this.state = state;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no LayoutParams from a container and is left detached.
   */
  @NonNull
  public static ItemSquareGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams from parent
    // without adding the view. Adding it separately keeps the inflated root, rather than parent,
    // as what bind receives.
    View root = inflater.inflate(R.layout.item_square_group, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a FrameLayout, and every id checked below must be found beneath
   * it; otherwise a ClassCastException or a NullPointerException results.
   */
  @NonNull
  public static ItemSquareGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.anchor;
      TextView anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.avatar;
      GroupAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The bottom spacer has no field, but a layout without it still fails to bind, with
      // bottomSpace's id in the message.
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.card_num;
      ShapeTextView cardNum = ViewBindings.findChildViewById(rootView, id);
      if (cardNum == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit;
      ShapeTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.group_name;
      ShapeTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.heart_num;
      ShapeTextView heartNum = ViewBindings.findChildViewById(rootView, id);
      if (heartNum == null) {
        break missingId;
      }

      // label, label_anchor, name_anchor and sr are required in the same way, even though the
      // binding keeps none of them.
      id = R.id.label;
      ImageView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_anchor;
      Space labelAnchor = ViewBindings.findChildViewById(rootView, id);
      if (labelAnchor == null) {
        break missingId;
      }

      id = R.id.name_anchor;
      Space nameAnchor = ViewBindings.findChildViewById(rootView, id);
      if (nameAnchor == null) {
        break missingId;
      }

      id = R.id.sr;
      Space sr = ViewBindings.findChildViewById(rootView, id);
      if (sr == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded. The cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new ItemSquareGroupBinding((FrameLayout) rootView, anchor, avatar, cardNum,
          description, edit, groupName, heartNum, state);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so a missing anchor gives a message ending in id/anchor. This local is separate from
    // the block label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
