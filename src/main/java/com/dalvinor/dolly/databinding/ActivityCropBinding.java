/*
 * Binds the crop screen's layout to typed references for a back icon, a done button and a
 * UCropView from the uCrop library. inflate builds R.layout.activity_crop and passes its root to
 * bind. bind requires four children, including a status bar view, and throws naming the first one
 * it cannot find.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.StatusBarView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityCropBinding implements ViewBinding {
  /**
   * Root of the crop layout as a ConstraintLayout. bind performs the cast, and getRoot returns
   * this instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeButton done;

  @NonNull
  public final UCropView ucrop;

  public ActivityCropBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ShapeButton done, @NonNull UCropView ucrop) {
    this.rootView = rootView;
    this.back = back;
    this.done = done;
    this.ucrop = ucrop;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the crop layout's root rather than parent. A
    // true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order: back, done, status, ucrop. The first null result breaks out with
    // id still set to that view's id.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.done;
      ShapeButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The status view is checked like the others, so a layout lacking it makes bind throw even
      // when back, done and ucrop are all present.
      id = R.id.status;
      StatusBarView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      // Only back, done and ucrop are passed to the constructor, in the order its parameters
      // declare.
      return new ActivityCropBinding((ConstraintLayout) rootView, back, done, ucrop);
    }
    // getResourceName resolves the failing id to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
