/*
 * Binds the R.layout.item_generate_buttons layout, a LinearLayout holding back and next
 * ShapeButtons, to typed references. The inflate overloads inflate the tree and pass it to bind.
 * bind finds both buttons by id before constructing the binding. If either button is absent, bind
 * throws a NullPointerException with that id's resource name, and no binding is returned.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;

public final class ItemGenerateButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeButton back;

  @NonNull
  public final ShapeButton next;

  public ItemGenerateButtonsBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton back,
      @NonNull ShapeButton next) {
    this.rootView = rootView;
    this.back = back;
    this.next = next;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenerateButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenerateButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout parameters from parent
    // without attaching it. Attaching is handled by the explicit addView below.
    View root = inflater.inflate(R.layout.item_generate_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenerateButtonsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.back;
      ShapeButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.next;
      ShapeButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new ItemGenerateButtonsBinding((LinearLayout) rootView, back, next);
    }
    // This line is reached only through a break, so id still holds whichever of back or next was
    // not found, and that is the name the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
