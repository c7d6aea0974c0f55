/*
 * Binds the chat-mode dialog, exposing a cancel ShapeButton and three ImageViews named dialogue,
 * passion and tale on a ConstraintLayout root. inflate builds R.layout.dialog_chat_mode and calls
 * bind, which verifies fourteen child ids in order before creating the binding. These include two
 * Guidelines, six ShapeTextViews p1 to p6, a save ShapeButton and a title. Only four children
 * become fields, so the rest must exist in the layout but are not exposed by this class.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogChatModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeButton cancel;

  @NonNull
  public final ImageView dialogue;

  @NonNull
  public final ImageView passion;

  @NonNull
  public final ImageView tale;

  public DialogChatModeBinding(@NonNull ConstraintLayout root, @NonNull ShapeButton cancel,
      @NonNull ImageView dialogue, @NonNull ImageView passion, @NonNull ImageView tale) {
    this.root = root;
    this.cancel = cancel;
    this.dialogue = dialogue;
    this.passion = passion;
    this.tale = tale;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChatModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_chat_mode, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatModeBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for which id is reported. With cancel and dialogue present but the end
    // Guideline absent, the block exits with id equal to R.id.end.
    missingId: {
      id = R.id.cancel;
      ShapeButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialogue;
      ImageView dialogue = ViewBindings.findChildViewById(rootView, id);
      if (dialogue == null) {
        break missingId;
      }

      // The end and start Guidelines are required children too, although they are not stored.
      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      // p1 through p6 are checked one after another; any gap among them, say p4 missing, stops the
      // search before p5, p6 and the remaining ids are looked at.
      id = R.id.p1;
      ShapeTextView p1 = ViewBindings.findChildViewById(rootView, id);
      if (p1 == null) {
        break missingId;
      }

      id = R.id.p2;
      ShapeTextView p2 = ViewBindings.findChildViewById(rootView, id);
      if (p2 == null) {
        break missingId;
      }

      id = R.id.p3;
      ShapeTextView p3 = ViewBindings.findChildViewById(rootView, id);
      if (p3 == null) {
        break missingId;
      }

      id = R.id.p4;
      ShapeTextView p4 = ViewBindings.findChildViewById(rootView, id);
      if (p4 == null) {
        break missingId;
      }

      id = R.id.p5;
      ShapeTextView p5 = ViewBindings.findChildViewById(rootView, id);
      if (p5 == null) {
        break missingId;
      }

      id = R.id.p6;
      ShapeTextView p6 = ViewBindings.findChildViewById(rootView, id);
      if (p6 == null) {
        break missingId;
      }

      id = R.id.passion;
      ImageView passion = ViewBindings.findChildViewById(rootView, id);
      if (passion == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tale;
      ImageView tale = ViewBindings.findChildViewById(rootView, id);
      if (tale == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only cancel, dialogue, passion and tale reach the constructor; the other ten lookups serve
      // purely as presence checks.
      return new DialogChatModeBinding((ConstraintLayout) rootView, cancel, dialogue, passion,
          tale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
