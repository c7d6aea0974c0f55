/*
 * Gives typed, final references to the views of the activity_characters layout, whose root is a
 * DrawerLayout. Either inflate overload builds the view tree with a LayoutInflater, optionally
 * adds the root to a parent, and then passes the root to bind. bind can also be called directly on
 * a tree inflated elsewhere. bind looks up each required child by its resource ID and throws at
 * the first one that is absent; otherwise it casts the root and calls the constructor, which only
 * stores what it is given. No field changes after construction, so one binding stays tied to the
 * tree it was built from.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.EdgeDragLayout;
import com.dalvinor.dolly.widget.GroupAvatarView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

/**
 * When an instance is built through bind, every field refers to a view that was found under the
 * given root. The class holds no other state and does nothing beyond those lookups.
 */
public final class ActivityCharactersBinding implements ViewBinding {
  /**
   * This is the DrawerLayout at the top of the layout. bind casts the root view it was given to
   * this type, and getRoot hands it back.
   */
  @NonNull
  public final DrawerLayout rootView;

  /**
   * The remaining fields are in the same order as the constructor parameters. That order lets each
   * argument in bind's constructor call be checked against its field by position.
   */
  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final FrameLayout avatarBg;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeTextView chatModel;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ShapeLinearLayout controller;

  @NonNull
  public final FrameLayout download;

  @NonNull
  public final ImageView downloadNew;

  @NonNull
  public final LinearLayout drawer;

  @NonNull
  public final ShapeTextView editRole;

  @NonNull
  public final ShapeTextView fontSetting;

  @NonNull
  public final FrameLayout frameMoment;

  @NonNull
  public final ShapeTextView freeCount;

  @NonNull
  public final EdgeDragLayout gift;

  @NonNull
  public final GroupAvatarView groupAvatar;

  @NonNull
  public final FrameLayout groupAvatarFrame;

  @NonNull
  public final RecyclerView groupRoles;

  @NonNull
  public final ShapeTextView language;

  @NonNull
  public final ShapeTextView like;

  @NonNull
  public final EditText message;

  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final FrameLayout moment;

  @NonNull
  public final ShapeView momentAnimation;

  @NonNull
  public final ShapeTextView momentCount;

  @NonNull
  public final ShapeView momentEnable;

  @NonNull
  public final ImageView momentIcon;

  @NonNull
  public final ImageView momentNew;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ShapeTextView name;

  /**
   * This field is filled from the view whose ID is name1, not from an ID named after the field.
   * Changing that layout ID means changing the lookup in bind.
   */
  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ShapeLinearLayout notify;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView removeNotify;

  @NonNull
  public final ShapeTextView report;

  @NonNull
  public final ShapeTextView reset;

  @NonNull
  public final ShapeFrameLayout rolesFrame;

  @NonNull
  public final FrameLayout scene;

  @NonNull
  public final ImageView sceneNew;

  @NonNull
  public final ImageView send;

  @NonNull
  public final ImageView sendModeNew;

  @NonNull
  public final FrameLayout startGroup;

  @NonNull
  public final ImageView translate;

