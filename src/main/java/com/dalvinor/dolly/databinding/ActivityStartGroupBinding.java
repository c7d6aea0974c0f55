/*
 * Binds a layout with a LinearLayout root to typed references for its edit fields, count labels,
 * radio groups, radio buttons, image views and three RecyclerViews. inflate builds the tree from
 * activity_start_group and hands it to bind. bind verifies 35 IDs one after another and constructs
 * the binding only when every one is found. The instance holds only final view references, set
 * once in the constructor, and no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.GenerateItem;
import com.dalvinor.dolly.widget.StatusBarView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeRadioButton;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

public final class ActivityStartGroupBinding implements ViewBinding {
  /**
   * Declared as LinearLayout because bind casts the root to it; a layout whose outermost view is
   * another class fails with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView addCover;

  @NonNull
  public final ShapeTextView addRelation;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ImageView avatarRemove;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeButton confirm;

  @NonNull
  public final ShapeView confirmDisable;

  @NonNull
  public final GenerateItem coverTitle;

  @NonNull
  public final RecyclerView covers;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView descCount;

  @NonNull
  public final EditText description;

  @NonNull
  public final ShapeRadioButton fantasy;

  @NonNull
  public final TextView firstCount;

  @NonNull
  public final EditText firstMsg;

  @NonNull
  public final Space keyboardHolder;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameCount;

  @NonNull
  public final ShapeRadioButton nsClose;

  @NonNull
  public final ShapeRadioButton nsOpen;

  @NonNull
  public final LinearLayout nsf;

  @NonNull
  public final RadioGroup nsfwGroup;

  @NonNull
  public final ShapeRadioButton privacy;

  @NonNull
  public final ShapeView pubDisable;

  @NonNull
  public final RadioGroup publicGroup;

  @NonNull
  public final ShapeRadioButton publicx;

  @NonNull
  public final ShapeRadioButton real;

  @NonNull
  public final RecyclerView relations;

  @NonNull
  public final EditText scenario;

  @NonNull
  public final TextView scenarioCount;

  @NonNull
  public final ShapeLinearLayout talkDescription;

  @NonNull
  public final RecyclerView talkers;

  @NonNull
  public final RadioGroup typeGroup;

  /**
   * Arguments are positional and many share a type, for example six ShapeRadioButton and four
   * EditText parameters. Swapping two of them compiles but silently wires the wrong views, so keep
   * the order in step with the call at the end of bind. No null checks happen here.
   */
  public ActivityStartGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView addCover, @NonNull ShapeTextView addRelation,
      @NonNull ImageFilterView avatar, @NonNull ImageView avatarRemove, @NonNull ImageView back,
      @NonNull ShapeButton confirm, @NonNull ShapeView confirmDisable,
      @NonNull GenerateItem coverTitle, @NonNull RecyclerView covers, @NonNull ImageView delete,
      @NonNull TextView descCount, @NonNull EditText description,
      @NonNull ShapeRadioButton fantasy, @NonNull TextView firstCount, @NonNull EditText firstMsg,
      @NonNull Space keyboardHolder, @NonNull EditText name, @NonNull TextView nameCount,
      @NonNull ShapeRadioButton nsClose, @NonNull ShapeRadioButton nsOpen, @NonNull LinearLayout nsf,
      @NonNull RadioGroup nsfwGroup, @NonNull ShapeRadioButton privacy,
      @NonNull ShapeView pubDisable, @NonNull RadioGroup publicGroup,
      @NonNull ShapeRadioButton publicx, @NonNull ShapeRadioButton real,
      @NonNull RecyclerView relations, @NonNull EditText scenario, @NonNull TextView scenarioCount,
      @NonNull ShapeLinearLayout talkDescription, @NonNull RecyclerView talkers,
      @NonNull RadioGroup typeGroup) {
    this.rootView = rootView;
    this.addCover = addCover;
    this.addRelation = addRelation;
    this.avatar = avatar;
    this.avatarRemove = avatarRemove;
    this.back = back;
    this.confirm = confirm;
    this.confirmDisable = confirmDisable;
    this.coverTitle = coverTitle;
    this.covers = covers;
    this.delete = delete;
    this.descCount = descCount;
    this.description = description;
    this.fantasy = fantasy;
    this.firstCount = firstCount;
    this.firstMsg = firstMsg;
    this.keyboardHolder = keyboardHolder;
    this.name = name;
    this.nameCount = nameCount;
    this.nsClose = nsClose;
    this.nsOpen = nsOpen;
    this.nsf = nsf;
    this.nsfwGroup = nsfwGroup;
    this.privacy = privacy;
    this.pubDisable = pubDisable;
    this.publicGroup = publicGroup;
    this.publicx = publicx;
    this.real = real;
    this.relations = relations;
    this.scenario = scenario;
    this.scenarioCount = scenarioCount;
    this.talkDescription = talkDescription;
    this.talkers = talkers;
    this.typeGroup = typeGroup;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so the root's layout_
   * attributes are not applied.
   */
  @NonNull
  public static ActivityStartGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the new root rather than the
    // parent; bind must receive the root.
    View root = inflater.inflate(R.layout.activity_start_group, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Use this for a tree inflated elsewhere. The argument must be the layout's root, since lookups
   * search beneath it and the final cast targets it.
   */
  @NonNull
  public static ActivityStartGroupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in a fixed order and id tracks the one in progress, so only the first absent
      // view is reported. A layout missing both avatar and talkers reports avatar and never
      // reaches talkers.
      id = R.id.add_cover;
      // findChildViewById returns an unchecked generic type, so a view with this ID but a
      // different class fails with ClassCastException at this assignment rather than with the
      // missing-view error.
      ShapeTextView addCover = ViewBindings.findChildViewById(rootView, id);
      if (addCover == null) {
        break missingId;
      }

      id = R.id.add_relation;
      ShapeTextView addRelation = ViewBindings.findChildViewById(rootView, id);
      if (addRelation == null) {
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
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmDisable;
      ShapeView confirmDisable = ViewBindings.findChildViewById(rootView, id);
      if (confirmDisable == null) {
        break missingId;
      }

      id = R.id.cover_title;
      GenerateItem coverTitle = ViewBindings.findChildViewById(rootView, id);
      if (coverTitle == null) {
        break missingId;
      }

      // covers, relations and talkers are the three RecyclerView references; this class only
      // locates them and sets no adapter or layout manager.
      id = R.id.covers;
      RecyclerView covers = ViewBindings.findChildViewById(rootView, id);
      if (covers == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.desc_count;
      TextView descCount = ViewBindings.findChildViewById(rootView, id);
      if (descCount == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fantasy;
      ShapeRadioButton fantasy = ViewBindings.findChildViewById(rootView, id);
      if (fantasy == null) {
        break missingId;
      }

      id = R.id.first_count;
      TextView firstCount = ViewBindings.findChildViewById(rootView, id);
      if (firstCount == null) {
        break missingId;
      }

      id = R.id.first_msg;
      EditText firstMsg = ViewBindings.findChildViewById(rootView, id);
      if (firstMsg == null) {
        break missingId;
      }

      id = R.id.keyboard_holder;
      Space keyboardHolder = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHolder == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_count;
      TextView nameCount = ViewBindings.findChildViewById(rootView, id);
      if (nameCount == null) {
        break missingId;
      }

      id = R.id.ns_close;
      ShapeRadioButton nsClose = ViewBindings.findChildViewById(rootView, id);
      if (nsClose == null) {
        break missingId;
      }

      id = R.id.ns_open;
      ShapeRadioButton nsOpen = ViewBindings.findChildViewById(rootView, id);
      if (nsOpen == null) {
        break missingId;
      }

      id = R.id.nsf;
      LinearLayout nsf = ViewBindings.findChildViewById(rootView, id);
      if (nsf == null) {
        break missingId;
      }

      // RadioGroup references are bound as well as the individual ShapeRadioButton views, so
      // callers can work with either a group's checked ID or a single button.
      id = R.id.nsfwGroup;
      RadioGroup nsfwGroup = ViewBindings.findChildViewById(rootView, id);
      if (nsfwGroup == null) {
        break missingId;
      }

      id = R.id.privacy;
      ShapeRadioButton privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.pubDisable;
      ShapeView pubDisable = ViewBindings.findChildViewById(rootView, id);
      if (pubDisable == null) {
        break missingId;
      }

      id = R.id.public_group;
      RadioGroup publicGroup = ViewBindings.findChildViewById(rootView, id);
      if (publicGroup == null) {
        break missingId;
      }

      id = R.id.publicx;
      ShapeRadioButton publicx = ViewBindings.findChildViewById(rootView, id);
      if (publicx == null) {
        break missingId;
      }

      id = R.id.real;
      ShapeRadioButton real = ViewBindings.findChildViewById(rootView, id);
      if (real == null) {
        break missingId;
      }

      id = R.id.relations;
      RecyclerView relations = ViewBindings.findChildViewById(rootView, id);
      if (relations == null) {
        break missingId;
      }

      id = R.id.scenario;
      EditText scenario = ViewBindings.findChildViewById(rootView, id);
      if (scenario == null) {
        break missingId;
      }

      id = R.id.scenario_count;
      TextView scenarioCount = ViewBindings.findChildViewById(rootView, id);
      if (scenarioCount == null) {
        break missingId;
      }

      // scrollRoot must be present for bind to succeed, though no field keeps it and the
      // constructor never receives it.
      id = R.id.scrollRoot;
      LinearLayout scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      // statusBar is likewise required by this check but not stored. Because of it and scrollRoot,
      // 35 IDs are checked while 33 views reach the constructor.
      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.talk_description;
      ShapeLinearLayout talkDescription = ViewBindings.findChildViewById(rootView, id);
      if (talkDescription == null) {
        break missingId;
      }

      id = R.id.talkers;
      RecyclerView talkers = ViewBindings.findChildViewById(rootView, id);
      if (talkers == null) {
        break missingId;
      }

      // typeGroup is the last lookup; getting past it means all 35 required views were found.
      id = R.id.typeGroup;
      RadioGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, matching the field type. The argument order
      // must match the constructor's parameter list exactly.
      return new ActivityStartGroupBinding((LinearLayout) rootView, addCover, addRelation, avatar,
          avatarRemove, back, confirm, confirmDisable, coverTitle, covers, delete, descCount,
          description, fantasy, firstCount, firstMsg, keyboardHolder, name, nameCount, nsClose,
          nsOpen, nsf, nsfwGroup, privacy, pubDisable, publicGroup, publicx, real, relations,
          scenario, scenarioCount, talkDescription, talkers, typeGroup);
    }
    // Reached only through a break out of the labeled block. id still holds the failed lookup, and
    // getResourceName turns it into package:id/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
