/*
 * Wraps the item_msg_center layout, a shape-styled constraint root with two text views, msg and
 * time. Each inflate variant produces the view tree and hands it to bind. bind checks both
 * children before it builds the holder, so any holder it returns has every field set.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;

public final class ItemMsgCenterBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView time;

  public ItemMsgCenterBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView msg,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.msg = msg;
    this.time = time;
  }

  @Override
  @NonNull
  public final ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view to it is a separate step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgCenterBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, msg then time. If msg is found but time is absent, id equals
    // R.id.time when the block exits, so the exception names the time view.
    missingId: {
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ShapeConstraintLayout.
      return new ItemMsgCenterBinding((ShapeConstraintLayout) rootView, msg, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
