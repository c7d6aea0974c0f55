/*
 * Binds the multi-step role-creation screen's layout to typed view references. inflate builds the
 * tree from R.layout.activity_role_create and passes the root to bind. bind requires fifteen ids,
 * including a fragment container and a status bar that are not kept as fields. It passes the
 * remaining thirteen views, root included, to the constructor. The five step labels and five
 * triangle views are stored as numbered pairs, and a missing id ends binding with a
 * NullPointerException naming it.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.StatusBarView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityRoleCreateBinding implements ViewBinding {
  /**
   * Root searched by bind and cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ShapeTextView step1;

  @NonNull
  public final ShapeTextView step2;

  @NonNull
  public final ShapeTextView step3;

  @NonNull
  public final ShapeTextView step4;

  @NonNull
  public final ShapeTextView step5;

  /**
   * Filled from the view with id tri1; the triangle fields take ids tri1 to tri5, so the field
   * names do not match the layout ids.
   */
  @NonNull
  public final View triangle1;

  @NonNull
  public final View triangle2;

  @NonNull
  public final View triangle3;

  @NonNull
  public final View triangle4;

  @NonNull
  public final View triangle5;

  /**
   * Only assigns fields. Argument order must match the call in bind, where tri1 through tri5 map
   * onto triangle1 through triangle5.
   */
  public ActivityRoleCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView delete, @NonNull ShapeTextView step1, @NonNull ShapeTextView step2,
      @NonNull ShapeTextView step3, @NonNull ShapeTextView step4, @NonNull ShapeTextView step5,
      @NonNull View triangle1, @NonNull View triangle2, @NonNull View triangle3,
      @NonNull View triangle4, @NonNull View triangle5) {
    this.rootView = rootView;
    this.back = back;
    this.delete = delete;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.step5 = step5;
    this.triangle1 = triangle1;
    this.triangle2 = triangle2;
    this.triangle3 = triangle3;
    this.triangle4 = triangle4;
    this.triangle5 = triangle5;
  }

  /**
   * Returns the stored root, per ViewBinding.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoleCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent or parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so inflate returns the layout root instead of parent, giving
    // bind the right tree to search.
    View root = inflater.inflate(R.layout.activity_role_create, parent, false);
    // attachToParent true with a null parent throws at addView, since parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRoleCreateBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it on the first missing view; later ids go
      // unchecked.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The fragment container must exist for binding to succeed, but no field keeps it, so code
      // needing it must look it up by id itself.
      id = R.id.fragments;
      FragmentContainerView fragments = ViewBindings.findChildViewById(rootView, id);
      if (fragments == null) {
        break missingId;
      }

      // Required like the other views, though the constructor receives no reference to it.
      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.step1;
      ShapeTextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      ShapeTextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      ShapeTextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      ShapeTextView step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step5;
      ShapeTextView step5 = ViewBindings.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }

      // Lookups of the numbered views run in ascending order, so with several missing, the
      // lowest-numbered one is reported.
      id = R.id.tri1;
      View tri1 = ViewBindings.findChildViewById(rootView, id);
      if (tri1 == null) {
        break missingId;
      }

      id = R.id.tri2;
      View tri2 = ViewBindings.findChildViewById(rootView, id);
      if (tri2 == null) {
        break missingId;
      }

      id = R.id.tri3;
      View tri3 = ViewBindings.findChildViewById(rootView, id);
      if (tri3 == null) {
        break missingId;
      }

      id = R.id.tri4;
      View tri4 = ViewBindings.findChildViewById(rootView, id);
      if (tri4 == null) {
        break missingId;
      }

      id = R.id.tri5;
      View tri5 = ViewBindings.findChildViewById(rootView, id);
      if (tri5 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; thirteen views go to the constructor, and
      // a root that is not a ConstraintLayout fails the cast.
      return new ActivityRoleCreateBinding((ConstraintLayout) rootView, back, delete, step1, step2,
          step3, step4, step5, tri1, tri2, tri3, tri4, tri5);
    }
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
