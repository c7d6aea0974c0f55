/*
 * Gives typed access to nine views of the item_square layout, whose root is a ConstraintLayout.
 * Both inflate overloads end in bind. bind looks up eleven child ids in alphabetical order,
 * returns a binding only when all are found, and otherwise throws with the first missing id. Two
 * of those lookups, background and top, only have to succeed and are not kept in fields.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ItemSquareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ShapeTextView cardNum;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final ShapeTextView heartCount;

  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final TextView introduce;

  @NonNull
  public final ShapeTextView nickname;

  @NonNull
  public final ImageView notSafeLabel;

  @NonNull
  public final LinearLayout roleTag;

  public ItemSquareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorName,
      @NonNull ShapeTextView cardNum, @NonNull ImageView gender,
      @NonNull ShapeTextView heartCount, @NonNull ImageFilterView image,
      @NonNull TextView introduce, @NonNull ShapeTextView nickname,
      @NonNull ImageView notSafeLabel, @NonNull LinearLayout roleTag) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.cardNum = cardNum;
    this.gender = gender;
    this.heartCount = heartCount;
    this.image = image;
    this.introduce = introduce;
    this.nickname = nickname;
    this.notSafeLabel = notSafeLabel;
    this.roleTag = roleTag;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the inflated root with parent's layout
    // params. Attaching then happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the failed view. If both
    // gender and top are missing, only gender is reported, because it comes first in this order.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      // background must be present for bind to succeed, even though no field holds it.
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

      id = R.id.role_tag;
      LinearLayout roleTag = ViewBindings.findChildViewById(rootView, id);
      if (roleTag == null) {
        break missingId;
      }

      // top is likewise required but not stored; a layout without it makes bind throw.
      id = R.id.top;
      Space top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. Several
      // arguments share a type (cardNum, heartCount and nickname; authorName and introduce; gender
      // and notSafeLabel), so reordering them here would compile yet bind the wrong views.
      return new ItemSquareBinding((ConstraintLayout) rootView, authorName, cardNum, gender,
          heartCount, image, introduce, nickname, notSafeLabel, roleTag);
    }
    // getResourceName maps the numeric id back to its resource name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
