/*
 * Wraps the views of the dialog_dear layout: a ConstraintLayout root with a close icon, a content
 * text and a next button. bind checks four child IDs, including header, which is required but not
 * stored, and throws on the first one that is absent; otherwise it builds the binding. inflate
 * inflates the layout and passes the root to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;

/**
 * A view binding implementation for layout file dialog_dear.xml.
 */
public final class DialogDearBinding implements ViewBinding {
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
   * A simple TextView used to display information.
   */
  @NonNull
  public final TextView content;

  /**
   * The 'next' view.
   */
  @NonNull
  public final ShapeButton nextButton;

  /**
   * The parameter order differs from the field order: close and content come before rootView. A
   * direct call must follow this signature, as bind does.
   */
  public DialogDearBinding(@NonNull ImageView close, @NonNull TextView content,
      @NonNull ConstraintLayout rootView, @NonNull ShapeButton nextButton) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the dialog root. The root is then added to
    // parent by hand when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // header must exist for bind to succeed, but its view is not passed on to the binding.
      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.next;
      ShapeButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new DialogDearBinding(close, content, (ConstraintLayout) rootView, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
