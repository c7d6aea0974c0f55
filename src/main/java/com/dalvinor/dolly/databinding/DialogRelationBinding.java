/*
 * Holds typed references to the relation dialog's views under a ConstraintLayout root. Most views
 * come in left and right pairs: left/right, leftDisable/rightDisable, leftRoles/rightRoles,
 * nameLeft/nameRight and roleLeft/roleRight. The rest are a confirm button with its frame and
 * disable view, an edit text, close and dismiss views, and a keyboard Space. inflate builds the
 * tree and hands its root to bind. bind checks 22 ids in a fixed order and returns an instance
 * only when all of them resolve; otherwise it throws, naming the first id it could not find.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.GenerateItem;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

public final class DialogRelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton confirm;

  @NonNull
  public final ShapeView confirmDisable;

  @NonNull
  public final FrameLayout confirmFrame;

  @NonNull
  public final View dismissRoot;

  @NonNull
  public final Space keyboardHolder;

  @NonNull
  public final ShapeLinearLayout left;

  @NonNull
  public final ShapeView leftDisable;

  @NonNull
  public final RecyclerView leftRoles;

  @NonNull
  public final ShapeTextView nameLeft;

  @NonNull
  public final ShapeTextView nameRight;

  @NonNull
  public final View relationClose;

  @NonNull
  public final ShapeEditText relationContent;

  @NonNull
  public final ShapeLinearLayout right;

  @NonNull
  public final ShapeView rightDisable;

  @NonNull
  public final RecyclerView rightRoles;

  @NonNull
  public final ImageFilterView roleLeft;

  @NonNull
  public final ImageFilterView roleRight;

  public DialogRelationBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton confirm,
      @NonNull ShapeView confirmDisable, @NonNull FrameLayout confirmFrame,
      @NonNull View dismissRoot, @NonNull Space keyboardHolder, @NonNull ShapeLinearLayout left,
      @NonNull ShapeView leftDisable, @NonNull RecyclerView leftRoles,
      @NonNull ShapeTextView nameLeft, @NonNull ShapeTextView nameRight,
      @NonNull View relationClose, @NonNull ShapeEditText relationContent,
      @NonNull ShapeLinearLayout right, @NonNull ShapeView rightDisable,
      @NonNull RecyclerView rightRoles, @NonNull ImageFilterView roleLeft,
      @NonNull ImageFilterView roleRight) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.confirmDisable = confirmDisable;
    this.confirmFrame = confirmFrame;
    this.dismissRoot = dismissRoot;
    this.keyboardHolder = keyboardHolder;
    this.left = left;
    this.leftDisable = leftDisable;
    this.leftRoles = leftRoles;
    this.nameLeft = nameLeft;
    this.nameRight = nameRight;
    this.relationClose = relationClose;
    this.relationContent = relationContent;
    this.right = right;
    this.rightDisable = rightDisable;
    this.rightRoles = rightRoles;
    this.roleLeft = roleLeft;
    this.roleRight = roleRight;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens below, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRelationBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so whichever break fires, the code after the block
    // reports the id that failed.
    int id;
    missingId: {
      // anchor is looked up only to require its presence; the constructor does not receive it.
      id = R.id.anchor;
      ShapeView anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.confirm;
      // The lookup's type follows the variable it is assigned to. If confirm exists but is not a
      // ShapeButton, the assignment throws ClassCastException rather than reaching the
      // missing-view path.
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmDisable;
      ShapeView confirmDisable = ViewBindings.findChildViewById(rootView, id);
      if (confirmDisable == null) {
        break missingId;
      }

      id = R.id.confirmFrame;
      FrameLayout confirmFrame = ViewBindings.findChildViewById(rootView, id);
      if (confirmFrame == null) {
        break missingId;
      }

      id = R.id.dismissRoot;
      View dismissRoot = ViewBindings.findChildViewById(rootView, id);
      if (dismissRoot == null) {
        break missingId;
      }

      // is and is1 must exist as TextViews; like anchor, ss and titleItem, they are checked but
      // not stored.
      id = R.id.is;
      TextView is = ViewBindings.findChildViewById(rootView, id);
      if (is == null) {
        break missingId;
      }

      id = R.id.is1;
      TextView is1 = ViewBindings.findChildViewById(rootView, id);
      if (is1 == null) {
        break missingId;
      }

      id = R.id.keyboard_holder;
      Space keyboardHolder = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHolder == null) {
        break missingId;
      }

      id = R.id.left;
      ShapeLinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.left_disable;
      ShapeView leftDisable = ViewBindings.findChildViewById(rootView, id);
      if (leftDisable == null) {
        break missingId;
      }

      id = R.id.left_roles;
      RecyclerView leftRoles = ViewBindings.findChildViewById(rootView, id);
      if (leftRoles == null) {
        break missingId;
      }

      id = R.id.name_left;
      ShapeTextView nameLeft = ViewBindings.findChildViewById(rootView, id);
      if (nameLeft == null) {
        break missingId;
      }

      id = R.id.name_right;
      ShapeTextView nameRight = ViewBindings.findChildViewById(rootView, id);
      if (nameRight == null) {
        break missingId;
      }

      id = R.id.relation_close;
      View relationClose = ViewBindings.findChildViewById(rootView, id);
      if (relationClose == null) {
        break missingId;
      }

      id = R.id.relationContent;
      ShapeEditText relationContent = ViewBindings.findChildViewById(rootView, id);
      if (relationContent == null) {
        break missingId;
      }

      id = R.id.right;
      ShapeLinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_disable;
      ShapeView rightDisable = ViewBindings.findChildViewById(rootView, id);
      if (rightDisable == null) {
        break missingId;
      }

      id = R.id.right_roles;
      RecyclerView rightRoles = ViewBindings.findChildViewById(rootView, id);
      if (rightRoles == null) {
        break missingId;
      }

      id = R.id.role_left;
      ImageFilterView roleLeft = ViewBindings.findChildViewById(rootView, id);
      if (roleLeft == null) {
        break missingId;
      }

      id = R.id.role_right;
      ImageFilterView roleRight = ViewBindings.findChildViewById(rootView, id);
      if (roleRight == null) {
        break missingId;
      }

      // Because ss and titleItem come last, a layout missing only these views still fails, but
      // only after all earlier lookups have succeeded.
      id = R.id.ss;
      Space ss = ViewBindings.findChildViewById(rootView, id);
      if (ss == null) {
        break missingId;
      }

      id = R.id.titleItem;
      GenerateItem titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      // Five of the 22 looked-up views (anchor, is, is1, ss, titleItem) are not passed on; the
      // other 17 go in constructor order.
      return new DialogRelationBinding((ConstraintLayout) rootView, confirm, confirmDisable,
          confirmFrame, dismissRoot, keyboardHolder, left, leftDisable, leftRoles, nameLeft,
          nameRight, relationClose, relationContent, right, rightDisable, rightRoles, roleLeft,
          roleRight);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id. The exception type is NullPointerException even though no null dereference
    // occurred.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
