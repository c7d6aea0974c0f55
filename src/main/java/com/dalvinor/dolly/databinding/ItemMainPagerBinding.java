/*
 * Holds typed references to the views of the item_main_pager layout so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id, casts the root to ShapeConstraintLayout and returns
 * a binding whose fields are fixed for its lifetime. If any of the twelve ids it checks is absent,
 * bind throws instead of returning a partly filled binding. Ten of those views are kept as fields,
 * and two more are only checked for presence.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeConstraintLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

/**
 * Instances cannot change: every field is final and is set once by the constructor.
 */
public final class ItemMainPagerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts to this type, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView author;

  @NonNull
  public final ImageFilterView background;

  @NonNull
  public final ShapeTextView cards;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final ImageView like;

  @NonNull
  public final ShapeTextView likeNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView notSafeLabel;

  @NonNull
  public final LinearLayout roleTag;

  /**
   * Stores the given views without checking them. bind is the path that ensures none is null, so
   * code building one directly must ensure that itself.
   */
  public ItemMainPagerBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView author, @NonNull ImageFilterView background,
      @NonNull ShapeTextView cards, @NonNull TextView desc, @NonNull ImageView gender,
      @NonNull ImageView like, @NonNull ShapeTextView likeNum, @NonNull TextView name,
      @NonNull ImageView notSafeLabel, @NonNull LinearLayout roleTag) {
    this.rootView = rootView;
    this.author = author;
    this.background = background;
    this.cards = cards;
    this.desc = desc;
    this.gender = gender;
    this.like = like;
    this.likeNum = likeNum;
    this.name = name;
    this.notSafeLabel = notSafeLabel;
    this.roleTag = roleTag;
  }

  @Override
  @NonNull
  public final ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. The parent still supplies
    // layout params for the root, and attaching is done by hand below, so bind always receives
    // this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_main_pager, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainPagerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when the block is left early it names the first view that
    // was not found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path.
    // Completing the block returns the binding.
    missingId: {
      id = R.id.author;
      // Searches below rootView for the child with this id; null means the layout lacks it.
      ShapeTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.background;
      ImageFilterView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cards;
      ShapeTextView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeNum;
      ShapeTextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      // This Space and the shadow view below must exist for binding to succeed, but neither is
      // stored in a field.
      id = R.id.max;
      Space max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.shadow;
      ShapeView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a
      // ShapeConstraintLayout.
      return new ItemMainPagerBinding((ShapeConstraintLayout) rootView, author, background, cards,
          desc, gender, like, likeNum, name, notSafeLabel, roleTag);
    }
    // Turns the numeric id into its resource name. For example, a missing background yields a
    // message ending in id/background after its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws on the first missing view, so a mismatched layout fails here instead of producing a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
