/*
 * Gives typed access to the eleven child views of the activity_modify_info layout under a
 * LinearLayout root. These are the avatar, back icon, title, nickname field, a random-name icon, a
 * label, the gender RadioGroup with three buttons, and the save button. inflate creates the layout
 * and hands the root to bind, which finds every view by id in a fixed order. bind throws naming
 * the first missing view, so a returned binding has all eleven set.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;

/**
 * Binding for activity_modify_info. The gender RadioGroup holds male, female and other.
 */
public final class ActivityModifyInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * ImageFilterView comes from the ConstraintLayout library, so this layout depends on that
   * library being present.
   */
  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RadioButton female;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final TextView name1;

  @NonNull
  public final ImageView nameRandom;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final RadioButton other;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView title;

  /**
   * The constructor assigns all eleven views without checking them; callers that construct a
   * binding directly bypass the presence check in bind.
   */
  public ActivityModifyInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull ImageView back, @NonNull RadioButton female, @NonNull RadioGroup genderGroup,
      @NonNull RadioButton male, @NonNull TextView name1, @NonNull ImageView nameRandom,
      @NonNull EditText nickname, @NonNull RadioButton other, @NonNull Button save,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.back = back;
    this.female = female;
    this.genderGroup = genderGroup;
    this.male = male;
    this.name1 = name1;
    this.nameRandom = nameRandom;
    this.nickname = nickname;
    this.other = other;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the layout keeps the parent's layout params but is not
    // attached during inflation. It is attached afterwards only when attachToParent is true, and
    // that path throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_modify_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Before every lookup id is set to the view being sought, and a null result breaks out of the
    // labelled block with that id still set. The code after the block then names that view in the
    // exception. Lookups run in the order avatar, back, female, gender_group, male, name1,
    // name_random, nickname, other, save, title, so a layout missing both male and save reports
    // only male.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      // The gender buttons are looked up separately from genderGroup, searching the whole tree
      // under the root, so callers can use either the group or a single button.
      id = R.id.gender_group;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name_random;
      ImageView nameRandom = ViewBindings.findChildViewById(rootView, id);
      if (nameRandom == null) {
        break missingId;
      }

      id = R.id.nickname;
      EditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.other;
      RadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ActivityModifyInfoBinding((LinearLayout) rootView, avatar, back, female,
          genderGroup, male, name1, nameRandom, nickname, other, save, title);
    }
    // This is reached only through a break, with id holding the missing view's id, which is turned
    // into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
