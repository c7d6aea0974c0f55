/*
 * Holds the dialog_modify_message layout's ShapeLinearLayout root, its cancel and confirm buttons,
 * and the messageContent edit field. Callers inflate, optionally attaching to a parent. bind
 * checks cancel, confirm and messageContent in that order and fails on the first that is missing.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class DialogModifyMessageBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout root;

  @NonNull
  public final ShapeButton cancel;

  @NonNull
  public final ShapeButton confirm;

  @NonNull
  public final ShapeEditText messageContent;

  /**
   * Every field is final and annotated non-null. The binding only holds references and adds no
   * listeners or state of its own.
   */
  public DialogModifyMessageBinding(@NonNull ShapeLinearLayout root, @NonNull ShapeButton cancel,
      @NonNull ShapeButton confirm, @NonNull ShapeEditText messageContent) {
    this.root = root;
    this.cancel = cancel;
    this.confirm = confirm;
    this.messageContent = messageContent;
  }

  @Override
  @NonNull
  public final ShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogModifyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only read for layout parameters here; it becomes the view's parent solely through
    // the addView call below.
    View root = inflater.inflate(R.layout.dialog_modify_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      ShapeButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.messageContent;
      ShapeEditText messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ShapeLinearLayout. All three child
      // lookups have already succeeded at this point.
      return new DialogModifyMessageBinding((ShapeLinearLayout) rootView, cancel, confirm,
          messageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException rather than a null return, so callers
    // never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
