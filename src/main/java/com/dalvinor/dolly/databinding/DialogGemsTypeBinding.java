/*
 * Binds the dialog_gems_type layout and exposes its ConstraintLayout root, the cancel and confirm
 * buttons, and a RecyclerView list. The inflate overloads inflate without attaching, add the root
 * to a parent only when asked, then hand it to bind. bind builds an instance only once every
 * required child is found.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogGemsTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton cancel;

  @NonNull
  public final ShapeButton confirm;

  /**
   * Holds the view found under R.id.list_type, so the field name and the layout id differ.
   */
  @NonNull
  public final RecyclerView typeList;

  public DialogGemsTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton cancel,
      @NonNull ShapeButton confirm, @NonNull RecyclerView typeList) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.typeList = typeList;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGemsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent layout parameters that is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGemsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gems_type, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, because only the true branch uses
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGemsTypeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // If cancel is missing, the block exits at once with id equal to R.id.cancel. The later
    // lookups are skipped and the exception names cancel.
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

      id = R.id.list_type;
      RecyclerView listType = ViewBindings.findChildViewById(rootView, id);
      if (listType == null) {
        break missingId;
      }

      // title must be present for binding to succeed, yet it is not passed to the constructor.
      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogGemsTypeBinding((ConstraintLayout) rootView, cancel, confirm, listType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries the resource name of
    // the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
