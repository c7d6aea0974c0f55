/*
 * Binds the report screen's layout to typed view references. inflate builds the tree from
 * R.layout.activity_report and hands the root to bind, which resolves ten required ids in order
 * and passes each found view to the constructor. Unlike some sibling bindings, every view bind
 * checks becomes a field, so the field set matches the required ids exactly. A missing id raises a
 * NullPointerException naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ConstraintLayout by bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ShapeEditText des;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShapeEditText mailbox;

  @NonNull
  public final TextView numContact;

  @NonNull
  public final TextView numDes;

  @NonNull
  public final ShapeTextView orderFeedback;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeButton submit;

  /**
   * Stores references only. bind is what guarantees non-null views, so direct construction relies
   * on the caller.
   */
  public ActivityReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull ShapeEditText des, @NonNull ImageView icBack,
      @NonNull RecyclerView list, @NonNull ShapeEditText mailbox, @NonNull TextView numContact,
      @NonNull TextView numDes, @NonNull ShapeTextView orderFeedback, @NonNull Space space,
      @NonNull ShapeButton submit) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.des = des;
    this.icBack = icBack;
    this.list = list;
    this.mailbox = mailbox;
    this.numContact = numContact;
    this.numDes = numDes;
    this.orderFeedback = orderFeedback;
    this.space = space;
    this.submit = submit;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always gets false for attach so it returns the layout root, which bind needs to
    // search; attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report exactly which view was
      // missing; the first failure ends the search.
      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.des;
      ShapeEditText des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mailbox;
      ShapeEditText mailbox = ViewBindings.findChildViewById(rootView, id);
      if (mailbox == null) {
        break missingId;
      }

      id = R.id.num_contact;
      TextView numContact = ViewBindings.findChildViewById(rootView, id);
      if (numContact == null) {
        break missingId;
      }

      id = R.id.num_des;
      TextView numDes = ViewBindings.findChildViewById(rootView, id);
      if (numDes == null) {
        break missingId;
      }

      id = R.id.orderFeedback;
      ShapeTextView orderFeedback = ViewBindings.findChildViewById(rootView, id);
      if (orderFeedback == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Only reached when all ten views were found; a root that is not a ConstraintLayout fails
      // the cast.
      return new ActivityReportBinding((ConstraintLayout) rootView, backLayout, des, icBack, list,
          mailbox, numContact, numDes, orderFeedback, space, submit);
    }
    // getResourceName yields the full name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
