/*
 * Binds the item_card_preview layout, under a ConstraintLayout root, to the views of a card
 * preview. These include a zoomable PhotoView image, a BlurView, ShapeTextViews for name, creator,
 * gems, heart and lock, a gender ImageView and a nested lock layout. bind checks eleven IDs but
 * exposes nine. A layout lacking bottom_view or divider therefore still fails to bind even though
 * no field would hold them.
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

import com.dolly.ai.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

import eightbitlab.com.blurview.BlurView;

public final class ItemCardPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ShapeTextView creator;

  @NonNull
  public final ShapeTextView gems;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final ShapeTextView heart;

  @NonNull
  public final PhotoView image;

  @NonNull
  public final ShapeTextView lock;

  @NonNull
  public final ConstraintLayout lockLayout;

  @NonNull
  public final ShapeTextView name;

  /**
   * Takes only the nine exposed views; bottom_view and divider reach no field.
   */
  public ItemCardPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull ShapeTextView creator, @NonNull ShapeTextView gems,
      @NonNull ImageView gender, @NonNull ShapeTextView heart, @NonNull PhotoView image,
      @NonNull ShapeTextView lock, @NonNull ConstraintLayout lockLayout,
      @NonNull ShapeTextView name) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.creator = creator;
    this.gems = gems;
    this.gender = gender;
    this.heart = heart;
    this.image = image;
    this.lock = lock;
    this.lockLayout = lockLayout;
    this.name = name;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching through addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_card_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical ID order, and id holds the current one when a break happens. For
    // example, if divider is missing, blurView, bottom_view and creator are found first, id is
    // R.id.divider, and the exception names divider.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // Required in the layout but not exposed as a field
      id = R.id.bottom_view;
      // bottomView is not used after this null check; the lookup exists only to make the view's
      // presence a condition of binding.
      ShapeView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.creator;
      ShapeTextView creator = ViewBindings.findChildViewById(rootView, id);
      if (creator == null) {
        break missingId;
      }

      // Required in the layout but not exposed as a field
      id = R.id.divider;
      ShapeTextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gems;
      ShapeTextView gems = ViewBindings.findChildViewById(rootView, id);
      if (gems == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.heart;
      ShapeTextView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lock;
      ShapeTextView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.lock_layout;
      ConstraintLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.name;
      ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // lockLayout is a separate ConstraintLayout found by ID; the cast here applies only to the
      // root.
      return new ItemCardPreviewBinding((ConstraintLayout) rootView, blurView, creator, gems,
          gender, heart, image, lock, lockLayout, name);
    }
    // The numeric ID of the first missing view becomes its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
