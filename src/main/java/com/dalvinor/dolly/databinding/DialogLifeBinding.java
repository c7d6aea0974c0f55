/*
 * Binds the dialog_life layout and holds its ConstraintLayout root, the close image, the imgGet
 * text view exposed as getText, and the list RecyclerView. bind looks up six ids in a fixed order
 * (clContent, imgBackground, imgClose, imgGet, imgTag1, list) and requires every one to exist. It
 * passes three of them, plus the root, to the constructor.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogLifeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ShapeTextView getText;

  @NonNull
  public final RecyclerView list;

  /**
   * Stores the views as given. Going through bind ties them to one inflated layout, while a direct
   * call accepts any views.
   */
  public DialogLifeBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeImage,
      @NonNull ShapeTextView getText, @NonNull RecyclerView list) {
    this.root = root;
    this.closeImage = closeImage;
    this.getText = getText;
    this.list = list;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand afterward keeps parent's layout parameters and
    // decides attachment in one place. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLifeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.imgGet;
      // The id imgGet is read here as a ShapeTextView, so the layout must put that id on a
      // ShapeTextView, or this assignment fails with ClassCastException.
      ShapeTextView getText = ViewBindings.findChildViewById(rootView, id);
      if (getText == null) {
        break missingId;
      }

      id = R.id.imgTag1;
      ImageView imgTag1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTag1 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new DialogLifeBinding((ConstraintLayout) rootView, closeImage, getText, list);
    }
    // Reached only through a break, with id holding the first missing view. For example, if
    // imgClose is absent, the message names imgClose even when later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
