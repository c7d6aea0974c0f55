/*
 * Wraps the views of the email dialog layout, whose root is a ConstraintLayout. It exposes the
 * bind button, the close and eye icons, the email and password fields, and the layout around the
 * password. bind checks eight child IDs in order and throws at the first one that is absent;
 * main_layout and title are required but not stored. inflate inflates the layout and delegates to
 * bind.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * A view binding implementation for layout file dialog_email.xml.
 */
public final class DialogEmailBinding implements ViewBinding {
  /**
   * Root view of the layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The 'bind' view.
   */
  @NonNull
  public final ShapeButton bindButton;

  /**
   * An ImageView.
   */
  @NonNull
  public final ImageView close;

  /**
   * An EditText for inputting text content.
   */
  @NonNull
  public final ShapeEditText email;

  /**
   * An ImageView.
   */
  @NonNull
  public final ImageView eyeIcon;

  /**
   * An EditText for inputting text content.
   */
  @NonNull
  public final ShapeEditText password;

  /**
   * The 'password_layout' view.
   */
  @NonNull
  public final ShapeConstraintLayout passwordLayout;

  /**
   * Stores the views without checks; bind is the path that ensures none of them is null.
   */
  public DialogEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton bindButton,
      @NonNull ImageView close, @NonNull ShapeEditText email, @NonNull ImageView eyeIcon,
      @NonNull ShapeEditText password, @NonNull ShapeConstraintLayout passwordLayout) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.close = close;
    this.email = email;
    this.eyeIcon = eyeIcon;
    this.password = password;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so the root, not the parent, is returned. A
    // true attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bind ID fills bindButton and the ic_eye ID fills eyeIcon, so field names and IDs
      // differ for these two.
      id = R.id.bind;
      ShapeButton bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.email;
      ShapeEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.ic_eye;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      // main_layout is required for bind to succeed, though its view is not kept; the same holds
      // for title below.
      id = R.id.main_layout;
      ShapeConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.password;
      ShapeEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      ShapeConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached once all eight lookups succeed. The cast needs the root to be a ConstraintLayout,
      // or a ClassCastException is thrown.
      return new DialogEmailBinding((ConstraintLayout) rootView, bindButton, close, email, eyeIcon,
          password, passwordLayout);
    }
    // id holds the last lookup attempted; for example, a missing password_layout gives a message
    // ending in id/password_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
