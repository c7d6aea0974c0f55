/*
 * Binds the fragment_create_group_one layout: a LinearLayout root with an avatar image and a
 * remove icon, name and description EditTexts each paired with a TextView counter, a RadioGroup
 * and two ShapeRadioButtons, a Space, and a ShapeButton alongside a ShapeView. inflate builds the
 * tree from the layout resource and hands it to bind. bind resolves each child in a fixed order
 * and calls the constructor only after every lookup has succeeded. If any id is absent, no object
 * is created and a NullPointerException names the first missing resource.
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

public final class FragmentCreateGroupOneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ImageView avatarRemove;

  /**
   * Bound from R.id.confirm, while confirmDisable below comes from R.id.confirmDisable, so here
   * the field name and the id differ.
   */
  @NonNull
  public final ShapeButton confirmButton;

  @NonNull
  public final ShapeView confirmDisable;

  @NonNull
  public final TextView descCount;

  @NonNull
  public final EditText description;

  /**
   * Bound from R.id.fantasy. realButton likewise comes from R.id.real, and typeGroup from
   * R.id.typeGroup.
   */
  @NonNull
  public final ShapeRadioButton fantasyButton;

  @NonNull
  public final Space keyboardHolder;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameCount;

  @NonNull
  public final ShapeRadioButton realButton;

  @NonNull
  public final RadioGroup typeGroup;

  public FragmentCreateGroupOneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView avatar, @NonNull ImageView avatarRemove,
      @NonNull ShapeButton confirmButton, @NonNull ShapeView confirmDisable,
      @NonNull TextView descCount, @NonNull EditText description,
      @NonNull ShapeRadioButton fantasyButton, @NonNull Space keyboardHolder,
      @NonNull EditText name, @NonNull TextView nameCount, @NonNull ShapeRadioButton realButton,
      @NonNull RadioGroup typeGroup) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRemove = avatarRemove;
    this.confirmButton = confirmButton;
    this.confirmDisable = confirmDisable;
    this.descCount = descCount;
    this.description = description;
    this.fantasyButton = fantasyButton;
    this.keyboardHolder = keyboardHolder;
    this.name = name;
    this.nameCount = nameCount;
    this.realButton = realButton;
    this.typeGroup = typeGroup;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateGroupOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateGroupOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards only on request. With attachToParent
    // true and a null parent, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_create_group_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateGroupOneBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the throw below can name it.
    int id;
    missingId: {
      // Lookups run in field order. If avatar and avatarRemove are found but confirm is missing,
      // the break leaves id as R.id.confirm and the later ids are never searched.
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
      ShapeRadioButton fantasyButton = ViewBindings.findChildViewById(rootView, id);
      if (fantasyButton == null) {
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

      id = R.id.real;
      ShapeRadioButton realButton = ViewBindings.findChildViewById(rootView, id);
      if (realButton == null) {
        break missingId;
      }

      id = R.id.typeGroup;
      RadioGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException, after all child lookups have passed.
      return new FragmentCreateGroupOneBinding((LinearLayout) rootView, avatar, avatarRemove,
          confirmButton, confirmDisable, descCount, description, fantasyButton, keyboardHolder,
          name, nameCount, realButton, typeGroup);
    }
    // getResourceName returns the full "package:type/entry" form, so for the case above the
    // message ends in "id/confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
