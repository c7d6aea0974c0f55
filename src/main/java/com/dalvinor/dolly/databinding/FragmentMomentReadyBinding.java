/*
 * Binds the view tree of fragment_moment_ready, exposing the back image, a confirm container, the
 * edit button, a price text, a recycler view and a report text. inflate creates the layout and
 * passes its root to bind, which looks up each required child in turn and constructs the binding
 * only after all are found. Some field names differ from their IDs: confirmLayout is bound from
 * confirm, generatePrice from generate_price and recyclerView from recycler_view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.NavBarView;
import com.dalvinor.dolly.widget.StatusBarView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * View binding for layout fragment_moment_ready.xml.
 */
public final class FragmentMomentReadyBinding implements ViewBinding {
  /**
   * The layout's root; getRoot hands back this instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * A ShapeLinearLayout found under the confirm ID, so callers get the whole container rather than
   * a single text view.
   */
  @NonNull
  public final ShapeLinearLayout confirmLayout;

  @NonNull
  public final ShapeButton edit;

  @NonNull
  public final TextView generatePrice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView report;

  public FragmentMomentReadyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ShapeLinearLayout confirmLayout, @NonNull ShapeButton edit,
      @NonNull TextView generatePrice, @NonNull RecyclerView recyclerView,
      @NonNull ShapeTextView report) {
    this.rootView = rootView;
    this.back = back;
    this.confirmLayout = confirmLayout;
    this.edit = edit;
    this.generatePrice = generatePrice;
    this.recyclerView = recyclerView;
    this.report = report;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent; the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and not parent. Attaching,
    // if asked, happens on the next line and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_moment_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentReadyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. id always holds the ID of the
    // lookup being tried, so the throw after the block reports only the first missing child, not
    // all of them.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeLinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.edit;
      ShapeButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.generate_price;
      TextView generatePrice = ViewBindings.findChildViewById(rootView, id);
      if (generatePrice == null) {
        break missingId;
      }

      // navbar and statusBar are required here, in addition to the views the constructor receives.
      id = R.id.navbar;
      NavBarView navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means a root of another type throws ClassCastException instead
      // of the NullPointerException used for missing children.
      return new FragmentMomentReadyBinding((ConstraintLayout) rootView, back, confirmLayout, edit,
          generatePrice, recyclerView, report);
    }
    // For example, if edit is missing, back and confirm are found and id becomes R.id.edit. The
    // exception message then ends with the resource name for edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
