/*
 * Wraps the views of the group-role creation dialog layout in final fields, so callers reach each
 * widget without their own lookups. Callers get an instance from inflate, which builds the layout
 * from resources and hands the root to bind, or they call bind directly on a view that is already
 * inflated. bind looks up eighteen child views by ID in a fixed order and stops at the first one
 * that is absent, throwing with that ID's resource name. Only when every lookup succeeds does it
 * call the constructor, and the root must be a LinearLayout because bind casts it.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeRadioButton;
import com.bravonor.shape.widget.ShapeView;

/**
 * A view binding implementation for layout file dialog_create_group_role.xml.
 */
public final class DialogCreateGroupRoleBinding implements ViewBinding {
  /**
   * Root view of the layout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The 'add' view.
   */
  @NonNull
  public final ShapeButton addButton;

  /**
   * An ImageView.
   */
  @NonNull
  public final ImageFilterView avatar;

  /**
   * An ImageView.
   */
  @NonNull
  public final ImageView avatarRemove;

  /**
   * The 'back' view.
   */
  @NonNull
  public final ShapeButton backButton;

  /**
   * The 'confirm' view.
   */
  @NonNull
  public final ShapeButton confirmButton;

  /**
   * The 'confirmDisable' view.
   */
  @NonNull
  public final ShapeView confirmDisable;

  /**
   * An EditText for inputting text content.
   */
  @NonNull
  public final EditText descContent;

  /**
   * A simple TextView used to display information.
   */
  @NonNull
  public final TextView descCount;

  /**
   * The 'Female' radio button component.
   */
  @NonNull
  public final ShapeRadioButton femaleButton;

  /**
   * The radio group used to manage the 'gender' selection.
   */
  @NonNull
  public final RadioGroup genderGroup;

  /**
   * The 'keyboard_holder' view.
   */
  @NonNull
  public final Space keyboardHolder;

  /**
   * The 'Male' radio button component.
   */
  @NonNull
  public final ShapeRadioButton maleButton;

  /**
   * An EditText for inputting text content.
   */
  @NonNull
  public final EditText nameContent;

  /**
   * A simple TextView used to display information.
   */
  @NonNull
  public final TextView nameCount;

  /**
   * The 'Other' radio button component.
   */
  @NonNull
  public final ShapeRadioButton otherButton;

  /**
   * An EditText for inputting text content.
   */
  @NonNull
  public final EditText styleContent;

  /**
   * A simple TextView used to display information.
   */
  @NonNull
  public final TextView styleCount;

  /**
   * The 'top' view.
   */
  @NonNull
  public final ShapeView top;

  /**
   * Stores each view as given, with no checks. bind is the path that guarantees none is null, so
   * code that calls this constructor directly must ensure that itself.
   */
  public DialogCreateGroupRoleBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton addButton,
      @NonNull ImageFilterView avatar, @NonNull ImageView avatarRemove, @NonNull ShapeButton backButton,
      @NonNull ShapeButton confirmButton, @NonNull ShapeView confirmDisable,
      @NonNull EditText descContent, @NonNull TextView descCount,
      @NonNull ShapeRadioButton femaleButton, @NonNull RadioGroup genderGroup,
      @NonNull Space keyboardHolder, @NonNull ShapeRadioButton maleButton,
      @NonNull EditText nameContent, @NonNull TextView nameCount, @NonNull ShapeRadioButton otherButton,
      @NonNull EditText styleContent, @NonNull TextView styleCount, @NonNull ShapeView top) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.avatar = avatar;
    this.avatarRemove = avatarRemove;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.confirmDisable = confirmDisable;
    this.descContent = descContent;
    this.descCount = descCount;
    this.femaleButton = femaleButton;
    this.genderGroup = genderGroup;
    this.keyboardHolder = keyboardHolder;
    this.maleButton = maleButton;
    this.nameContent = nameContent;
    this.nameCount = nameCount;
    this.otherButton = otherButton;
    this.styleContent = styleContent;
    this.styleCount = styleCount;
    this.top = top;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, which is the view a dialog or parent
    // should display.
    return rootView;
  }

  @NonNull
  public static DialogCreateGroupRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateGroupRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes produce fitting LayoutParams. Attach
    // is false here so that inflate returns the layout's root rather than the parent, and
    // attaching is then done by hand. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_create_group_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateGroupRoleBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so that after a break out of the labeled block the error
    // message can name the view that was missing.
    int id;
    // Each break leaves this block early and skips the constructor call. Control never falls off
    // the end of the block, because the block ends in a return.
    missingId: {
      id = R.id.add;
      // findChildViewById searches the views under rootView, not rootView itself. Lookups run in
      // this order, so if both add and avatar were absent, only add would be reported.
      ShapeButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_remove;
      ImageView avatarRemove = ViewBindings.findChildViewById(rootView, id);
      if (avatarRemove == null) {
        break missingId;
      }

      id = R.id.back;
      ShapeButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmDisable;
      ShapeView confirmDisable = ViewBindings.findChildViewById(rootView, id);
      if (confirmDisable == null) {
        break missingId;
      }

      id = R.id.desc_content;
      EditText descContent = ViewBindings.findChildViewById(rootView, id);
      if (descContent == null) {
        break missingId;
      }

      id = R.id.desc_count;
      TextView descCount = ViewBindings.findChildViewById(rootView, id);
      if (descCount == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeRadioButton femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.gender_group;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.keyboard_holder;
      Space keyboardHolder = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHolder == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeRadioButton maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      // Field names do not always match IDs: the name ID fills nameContent, and the female, male
      // and other IDs fill the three radio-button fields.
      id = R.id.name;
      EditText nameContent = ViewBindings.findChildViewById(rootView, id);
      if (nameContent == null) {
        break missingId;
      }

      id = R.id.name_count;
      TextView nameCount = ViewBindings.findChildViewById(rootView, id);
      if (nameCount == null) {
        break missingId;
      }

      id = R.id.other;
      ShapeRadioButton otherButton = ViewBindings.findChildViewById(rootView, id);
      if (otherButton == null) {
        break missingId;
      }

      id = R.id.style_content;
      EditText styleContent = ViewBindings.findChildViewById(rootView, id);
      if (styleContent == null) {
        break missingId;
      }

      id = R.id.style_count;
      TextView styleCount = ViewBindings.findChildViewById(rootView, id);
      if (styleCount == null) {
        break missingId;
      }

      id = R.id.top;
      ShapeView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type passed to bind
      // fails here with a ClassCastException, even though all the children were found.
      return new DialogCreateGroupRoleBinding((LinearLayout) rootView, addButton, avatar,
          avatarRemove, backButton, confirmButton, confirmDisable, descContent, descCount,
          femaleButton, genderGroup, keyboardHolder, maleButton, nameContent, nameCount,
          otherButton, styleContent, styleCount, top);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, a
    // missing avatar view produces a message ending in id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers are not forced to handle it. It means the
    // inflated layout lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
