/*
 * Wraps the item_recommend layout, a shape-styled constraint root with a chat ImageView and an
 * ImageFilterView image. inflate builds the views and bind checks three children: chat, i1 and
 * image. It keeps only chat and image, and it throws with the name of the first id it fails to
 * find.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;

public final class ItemRecommendBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView chat;

  @NonNull
  public final ImageFilterView image;

  public ItemRecommendBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView chat,
      @NonNull ImageFilterView image) {
    this.rootView = rootView;
    this.chat = chat;
    this.image = image;
  }

  @Override
  @NonNull
  public final ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the attaching happens in addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Checks run chat, i1, image; if chat is found but i1 is missing, id is R.id.i1 and image is
    // never looked up.
    missingId: {
      id = R.id.chat;
      ImageView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      // i1 must exist for bind to succeed, yet it is not stored on the holder, so it adds only a
      // presence check.
      id = R.id.i1;
      ImageView i1 = ViewBindings.findChildViewById(rootView, id);
      if (i1 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a ShapeConstraintLayout makes this cast throw ClassCastException.
      return new ItemRecommendBinding((ShapeConstraintLayout) rootView, chat, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
