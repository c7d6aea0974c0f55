/*
 * Binds the invite layout, rooted in a ConstraintLayout, to typed final fields. inflate inflates
 * the layout and hands it to bind, and bind checks fourteen IDs in order, throwing on the first
 * one that is absent. Five of those IDs must be present but are not kept as fields, so the binding
 * exposes fewer views than it checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * All nine view fields and the root are final and assigned only in the constructor.
 */
public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView activityRules;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ShapeTextView code;

  @NonNull
  public final ShapeButton copy;

  @NonNull
  public final ImageView copyCode;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeButton invite;

  @NonNull
  public final ShapeTextView participate;

  /**
   * The argument order in bind must match this parameter list exactly: three parameters are
   * ShapeTextView, three are ImageView and two are ShapeButton, so swapping two of the same type
   * would still compile and bind the wrong views.
   */
  public ActivityInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView activityRules, @NonNull LinearLayout backLayout,
      @NonNull ShapeTextView code, @NonNull ShapeButton copy, @NonNull ImageView copyCode,
      @NonNull ImageView icBack, @NonNull ImageView image, @NonNull ShapeButton invite,
      @NonNull ShapeTextView participate) {
    this.rootView = rootView;
    this.activityRules = activityRules;
    this.backLayout = backLayout;
    this.code = code;
    this.copy = copy;
    this.copyCode = copyCode;
    this.icBack = icBack;
    this.image = image;
    this.invite = invite;
    this.participate = participate;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching happens separately so that
    // bind receives the root.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still naming it; for example, if code is
    // found but code_layout is not, the message names code_layout.
    missingId: {
      id = R.id.activity_rules;
      ShapeTextView activityRules = ViewBindings.findChildViewById(rootView, id);
      if (activityRules == null) {
        break missingId;
      }

      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.code;
      ShapeTextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // codeLayout, like participateLayout, rulesLayout, title and titleEvent below, only decides
      // whether binding succeeds and is not passed to the constructor.
      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.copy;
      ShapeButton copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copy_code;
      ImageView copyCode = ViewBindings.findChildViewById(rootView, id);
      if (copyCode == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.invite;
      ShapeButton invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.participate;
      ShapeTextView participate = ViewBindings.findChildViewById(rootView, id);
      if (participate == null) {
        break missingId;
      }

      id = R.id.participate_layout;
      ShapeConstraintLayout participateLayout = ViewBindings.findChildViewById(rootView, id);
      if (participateLayout == null) {
        break missingId;
      }

      id = R.id.rules_layout;
      ConstraintLayout rulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulesLayout == null) {
        break missingId;
      }

      // The assignment casts to ShapeTextView, so a title element of an incompatible class fails
      // with ClassCastException rather than the missing-view error.
      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_event;
      TextView titleEvent = ViewBindings.findChildViewById(rootView, id);
      if (titleEvent == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a ConstraintLayout.
      return new ActivityInviteBinding((ConstraintLayout) rootView, activityRules, backLayout, code,
          copy, copyCode, icBack, image, invite, participate);
    }
    // Resolves the failing ID to its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
