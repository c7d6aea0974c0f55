/*
 * Binds fragment_create_group_second, a LinearLayout root whose children include two add buttons,
 * four RecyclerViews, two GenerateItem headers, EditTexts with TextView counters, two RadioGroups
 * with ShapeRadioButtons, a ShapeLinearLayout, a Space, and a ShapeButton with a ShapeView.
 * inflate turns the layout resource into a view tree, and bind walks it id by id, stopping at the
 * first missing view. Only when every lookup succeeds does bind call the constructor, so an
 * instance made through bind has every field set. A failed lookup ends in a NullPointerException
 * carrying the missing id's resource name.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.GenerateItem;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeRadioButton;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

public final class FragmentCreateGroupSecondBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView addCover;

  @NonNull
  public final ShapeTextView addRelation;

  /**
   * Bound from R.id.confirm; the field name alone differs from the id, which matters when matching
   * it to the layout.
   */
  @NonNull
  public final ShapeButton confirmButton;

  @NonNull
  public final ShapeView confirmDisable;

  /**
   * A GenerateItem view bound from R.id.cover_title. roleTitle below is the same type, bound from
   * R.id.roleTitle.
   */
  @NonNull
  public final GenerateItem coverTitle;

  @NonNull
  public final RecyclerView covers;

  @NonNull
  public final TextView firstCount;

  @NonNull
  public final EditText firstMsg;

  @NonNull
  public final Space keyboardHolder;

  /**
   * Bound from R.id.ns_close. nsOpen comes from R.id.ns_open and nsfwGroup from R.id.nsfwGroup.
   */
  @NonNull
  public final ShapeRadioButton nsClose;

  @NonNull
  public final ShapeRadioButton nsOpen;

  @NonNull
  public final RadioGroup nsfwGroup;

  @NonNull
  public final ShapeRadioButton privacy;

  @NonNull
  public final RadioGroup publicGroup;

  /**
   * Bound from R.id.publicx, while privacy comes from R.id.privacy and publicGroup from
   * R.id.public_group. Look for the publicx id, not the field name, when editing the layout.
   */
  @NonNull
  public final ShapeRadioButton publicButton;

  @NonNull
  public final RecyclerView relations;

  @NonNull
  public final GenerateItem roleTitle;

  @NonNull
  public final RecyclerView roles;

  @NonNull
  public final EditText scenario;

  @NonNull
  public final TextView scenarioCount;

  @NonNull
  public final ShapeLinearLayout talkDescription;

  @NonNull
  public final RecyclerView talkers;

  /**
   * The argument order must match the call in bind, because many parameters share a type, such as
   * the four RecyclerViews, the two EditTexts and several ShapeRadioButtons. Swapping two of the
   * same type still compiles but stores the wrong views.
   */
  public FragmentCreateGroupSecondBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView addCover, @NonNull ShapeTextView addRelation,
      @NonNull ShapeButton confirmButton, @NonNull ShapeView confirmDisable,
      @NonNull GenerateItem coverTitle, @NonNull RecyclerView covers,
      @NonNull TextView firstCount, @NonNull EditText firstMsg, @NonNull Space keyboardHolder,
      @NonNull ShapeRadioButton nsClose, @NonNull ShapeRadioButton nsOpen,
      @NonNull RadioGroup nsfwGroup, @NonNull ShapeRadioButton privacy,
      @NonNull RadioGroup publicGroup, @NonNull ShapeRadioButton publicButton,
      @NonNull RecyclerView relations, @NonNull GenerateItem roleTitle,
      @NonNull RecyclerView roles, @NonNull EditText scenario, @NonNull TextView scenarioCount,
      @NonNull ShapeLinearLayout talkDescription, @NonNull RecyclerView talkers) {
    this.rootView = rootView;
    this.addCover = addCover;
    this.addRelation = addRelation;
    this.confirmButton = confirmButton;
    this.confirmDisable = confirmDisable;
    this.coverTitle = coverTitle;
    this.covers = covers;
    this.firstCount = firstCount;
    this.firstMsg = firstMsg;
    this.keyboardHolder = keyboardHolder;
    this.nsClose = nsClose;
    this.nsOpen = nsOpen;
    this.nsfwGroup = nsfwGroup;
    this.privacy = privacy;
    this.publicGroup = publicGroup;
    this.publicButton = publicButton;
    this.relations = relations;
    this.roleTitle = roleTitle;
    this.roles = roles;
    this.scenario = scenario;
    this.scenarioCount = scenarioCount;
    this.talkDescription = talkDescription;
    this.talkers = talkers;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateGroupSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateGroupSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching and then added to parent only if attachToParent is
    // true. In that case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_create_group_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateGroupSecondBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that after any break it holds the id that was just
    // searched for and not found.
    int id;
    missingId: {
      // Lookups run from top to bottom, and the first null breaks out at once; the views already
      // found are then dropped and no binding object exists.
      id = R.id.add_cover;
      ShapeTextView addCover = ViewBindings.findChildViewById(rootView, id);
      if (addCover == null) {
        break missingId;
      }

      id = R.id.add_relation;
      ShapeTextView addRelation = ViewBindings.findChildViewById(rootView, id);
      if (addRelation == null) {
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

      id = R.id.cover_title;
      GenerateItem coverTitle = ViewBindings.findChildViewById(rootView, id);
      if (coverTitle == null) {
        break missingId;
      }

      id = R.id.covers;
      RecyclerView covers = ViewBindings.findChildViewById(rootView, id);
      if (covers == null) {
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

      // Worked case: if ns_close, ns_open and nsf are all found but nsfwGroup is not, the break
      // leaves id at R.id.nsfwGroup, and public_group and the later ids are never searched.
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

      id = R.id.public_group;
      RadioGroup publicGroup = ViewBindings.findChildViewById(rootView, id);
      if (publicGroup == null) {
        break missingId;
      }

      id = R.id.publicx;
      ShapeRadioButton publicButton = ViewBindings.findChildViewById(rootView, id);
      if (publicButton == null) {
        break missingId;
      }

      id = R.id.relations;
      RecyclerView relations = ViewBindings.findChildViewById(rootView, id);
      if (relations == null) {
        break missingId;
      }

      id = R.id.roleTitle;
      GenerateItem roleTitle = ViewBindings.findChildViewById(rootView, id);
      if (roleTitle == null) {
        break missingId;
      }

      id = R.id.roles;
      RecyclerView roles = ViewBindings.findChildViewById(rootView, id);
      if (roles == null) {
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

      // The root cast runs only after every child check has passed. A layout whose root is not a
      // LinearLayout therefore fails with a ClassCastException rather than the missing-view
      // message.
      return new FragmentCreateGroupSecondBinding((LinearLayout) rootView, addCover, addRelation,
          confirmButton, confirmDisable, coverTitle, covers, firstCount, firstMsg, keyboardHolder,
          nsClose, nsOpen, nsfwGroup, privacy, publicGroup, publicButton, relations, roleTitle,
          roles, scenario, scenarioCount, talkDescription, talkers);
    }
    // Turns the failed id into its "package:id/name" resource name so the message says which view
    // the layout lacks, for example one ending in "id/nsfwGroup".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
