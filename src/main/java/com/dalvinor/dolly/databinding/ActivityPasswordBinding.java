/*
 * Binds the password-change screen's layout to typed view references. Both inflate overloads build
 * the view tree from R.layout.activity_password and pass its root to bind, which looks up each
 * required child by id and hands the views to the constructor. Callers that already hold an
 * inflated tree call bind directly, so every path ends in bind. A missing id stops binding with a
 * NullPointerException that names that id, so a binding object only exists when all its views were
 * found.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.StatusBarView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityPasswordBinding implements ViewBinding {
  /**
   * Root of the bound layout. It is the same view bind searched, cast to ConstraintLayout, and
   * getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View confirmLine;

  @NonNull
  public final ShapeEditText confirmPassword;

  @NonNull
  public final ShapeTextView email;

  @NonNull
  public final TextView errMsgConfirm;

  @NonNull
  public final TextView errMsgNew;

  @NonNull
  public final TextView errMsgOld;

  @NonNull
  public final ImageView icErrorConfirm;

  @NonNull
  public final ImageView icErrorNew;

  @NonNull
  public final ImageView icErrorOld;

  @NonNull
  public final View newLine;

  @NonNull
  public final ShapeEditText newPassword;

  @NonNull
  public final View oldLine;

  @NonNull
  public final ShapeEditText oldPassword;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeButton submit;

  /**
   * Only stores the sixteen references, with no checks of its own. bind is the path that
   * guarantees none of them is null, so direct callers must supply every view themselves.
   */
  public ActivityPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull View confirmLine,
      @NonNull ShapeEditText confirmPassword, @NonNull ShapeTextView email,
      @NonNull TextView errMsgConfirm, @NonNull TextView errMsgNew, @NonNull TextView errMsgOld,
      @NonNull ImageView icErrorConfirm, @NonNull ImageView icErrorNew,
      @NonNull ImageView icErrorOld, @NonNull View newLine, @NonNull ShapeEditText newPassword,
      @NonNull View oldLine, @NonNull ShapeEditText oldPassword, @NonNull Space space,
      @NonNull ShapeButton submit) {
    this.rootView = rootView;
    this.confirmLine = confirmLine;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.errMsgConfirm = errMsgConfirm;
    this.errMsgNew = errMsgNew;
    this.errMsgOld = errMsgOld;
    this.icErrorConfirm = icErrorConfirm;
    this.icErrorNew = icErrorNew;
    this.icErrorOld = icErrorOld;
    this.newLine = newLine;
    this.newPassword = newPassword;
    this.oldLine = oldLine;
    this.oldPassword = oldPassword;
    this.space = space;
    this.submit = submit;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, which is the view bind received.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to inflate is always false, so the call returns the layout's own root
    // rather than parent. The parent still supplies layout params when given, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break leaves id holding exactly the id that
      // failed. Lookups run in order and stop at the first missing view; if both confirm_line and
      // submit are absent, the message names confirm_line.
      id = R.id.confirm_line;
      View confirmLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmLine == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      ShapeEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.email;
      ShapeTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.err_msg_confirm;
      TextView errMsgConfirm = ViewBindings.findChildViewById(rootView, id);
      if (errMsgConfirm == null) {
        break missingId;
      }

      id = R.id.err_msg_new;
      TextView errMsgNew = ViewBindings.findChildViewById(rootView, id);
      if (errMsgNew == null) {
        break missingId;
      }

      id = R.id.err_msg_old;
      TextView errMsgOld = ViewBindings.findChildViewById(rootView, id);
      if (errMsgOld == null) {
        break missingId;
      }

      id = R.id.ic_error_confirm;
      ImageView icErrorConfirm = ViewBindings.findChildViewById(rootView, id);
      if (icErrorConfirm == null) {
        break missingId;
      }

      id = R.id.ic_error_new;
      ImageView icErrorNew = ViewBindings.findChildViewById(rootView, id);
      if (icErrorNew == null) {
        break missingId;
      }

      id = R.id.ic_error_old;
      ImageView icErrorOld = ViewBindings.findChildViewById(rootView, id);
      if (icErrorOld == null) {
        break missingId;
      }

      id = R.id.new_line;
      View newLine = ViewBindings.findChildViewById(rootView, id);
      if (newLine == null) {
        break missingId;
      }

      id = R.id.new_password;
      ShapeEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.old_line;
      View oldLine = ViewBindings.findChildViewById(rootView, id);
      if (oldLine == null) {
        break missingId;
      }

      id = R.id.old_password;
      ShapeEditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // A missing status bar fails binding like the other views, though the constructor receives
      // no reference to it.
      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityPasswordBinding((ConstraintLayout) rootView, confirmLine,
          confirmPassword, email, errMsgConfirm, errMsgNew, errMsgOld, icErrorConfirm, icErrorNew,
          icErrorOld, newLine, newPassword, oldLine, oldPassword, space, submit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view the layout lacks rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
