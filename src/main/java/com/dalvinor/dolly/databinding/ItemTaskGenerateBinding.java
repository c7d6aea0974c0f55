/*
 * Binds the item_task_generate layout, whose root is a ConstraintLayout, to nine typed child
 * fields. inflate builds the view tree and calls bind. bind resolves twelve ids in order; on the
 * first one not found, it throws with that id's resource name instead of building the binding.
 * Three of the required ids, id_layout, num_layout and top, have no field, yet a layout without
 * them still cannot be bound.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemTaskGenerateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final ShapeTextView edit;

  @NonNull
  public final ImageFilterView head;

  /**
   * Filled from the child whose id is ic_status.
   */
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ShapeTextView number;

  @NonNull
  public final ImageView report;

  @NonNull
  public final ShapeTextView taskId;

  /**
   * Filled from the child whose id is tv_status.
   */
  @NonNull
  public final ShapeTextView statusText;

  @NonNull
  public final ShapeTextView type;

  /**
   * Arguments must follow bind's order, with statusIcon fourth and statusText eighth. number,
   * taskId, statusText and type are all ShapeTextView, so swapping any two of them compiles
   * without error but mislabels the views.
   */
  public ItemTaskGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView copy,
      @NonNull ShapeTextView edit, @NonNull ImageFilterView head, @NonNull ImageView statusIcon,
      @NonNull ShapeTextView number, @NonNull ImageView report, @NonNull ShapeTextView taskId,
      @NonNull ShapeTextView statusText, @NonNull ShapeTextView type) {
    this.rootView = rootView;
    this.copy = copy;
    this.edit = edit;
    this.head = head;
    this.statusIcon = statusIcon;
    this.number = number;
    this.report = report;
    this.taskId = taskId;
    this.statusText = statusText;
    this.type = type;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent for LayoutParams only, so the call returns the inflated item and not parent.
    View root = inflater.inflate(R.layout.item_task_generate, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: the root is a ConstraintLayout, and all twelve ids are found beneath it.
   */
  @NonNull
  public static ItemTaskGenerateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.edit;
      ShapeTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.head;
      ImageFilterView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // The id is ic_status, and it is stored as statusIcon.
      id = R.id.ic_status;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // id_layout and num_layout must exist as LinearLayouts, though only their lookups matter
      // here.
      id = R.id.id_layout;
      LinearLayout idLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.num_layout;
      LinearLayout numLayout = ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.number;
      ShapeTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.task_id;
      ShapeTextView taskId = ViewBindings.findChildViewById(rootView, id);
      if (taskId == null) {
        break missingId;
      }

      // top is required as a ShapeLinearLayout; a missing top makes the message end in id/top.
      id = R.id.top;
      ShapeLinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The id is tv_status, and it is stored as statusText.
      id = R.id.tv_status;
      ShapeTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.type;
      ShapeTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view; the cast fails if the root is not a
      // ConstraintLayout.
      return new ItemTaskGenerateBinding((ConstraintLayout) rootView, copy, edit, head, statusIcon,
          number, report, taskId, statusText, type);
    }
    // Turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
