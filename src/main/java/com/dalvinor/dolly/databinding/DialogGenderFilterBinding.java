/*
 * Binds the dialog_gender_filter layout and exposes its ConstraintLayout root, four ShapeTextView
 * options (all, female, male, other) and a save button. Inflation and direct binding both go
 * through bind. It looks up eight children in a fixed order and stops at the first one that is
 * absent.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

public final class DialogGenderFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * all, female, male and other are each separate views found by their own id, and none is derived
   * from another.
   */
  @NonNull
  public final ShapeTextView all;

  @NonNull
  public final ShapeTextView female;

  @NonNull
  public final ShapeTextView male;

  @NonNull
  public final ShapeTextView other;

  @NonNull
  public final ShapeButton save;

  public DialogGenderFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView all,
      @NonNull ShapeTextView female, @NonNull ShapeTextView male, @NonNull ShapeTextView other,
      @NonNull ShapeButton save) {
    this.rootView = rootView;
    this.all = all;
    this.female = female;
    this.male = male;
    this.other = other;
    this.save = save;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root from it without attaching. The addView
    // below does the attaching only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gender_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderFilterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in the order all, female, line, male, other, save, tip, title. So when two views
    // are missing, the earlier one in this order is reported.
    missingId: {
      id = R.id.all;
      ShapeTextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeTextView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      // line, tip and title are checked only so binding fails on an incomplete layout, and they
      // are not stored.
      id = R.id.line;
      ShapeView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeTextView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.other;
      ShapeTextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching here means all eight lookups returned non-null, and the root must be a
      // ConstraintLayout for the cast to pass.
      return new DialogGenderFilterBinding((ConstraintLayout) rootView, all, female, male, other,
          save);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name
    // matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
