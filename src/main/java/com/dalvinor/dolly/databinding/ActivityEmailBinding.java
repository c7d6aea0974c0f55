/*
 * Gives typed access to the email sign-in screen, which has email and password fields, a toggle
 * image next to the password, a login control, a phone control and a title. inflate creates
 * R.layout.activity_email and passes the root to bind. bind confirms the required children exist
 * in a fixed order and then constructs the binding. If a child is absent, bind throws an exception
 * that names its resource.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.StatusBarView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeEditText email;

  @NonNull
  public final ShapeTextView login;

  @NonNull
  public final ShapeEditText password;

  @NonNull
  public final ImageView passwordHindState;

  @NonNull
  public final ShapeTextView phone;

  @NonNull
  public final TextView title;

  /**
   * Assigns the references directly; nothing here confirms they belong to the same layout, which
   * bind ensures by finding them all under one root.
   */
  public ActivityEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeEditText email,
      @NonNull ShapeTextView login, @NonNull ShapeEditText password,
      @NonNull ImageView passwordHindState, @NonNull ShapeTextView phone, @NonNull TextView title) {
    this.rootView = rootView;
    this.email = email;
    this.login = login;
    this.password = password;
    this.passwordHindState = passwordHindState;
    this.phone = phone;
    this.title = title;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a standalone root, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so it does not attach the root itself, while parent still
    // shapes the root's layout params. The explicit addView then needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailBinding bind(@NonNull View rootView) {
    // The running ID shared by every lookup. After a break it identifies the view that was not
    // found.
    int id;
    // The labeled block works like an early exit: any null lookup jumps past the return to the
    // throw. For example, if password is absent, the lookups for email through login succeed and
    // id ends as R.id.password.
    missingId: {
      id = R.id.email;
      ShapeEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.guide_begin;
      Guideline guideBegin = ViewBindings.findChildViewById(rootView, id);
      if (guideBegin == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.login;
      ShapeTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      ShapeEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_hind_state;
      ImageView passwordHindState = ViewBindings.findChildViewById(rootView, id);
      if (passwordHindState == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.phone;
      ShapeTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.status;
      StatusBarView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView fixes the root type; a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityEmailBinding((ConstraintLayout) rootView, email, login, password,
          passwordHindState, phone, title);
    }
    // The exception is a NullPointerException carrying the resource name, such as
    // package:id/password, rather than a null pointer that surfaces later in use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
