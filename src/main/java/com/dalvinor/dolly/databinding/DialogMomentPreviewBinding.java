/*
 * Binds the dialog_moment_preview layout and exposes its FrameLayout root and a single MomentView
 * found under the flipView id. Both inflate overloads lead into bind, which fails with a
 * NullPointerException naming flipView if that view is absent.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.MomentView;
import com.dolly.ai.R;

public final class DialogMomentPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MomentView flipView;

  public DialogMomentPreviewBinding(@NonNull FrameLayout root, @NonNull MomentView flipView) {
    this.root = root;
    this.flipView = flipView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMomentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMomentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. When attachToParent is true, the view is added to
    // parent afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_moment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMomentPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup guards the block, so a break can only report flipView.
      id = R.id.flipView;
      MomentView flipView = ViewBindings.findChildViewById(rootView, id);
      if (flipView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new DialogMomentPreviewBinding((FrameLayout) rootView, flipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
