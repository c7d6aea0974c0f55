/*
 * Binds the R.layout.item_generated layout, rooted at a ConstraintLayout, to ten typed child views
 * held in final fields. The inflate overloads create the tree and pass its root to bind. bind
 * resolves twelve ids in a fixed sequence and builds the binding only after every one is found, so
 * no field is ever null. The first id that fails stops the sequence, and its resource name is
 * reported in a NullPointerException. Because all lookups happen once in bind, callers can reuse
 * the fields without searching the tree again.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemGeneratedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ShapeTextView cardNum;

  @NonNull
  public final ShapeTextView edit;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final ShapeTextView heartCount;

  /**
   * ImageFilterView is the image view from the ConstraintLayout library's utils package, bound
   * from R.id.image.
   */
  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final TextView introduce;

  @NonNull
  public final ShapeTextView nickname;

  @NonNull
  public final ImageView notSafeLabel;

  @NonNull
  public final ImageView status;

  /**
   * The argument order must match the call in bind: root first, then the ten views in the same
   * order as the fields.
   */
  public ItemGeneratedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorName,
      @NonNull ShapeTextView cardNum, @NonNull ShapeTextView edit, @NonNull ImageView gender,
      @NonNull ShapeTextView heartCount, @NonNull ImageFilterView image,
      @NonNull TextView introduce, @NonNull ShapeTextView nickname, @NonNull ImageView notSafeLabel,
      @NonNull ImageView status) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.cardNum = cardNum;
    this.edit = edit;
    this.gender = gender;
    this.heartCount = heartCount;
    this.image = image;
    this.introduce = introduce;
    this.nickname = nickname;
    this.notSafeLabel = notSafeLabel;
    this.status = status;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeneratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent still supplies its
    // layout parameters. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_generated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneratedBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The twelve lookups run from author_name through top, and all of them, including background
    // and top, must resolve before the binding is built. For example, if card_num and status are
    // both missing, the exception names card_num because it is checked first.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.background;
      ShapeFrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.card_num;
      ShapeTextView cardNum = ViewBindings.findChildViewById(rootView, id);
      if (cardNum == null) {
        break missingId;
      }

      id = R.id.edit;
      ShapeTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.heart_count;
      ShapeTextView heartCount = ViewBindings.findChildViewById(rootView, id);
      if (heartCount == null) {
        break missingId;
      }

      id = R.id.image;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.introduce;
      TextView introduce = ViewBindings.findChildViewById(rootView, id);
      if (introduce == null) {
        break missingId;
      }

      id = R.id.nickname;
      ShapeTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.not_safe_label;
      ImageView notSafeLabel = ViewBindings.findChildViewById(rootView, id);
      if (notSafeLabel == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.top;
      Space top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after every lookup has succeeded. A root of
      // another type therefore fails with ClassCastException rather than with the missing-view
      // exception.
      return new ItemGeneratedBinding((ConstraintLayout) rootView, authorName, cardNum, edit,
          gender, heartCount, image, introduce, nickname, notSafeLabel, status);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message
    // identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
