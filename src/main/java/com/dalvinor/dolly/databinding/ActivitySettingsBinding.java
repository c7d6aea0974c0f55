/*
 * Binds a layout with a ConstraintLayout root to typed references for ten ShapeTextView views, a
 * LinearLayout, an ImageView and a ShapeButton. Both inflate overloads build the view tree and
 * then call bind, which looks up each required ID in a fixed order. The constructor is reached
 * only when every lookup succeeds. The instance holds nothing but final view references, set once.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout because bind casts the root to this type, so a layout whose
   * outermost view is another class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ShapeTextView changePassword;

  @NonNull
  public final ShapeTextView delete;

  @NonNull
  public final ShapeTextView email;

  @NonNull
  public final ShapeTextView filter;

  @NonNull
  public final ShapeTextView gif;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ShapeTextView info;

  @NonNull
  public final ShapeButton logOut;

  @NonNull
  public final ShapeTextView privacy;

  @NonNull
  public final ShapeTextView terms;

  @NonNull
  public final ShapeTextView userId;

  @NonNull
  public final ShapeTextView version;

  /**
   * Ten parameters are ShapeTextView, so swapping two of them still compiles but wires the wrong
   * views; keep the order in step with the call at the end of bind. Nothing here checks for null.
   */
  public ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull ShapeTextView changePassword,
      @NonNull ShapeTextView delete, @NonNull ShapeTextView email, @NonNull ShapeTextView filter,
      @NonNull ShapeTextView gif, @NonNull ImageView icBack, @NonNull ShapeTextView info,
      @NonNull ShapeButton logOut, @NonNull ShapeTextView privacy, @NonNull ShapeTextView terms,
      @NonNull ShapeTextView userId, @NonNull ShapeTextView version) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.changePassword = changePassword;
    this.delete = delete;
    this.email = email;
    this.filter = filter;
    this.gif = gif;
    this.icBack = icBack;
    this.info = info;
    this.logOut = logOut;
    this.privacy = privacy;
    this.terms = terms;
    this.userId = userId;
    this.version = version;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so the root's layout_
   * attributes from the XML are not applied.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params. Attaching is
    // left to the check below because inflating with attachToRoot true would return the parent,
    // and bind needs the new root.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // id always holds the ID most recently tried, so after a break it names the missing view. If
      // a layout lacks both delete and version, only delete is reported, because it is checked
      // first.
      id = R.id.backLayout;
      // findChildViewById returns an unchecked generic type, so a view with this ID but a
      // different class throws ClassCastException at this assignment instead of the missing-view
      // error.
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.change_password;
      ShapeTextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.delete;
      ShapeTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.email;
      ShapeTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.filter;
      ShapeTextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.gif;
      ShapeTextView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.info;
      ShapeTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.log_out;
      ShapeButton logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.privacy;
      ShapeTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.terms;
      ShapeTextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.user_id;
      ShapeTextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.version;
      ShapeTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((ConstraintLayout) rootView, backLayout, changePassword,
          delete, email, filter, gif, icBack, info, logOut, privacy, terms, userId, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