  public ActivityCharactersBinding(@NonNull DrawerLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull FrameLayout avatarBg, @NonNull ImageView back, @NonNull ShapeTextView chatModel,
      @NonNull ImageView collect, @NonNull FrameLayout contentFrame,
      @NonNull ShapeLinearLayout controller, @NonNull FrameLayout download,
      @NonNull ImageView downloadNew, @NonNull LinearLayout drawer,
      @NonNull ShapeTextView editRole, @NonNull ShapeTextView fontSetting,
      @NonNull FrameLayout frameMoment, @NonNull ShapeTextView freeCount,
      @NonNull EdgeDragLayout gift, @NonNull GroupAvatarView groupAvatar,
      @NonNull FrameLayout groupAvatarFrame, @NonNull RecyclerView groupRoles,
      @NonNull ShapeTextView language, @NonNull ShapeTextView like, @NonNull EditText message,
      @NonNull RecyclerView messages, @NonNull FrameLayout moment, @NonNull ShapeView momentAnimation,
      @NonNull ShapeTextView momentCount, @NonNull ShapeView momentEnable,
      @NonNull ImageView momentIcon, @NonNull ImageView momentNew, @NonNull ImageView more,
      @NonNull ShapeTextView name, @NonNull TextView nameLabel, @NonNull ShapeLinearLayout notify,
      @NonNull ImageView photo, @NonNull ImageView preview, @NonNull TextView price,
      @NonNull ImageView removeNotify, @NonNull ShapeTextView report, @NonNull ShapeTextView reset,
      @NonNull ShapeFrameLayout rolesFrame, @NonNull FrameLayout scene,
      @NonNull ImageView sceneNew, @NonNull ImageView send, @NonNull ImageView sendModeNew,
      @NonNull FrameLayout startGroup, @NonNull ImageView translate) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.back = back;
    this.chatModel = chatModel;
    this.collect = collect;
    this.contentFrame = contentFrame;
    this.controller = controller;
    this.download = download;
    this.downloadNew = downloadNew;
    this.drawer = drawer;
    this.editRole = editRole;
    this.fontSetting = fontSetting;
    this.frameMoment = frameMoment;
    this.freeCount = freeCount;
    this.gift = gift;
    this.groupAvatar = groupAvatar;
    this.groupAvatarFrame = groupAvatarFrame;
    this.groupRoles = groupRoles;
    this.language = language;
    this.like = like;
    this.message = message;
    this.messages = messages;
    this.moment = moment;
    this.momentAnimation = momentAnimation;
    this.momentCount = momentCount;
    this.momentEnable = momentEnable;
    this.momentIcon = momentIcon;
    this.momentNew = momentNew;
    this.more = more;
    this.name = name;
    this.nameLabel = nameLabel;
    this.notify = notify;
    this.photo = photo;
    this.preview = preview;
    this.price = price;
    this.removeNotify = removeNotify;
    this.report = report;
    this.reset = reset;
    this.rolesFrame = rolesFrame;
    this.scene = scene;
    this.sceneNew = sceneNew;
    this.send = send;
    this.sendModeNew = sendModeNew;
    this.startGroup = startGroup;
    this.translate = translate;
  }

  @Override
  @NonNull
  public final DrawerLayout getRoot() {
    // Returns the same DrawerLayout on every call. The narrower return type lets callers use it as
    // a DrawerLayout without casting.
    return rootView;
  }

  @NonNull
  public static ActivityCharactersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. Without a parent the inflater creates no
    // LayoutParams for the root, so the root's own layout_width and layout_height attributes from
    // the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharactersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root from its XML
    // attributes. attachToRoot is false, so the inflater never adds the view itself and leaves
    // that to the check below.
    View root = inflater.inflate(R.layout.activity_characters, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added. If a required view is missing, the exception is
    // thrown with the root already left inside parent.
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order, one ID at a time, each into a local variable. id always
   * holds the ID of the lookup in progress, so the failure path after the block can name it.
   */
  @NonNull
  public static ActivityCharactersBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Each break leaves this labeled block and skips the return at its end. Control therefore
    // reaches the throw below only when a lookup came back null.
    missingId: {
      // Lookup order decides which ID is reported. If both back and send are missing, back is
      // checked first and is the one named in the exception, and send is never searched for.
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      FrameLayout avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chat_model;
      ShapeTextView chatModel = ViewBindings.findChildViewById(rootView, id);
      if (chatModel == null) {
        break missingId;
      }

      id = R.id.collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.controller;
      ShapeLinearLayout controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.download;
      FrameLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.download_new;
      ImageView downloadNew = ViewBindings.findChildViewById(rootView, id);
      if (downloadNew == null) {
        break missingId;
      }

      id = R.id.drawer;
      LinearLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.edit_role;
      ShapeTextView editRole = ViewBindings.findChildViewById(rootView, id);
      if (editRole == null) {
        break missingId;
      }

      id = R.id.font_setting;
      ShapeTextView fontSetting = ViewBindings.findChildViewById(rootView, id);
      if (fontSetting == null) {
        break missingId;
      }

      id = R.id.frameMoment;
      FrameLayout frameMoment = ViewBindings.findChildViewById(rootView, id);
      if (frameMoment == null) {
        break missingId;
      }

      id = R.id.freeCount;
      ShapeTextView freeCount = ViewBindings.findChildViewById(rootView, id);
      if (freeCount == null) {
        break missingId;
      }

      id = R.id.gift;
      EdgeDragLayout gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      GroupAvatarView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.group_avatar_frame;
      FrameLayout groupAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatarFrame == null) {
        break missingId;
      }

      id = R.id.group_new;
      ImageView groupNew = ViewBindings.findChildViewById(rootView, id);
      if (groupNew == null) {
        break missingId;
      }

      id = R.id.group_roles;
      RecyclerView groupRoles = ViewBindings.findChildViewById(rootView, id);
      if (groupRoles == null) {
        break missingId;
      }

      id = R.id.language;
      ShapeTextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.like;
      ShapeTextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messages;
      RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.moment;
      FrameLayout moment = ViewBindings.findChildViewById(rootView, id);
      if (moment == null) {
        break missingId;
      }

      id = R.id.moment_animation;
      ShapeView momentAnimation = ViewBindings.findChildViewById(rootView, id);
      if (momentAnimation == null) {
        break missingId;
      }

      id = R.id.moment_count;
      ShapeTextView momentCount = ViewBindings.findChildViewById(rootView, id);
      if (momentCount == null) {
        break missingId;
      }

      id = R.id.moment_enable;
      ShapeView momentEnable = ViewBindings.findChildViewById(rootView, id);
      if (momentEnable == null) {
        break missingId;
      }

      id = R.id.moment_icon;
      ImageView momentIcon = ViewBindings.findChildViewById(rootView, id);
      if (momentIcon == null) {
        break missingId;
      }

      id = R.id.moment_new;
      ImageView momentNew = ViewBindings.findChildViewById(rootView, id);
      if (momentNew == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The view found here is passed to the constructor in the nameLabel position.
      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.notify;
      ShapeLinearLayout notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.removeNotify;
      ImageView removeNotify = ViewBindings.findChildViewById(rootView, id);
      if (removeNotify == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.reset;
      ShapeTextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.roles_frame;
      ShapeFrameLayout rolesFrame = ViewBindings.findChildViewById(rootView, id);
      if (rolesFrame == null) {
        break missingId;
      }

      id = R.id.scene;
      FrameLayout scene = ViewBindings.findChildViewById(rootView, id);
      if (scene == null) {
        break missingId;
      }

      id = R.id.scene_new;
      ImageView sceneNew = ViewBindings.findChildViewById(rootView, id);
      if (sceneNew == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_mode_new;
      ImageView sendModeNew = ViewBindings.findChildViewById(rootView, id);
      if (sendModeNew == null) {
        break missingId;
      }

      id = R.id.startGroup;
      FrameLayout startGroup = ViewBindings.findChildViewById(rootView, id);
      if (startGroup == null) {
        break missingId;
      }

      id = R.id.translate;
      ImageView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // passed in is not a DrawerLayout, for example when bind is called on a view from another
      // layout. The arguments follow the constructor's order, with name1 in the nameLabel slot.
      return new ActivityCharactersBinding((DrawerLayout) rootView, avatar, avatarBg, back,
          chatModel, collect, contentFrame, controller, download, downloadNew, drawer,
          editRole, fontSetting, frameMoment, freeCount, gift, groupAvatar, groupAvatarFrame,
          groupRoles, language, like, message, messages, moment, momentAnimation, momentCount,
          momentEnable, momentIcon, momentNew, more, name, name1, notify, photo, preview, price,
          removeNotify, report, reset, rolesFrame, scene, sceneNew, send, sendModeNew, startGroup,
          translate);
    }
    // getResourceName turns the numeric ID back into a name of the form package:type/entry. A
    // missing avatar view, for example, is reported with type id and entry avatar, which is easier
    // to match to the XML than the number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException with the resolved name appended. Code
    // that wants to recover from a layout lacking one of these views has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
