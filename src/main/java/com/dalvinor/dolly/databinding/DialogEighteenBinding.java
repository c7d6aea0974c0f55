/*
 * Wraps the views of the dialog_eighteen layout, whose root is a ConstraintLayout, exposing the
 * close icon, the confirm button and the content text. bind looks up seven child IDs in order:
 * close, confirm, content, head, s1, space and title. It throws at the first one that is absent,
 * and only the first three are kept. inflate builds the layout and delegates to bind.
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

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;

/**
 * A view binding implementation for layout file dialog_eighteen.xml.
 */
public final class DialogEighteenBinding implements ViewBinding {
  /**
   * Root view of the layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An ImageView.
   */
  @NonNull
  public final ImageView close;

  /**
   * The 'confirm' view.
   */
  @NonNull
  public final ShapeButton confirmButton;

  /**
   * A simple TextView used to display information.
   */
  @NonNull
  public final TextView content;

  /**
   * The parameters run close, content, rootView, confirmButton, which is not the field order; bind
   * passes them in this order.
   */
  public DialogEighteenBinding(@NonNull ImageView close, @NonNull TextView content,
      @NonNull ConstraintLayout rootView, @NonNull ShapeButton confirmButton) {
    this.rootView = rootView;
    this.close = close;
    this.confirmButton = confirmButton;
    this.content = content;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEighteenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEighteenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the call returns the root. When attachToParent is true, the root
    // is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_eighteen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEighteenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // head, s1, space and title are checked only for presence. A layout lacking any of them
      // makes bind throw, and the views that are found are dropped. title is expected to be an
      // ImageView here.
      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.s1;
      Space s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogEighteenBinding(close, content, (ConstraintLayout) rootView, confirmButton);
    }
    // For example, with s1 absent, id holds R.id.s1 and the message ends in id/s1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
