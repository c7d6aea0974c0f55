/*
 * Gives direct, typed access to the views of the item_character_image layout so callers avoid
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind,
 * which checks that every required child id exists, casts the root to ConstraintLayout and builds
 * the binding. bind can also be called alone on a view that was inflated elsewhere. Ten child ids
 * are required, but only eight are kept as fields, so unlock and unlock_price must exist in the
 * layout even though the binding offers no handle to them.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

import eightbitlab.com.blurview.BlurView;

public final class ItemCharacterImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final ImageView imgOr;

  @NonNull
  public final ShapeTextView like;

  /**
   * A ConstraintLayout Group draws nothing itself; it lists other views by id, and its visibility
   * is applied to all of those views at once.
   */
  @NonNull
  public final Group lockCover;

  @NonNull
  public final ShapeTextView money;

  @NonNull
  public final TextView name;

  /**
   * Stores the views exactly as given without checking them; bind is the path that verifies each
   * one exists before calling this.
   */
  public ItemCharacterImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatar, @NonNull BlurView blurView, @NonNull ImageFilterView image,
      @NonNull ImageView imgOr, @NonNull ShapeTextView like, @NonNull Group lockCover,
      @NonNull ShapeTextView money, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.blurView = blurView;
    this.image = image;
    this.imgOr = imgOr;
    this.like = like;
    this.lockCover = lockCover;
    this.money = money;
    this.name = name;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and passing false keeps
    // the three-argument overload from calling addView on that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent,
    // which is what bind must receive; attaching is done by addView just below instead. The parent
    // is still passed so the root gets layout params suited to it. If attachToParent is true while
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_character_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_or;
      ImageView imgOr = ViewBindings.findChildViewById(rootView, id);
      if (imgOr == null) {
        break missingId;
      }

      id = R.id.like;
      ShapeTextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.lock_cover;
      Group lockCover = ViewBindings.findChildViewById(rootView, id);
      if (lockCover == null) {
        break missingId;
      }

      id = R.id.money;
      ShapeTextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // unlock and unlock_price are looked up only to require that they exist: their locals are
      // never passed to the constructor.
      id = R.id.unlock;
      ShapeTextView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.unlock_price;
      ShapeLinearLayout unlockPrice = ViewBindings.findChildViewById(rootView, id);
      if (unlockPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here, and only after all ten child lookups have passed.
      return new ItemCharacterImageBinding((ConstraintLayout) rootView, avatar, blurView, image,
          imgOr, like, lockCover, money, name);
    }
    // id still holds the value set just before the lookup that failed. For example, if only money
    // is missing, id is R.id.money and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
