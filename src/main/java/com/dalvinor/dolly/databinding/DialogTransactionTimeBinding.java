/*
 * Binds the transaction time dialog: cancel and confirm buttons plus two RecyclerViews, listMonth
 * and listYear, under a ConstraintLayout root. A caller inflates the layout or passes an existing
 * root to bind. bind looks up five ids in order and throws at the first one missing. The title
 * view is required by bind but is not exposed as a field.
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

public final class DialogTransactionTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton cancel;

  @NonNull
  public final ShapeButton confirm;

  @NonNull
  public final RecyclerView listMonth;

  @NonNull
  public final RecyclerView listYear;

  /**
   * Fields are final and set only here, so each binding stays tied to a single inflated tree.
   */
  public DialogTransactionTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton cancel, @NonNull ShapeButton confirm, @NonNull RecyclerView listMonth,
      @NonNull RecyclerView listYear) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.listMonth = listMonth;
    this.listYear = listYear;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransactionTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the view is added only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_transaction_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is cancel, confirm, list_month, list_year, title: if list_year and title are
      // both missing, the error names list_year.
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

      id = R.id.list_month;
      RecyclerView listMonth = ViewBindings.findChildViewById(rootView, id);
      if (listMonth == null) {
        break missingId;
      }

      id = R.id.list_year;
      RecyclerView listYear = ViewBindings.findChildViewById(rootView, id);
      if (listYear == null) {
        break missingId;
      }

      // title must exist as a ShapeTextView for binding to succeed, although the instance does not
      // keep it.
      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new DialogTransactionTimeBinding((ConstraintLayout) rootView, cancel, confirm,
          listMonth, listYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
