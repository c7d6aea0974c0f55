/*
 * Binds the give_up_layout layout, rooted in a ConstraintLayout, to its two ShapeTextViews, found
 * by the IDs txtGet and txtGiveUp. bind requires both and throws, naming the first missing one.
 * The field names getText and giveUpText differ from those IDs, so search the layout by ID, not by
 * field name.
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

public final class GiveUpLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView getText;

  @NonNull
  public final ShapeTextView giveUpText;

  public GiveUpLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView getText,
      @NonNull ShapeTextView giveUpText) {
    this.rootView = rootView;
    this.getText = getText;
    this.giveUpText = giveUpText;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiveUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiveUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.give_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiveUpLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // txtGet is checked first, so when both views are absent the message names txtGet.
      id = R.id.txtGet;
      ShapeTextView getText = ViewBindings.findChildViewById(rootView, id);
      if (getText == null) {
        break missingId;
      }

      id = R.id.txtGiveUp;
      ShapeTextView giveUpText = ViewBindings.findChildViewById(rootView, id);
      if (giveUpText == null) {
        break missingId;
      }

      // Succeeds only if the layout root is a ConstraintLayout.
      return new GiveUpLayoutBinding((ConstraintLayout) rootView, getText, giveUpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
