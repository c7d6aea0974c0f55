/*
 * Binds the activity_order_feedback layout to typed references for its views. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up each of ten IDs in turn
 * and throws on the first one that is absent; otherwise it builds a holder of final fields, and
 * getRoot returns the root ConstraintLayout.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;

public final class ActivityOrderFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView countDetail;

  @NonNull
  public final TextView countEmail;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ShapeEditText inputDetail;

  @NonNull
  public final ShapeEditText inputEmail;

  @NonNull
  public final ShapeEditText inputNumber;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeButton submit;

  /**
   * Stores each argument unchanged and does not reject nulls here; only bind checks that each view
   * exists.
   */
  public ActivityOrderFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull TextView countDetail, @NonNull TextView countEmail,
      @NonNull ImageView icBack, @NonNull ShapeEditText inputDetail,
      @NonNull ShapeEditText inputEmail, @NonNull ShapeEditText inputNumber,
      @NonNull RecyclerView list, @NonNull Space space, @NonNull ShapeButton submit) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.countDetail = countDetail;
    this.countEmail = countEmail;
    this.icBack = icBack;
    this.inputDetail = inputDetail;
    this.inputEmail = inputEmail;
    this.inputNumber = inputNumber;
    this.list = list;
    this.space = space;
    this.submit = submit;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when parent is given, so parent only supplies layout
    // params. Attachment happens in the next step, and a true flag with a null parent throws
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_order_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every ID looked up below is required, and every view found is passed to the constructor. If
   * backLayout and countDetail exist but countEmail does not, id is left at R.id.countEmail and
   * the remaining lookups are skipped.
   */
  @NonNull
  public static ActivityOrderFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.countDetail;
      TextView countDetail = ViewBindings.findChildViewById(rootView, id);
      if (countDetail == null) {
        break missingId;
      }

      id = R.id.countEmail;
      TextView countEmail = ViewBindings.findChildViewById(rootView, id);
      if (countEmail == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.inputDetail;
      // The ShapeEditText type means a view with this ID of an unrelated class fails with
      // ClassCastException at assignment, not with the missing-ID error.
      ShapeEditText inputDetail = ViewBindings.findChildViewById(rootView, id);
      if (inputDetail == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      ShapeEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputNumber;
      ShapeEditText inputNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputNumber == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups have passed.
      return new ActivityOrderFeedbackBinding((ConstraintLayout) rootView, backLayout, countDetail,
          countEmail, icBack, inputDetail, inputEmail, inputNumber, list, space, submit);
    }
    // Reached only through a break. The resource name of the failed ID goes into the exception
    // message, and an ID unknown to these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
