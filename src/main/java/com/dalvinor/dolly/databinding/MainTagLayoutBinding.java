/*
 * Binds the main_tag_layout layout and exposes only its ConstraintLayout root. Inflation always
 * ends in bind, which first requires a child with id stTag and throws if it is absent, so no
 * binding is built over a layout lacking that view.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class MainTagLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public MainTagLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build params from,
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTagLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.stTag;
      ShapeTextView stTag = ViewBindings.findChildViewById(rootView, id);
      if (stTag == null) {
        break missingId;
      }

      // Only the root is stored; the stTag lookup above acts as a presence check. The cast
      // requires a ConstraintLayout root.
      return new MainTagLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
