/*
 * Binds the item_report_issue layout, whose whole tree is a single ShapeTextView, so the binding
 * holds only its root and does no child lookups.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemReportIssueBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  public ItemReportIssueBinding(@NonNull ShapeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when asked, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_report_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportIssueBinding bind(@NonNull View rootView) {
    // Checked despite the annotation, so a null root fails here with the message rootView instead
    // of being stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a ShapeTextView throws ClassCastException here.
    return new ItemReportIssueBinding((ShapeTextView) rootView);
  }
}
