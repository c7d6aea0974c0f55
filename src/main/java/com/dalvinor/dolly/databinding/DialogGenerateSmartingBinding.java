/*
 * Wraps the dialog_generate_smarting layout, whose LinearLayout root is the only view exposed. No
 * child lookups are done.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dolly.ai.R;

public final class DialogGenerateSmartingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogGenerateSmartingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateSmartingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateSmartingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, and addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_generate_smarting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateSmartingBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, since no child views are required for this layout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root is accepted here as long as it is a LinearLayout; any other type throws
    // ClassCastException.
    return new DialogGenerateSmartingBinding((LinearLayout) rootView);
  }
}
