/*
 * Gives typed access to the fragment_mine layout, rooted in a NestedScrollView. bind looks up 26
 * ids one after another and throws at the first one that is absent. It keeps 23 of those views as
 * fields and passes them, with the root, to the constructor in the same order. The other three
 * ids, edit_avatar, flow_top and ic_msg, are checked only for presence. The inflate overloads
 * create the tree and delegate to bind, so every construction path runs these checks.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeImageView;
import com.bravonor.shape.widget.ShapeTextView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout aiImageLayout;

  @NonNull
  public final LinearLayout aiTaskLayout;

  @NonNull
  public final ShapeImageView avatar;

  @NonNull
  public final ShapeTextView balance;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final LinearLayout chatDown;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final ImageView copyId;

  @NonNull
  public final LinearLayout dailyLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final ImageView lifetime;

  @NonNull
  public final LinearLayout memberLayout;

  /**
   * This is the only child field typed ConstraintLayout. The lookup below requires the view with
   * id message_layout to be that type.
   */
  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final LinearLayout roleLayout;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final LinearLayout taskLayout;

  @NonNull
  public final LinearLayout transactionLayout;

  @NonNull
  public final ShapeTextView unreadCount;

  @NonNull
  public final TextView userId;

  @NonNull
  public final LinearLayout walletLayout;

  /**
   * The constructor takes 24 positional arguments, 15 of them LinearLayout. Two swapped
   * LinearLayout arguments compile without complaint and bind the wrong rows, so the order must
   * match the call at the end of bind.
   */
  public FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout aiImageLayout, @NonNull LinearLayout aiTaskLayout,
      @NonNull ShapeImageView avatar, @NonNull ShapeTextView balance,
      @NonNull LinearLayout cardLayout, @NonNull LinearLayout chatDown,
      @NonNull LinearLayout contactLayout, @NonNull ImageView copyId,
      @NonNull LinearLayout dailyLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull LinearLayout inviteLayout, @NonNull ImageView lifetime,
      @NonNull LinearLayout memberLayout, @NonNull ConstraintLayout messageLayout,
      @NonNull TextView nickname, @NonNull LinearLayout rateLayout,
      @NonNull LinearLayout roleLayout, @NonNull LinearLayout settingLayout,
      @NonNull LinearLayout taskLayout, @NonNull LinearLayout transactionLayout,
      @NonNull ShapeTextView unreadCount, @NonNull TextView userId,
      @NonNull LinearLayout walletLayout) {
    this.rootView = rootView;
    this.aiImageLayout = aiImageLayout;
    this.aiTaskLayout = aiTaskLayout;
    this.avatar = avatar;
    this.balance = balance;
    this.cardLayout = cardLayout;
    this.chatDown = chatDown;
    this.contactLayout = contactLayout;
    this.copyId = copyId;
    this.dailyLayout = dailyLayout;
    this.feedbackLayout = feedbackLayout;
    this.inviteLayout = inviteLayout;
    this.lifetime = lifetime;
    this.memberLayout = memberLayout;
    this.messageLayout = messageLayout;
    this.nickname = nickname;
    this.rateLayout = rateLayout;
    this.roleLayout = roleLayout;
    this.settingLayout = settingLayout;
    this.taskLayout = taskLayout;
    this.transactionLayout = transactionLayout;
    this.unreadCount = unreadCount;
    this.userId = userId;
    this.walletLayout = walletLayout;
  }

  @Override
  @NonNull
  public final NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below does that when attachToParent is true,
    // and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The ids are checked in alphabetical order of their names, from ai_image_layout to
      // wallet_layout. For example, a layout missing both avatar and wallet_layout reports avatar,
      // because that check comes first.
      id = R.id.ai_image_layout;
      LinearLayout aiImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiImageLayout == null) {
        break missingId;
      }

      id = R.id.ai_task_layout;
      LinearLayout aiTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiTaskLayout == null) {
        break missingId;
      }

      // The avatar must be a ShapeImageView. A plain ImageView under this id would throw
      // ClassCastException on assignment instead of the missing-view error.
      id = R.id.avatar;
      ShapeImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.balance;
      ShapeTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.chat_down;
      LinearLayout chatDown = ViewBindings.findChildViewById(rootView, id);
      if (chatDown == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.copy_id;
      ImageView copyId = ViewBindings.findChildViewById(rootView, id);
      if (copyId == null) {
        break missingId;
      }

      id = R.id.daily_layout;
      LinearLayout dailyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyLayout == null) {
        break missingId;
      }

      // edit_avatar must exist, or bind throws. The binding keeps no field for it.
      id = R.id.edit_avatar;
      ImageView editAvatar = ViewBindings.findChildViewById(rootView, id);
      if (editAvatar == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      // Flow is a ConstraintLayout helper but is still a View, so findChildViewById finds it like
      // any other view. It is required to be present but is not stored.
      id = R.id.flow_top;
      Flow flowTop = ViewBindings.findChildViewById(rootView, id);
      if (flowTop == null) {
        break missingId;
      }

      // ic_msg is another view that is required but gets no field. Deleting it from the layout
      // makes bind fail for this screen.
      id = R.id.ic_msg;
      ImageView icMsg = ViewBindings.findChildViewById(rootView, id);
      if (icMsg == null) {
        break missingId;
      }

      id = R.id.invite_layout;
      LinearLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.lifetime;
      ImageView lifetime = ViewBindings.findChildViewById(rootView, id);
      if (lifetime == null) {
        break missingId;
      }

      id = R.id.member_layout;
      LinearLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.role_layout;
      LinearLayout roleLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleLayout == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.task_layout;
      LinearLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.transaction_layout;
      LinearLayout transactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionLayout == null) {
        break missingId;
      }

      // unreadCount is a ShapeTextView, unlike the plain TextView used for nickname and userId.
      // The layout must supply matching types for each of these.
      id = R.id.unread_count;
      ShapeTextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      // This is the only path that reaches the constructor. It runs after all 26 checks pass, and
      // the NestedScrollView cast on the root comes only at that point.
      return new FragmentMineBinding((NestedScrollView) rootView, aiImageLayout, aiTaskLayout,
          avatar, balance, cardLayout, chatDown, contactLayout, copyId, dailyLayout, feedbackLayout,
          inviteLayout, lifetime, memberLayout, messageLayout, nickname, rateLayout, roleLayout,
          settingLayout, taskLayout, transactionLayout, unreadCount, userId, walletLayout);
    }
    // The id at this point belongs to the lookup that returned null. For example, if every view up
    // to user_id is found and wallet_layout is missing, the message names wallet_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
