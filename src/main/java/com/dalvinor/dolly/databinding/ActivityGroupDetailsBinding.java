/*
 * Binds the views of the group-details layout to typed final fields, so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * then calls bind, or from bind directly on a view tree inflated elsewhere. bind resolves each
 * required ID in a fixed order and stops at the first one that is absent, throwing an exception
 * that carries that ID's resource name. The constructor runs only when every lookup succeeds, and
 * the instance holds nothing but the references passed to it.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.FadingEdgeRecyclerView;
import com.dalvinor.dolly.widget.GroupAvatarView;
import com.dalvinor.dolly.widget.IntroTextView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Instances are immutable: every field is final and set once in the constructor, so binding a
 * re-inflated tree needs a new instance.
 */
public final class ActivityGroupDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the root to FrameLayout, so the layout's outermost
   * element must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FadingEdgeRecyclerView cards;

  @NonNull
  public final ShapeButton chat;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ShapeTextView creator;

  @NonNull
  public final ShapeTextView discount;

  @NonNull
  public final Group discountGroup;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final GroupAvatarView groupAvatar;

  @NonNull
  public final FrameLayout groupFrame;

  @NonNull
  public final IntroTextView intro;

  @NonNull
  public final ShapeTextView like;

  @NonNull
  public final ShapeTextView nickname;

  @NonNull
  public final ShapeTextView report;

  @NonNull
  public final LinearLayout roleTag;

  @NonNull
  public final RecyclerView roles;

  @NonNull
  public final ShapeFrameLayout rolesContainer;

  @NonNull
  public final ShapeButton unlockAll;

  public ActivityGroupDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull View avatarBg, @NonNull ImageView back, @NonNull FadingEdgeRecyclerView cards,
      @NonNull ShapeButton chat, @NonNull ImageView collect, @NonNull ShapeTextView creator,
      @NonNull ShapeTextView discount, @NonNull Group discountGroup,
      @NonNull LinearLayout emptyLayout, @NonNull GroupAvatarView groupAvatar,
      @NonNull FrameLayout groupFrame, @NonNull IntroTextView intro, @NonNull ShapeTextView like,
      @NonNull ShapeTextView nickname, @NonNull ShapeTextView report,
      @NonNull LinearLayout roleTag, @NonNull RecyclerView roles,
      @NonNull ShapeFrameLayout rolesContainer, @NonNull ShapeButton unlockAll) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.back = back;
    this.cards = cards;
    this.chat = chat;
    this.collect = collect;
    this.creator = creator;
    this.discount = discount;
    this.discountGroup = discountGroup;
    this.emptyLayout = emptyLayout;
    this.groupAvatar = groupAvatar;
    this.groupFrame = groupFrame;
    this.intro = intro;
    this.like = like;
    this.nickname = nickname;
    this.report = report;
    this.roleTag = roleTag;
    this.roles = roles;
    this.rolesContainer = rolesContainer;
    this.unlockAll = unlockAll;
  }

  /**
   * Returns the same FrameLayout passed to the constructor, typed narrower than the View declared
   * by ViewBinding, which Java's covariant return types allow.
   */
  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the inflated root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply the root's layout params, and false is always passed so
    // the inflater never attaches; the returned view is then the layout root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_group_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // This labeled block serves as a forward jump: any failed lookup breaks out to the error path
    // below and skips the constructor call. For example, if avatar and avatarBg are found but back
    // is not, id equals R.id.back when control leaves the block.
    missingId: {
      id = R.id.avatar;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // ID but an incompatible class fails with ClassCastException, not with the missing-view
      // error.
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cards;
      FadingEdgeRecyclerView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.chat;
      ShapeButton chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.creator;
      ShapeTextView creator = ViewBindings.findChildViewById(rootView, id);
      if (creator == null) {
        break missingId;
      }

      id = R.id.discount;
      ShapeTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discountGroup;
      Group discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // empty_text, like icon and label further on, must exist but is not stored in a field, so
      // its absence still stops the binding.
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      GroupAvatarView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.group_frame;
      FrameLayout groupFrame = ViewBindings.findChildViewById(rootView, id);
      if (groupFrame == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.intro;
      IntroTextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.label;
      ImageView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.like;
      ShapeTextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.nickname;
      ShapeTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.role_tag;
      LinearLayout roleTag = ViewBindings.findChildViewById(rootView, id);
      if (roleTag == null) {
        break missingId;
      }

      id = R.id.roles;
      RecyclerView roles = ViewBindings.findChildViewById(rootView, id);
      if (roles == null) {
        break missingId;
      }

      id = R.id.rolesContainer;
      ShapeFrameLayout rolesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rolesContainer == null) {
        break missingId;
      }

      id = R.id.unlockAll;
      ShapeButton unlockAll = ViewBindings.findChildViewById(rootView, id);
      if (unlockAll == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new ActivityGroupDetailsBinding((FrameLayout) rootView, avatar, avatarBg, back, cards,
          chat, collect, creator, discount, discountGroup, emptyLayout, groupAvatar, groupFrame,
          intro, like, nickname, report, roleTag, roles, rolesContainer, unlockAll);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:type/entry, for the message, using the root view's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
