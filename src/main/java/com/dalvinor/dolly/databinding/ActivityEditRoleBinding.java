/*
 * Binds the role-editing form, which has a nickname field with a count label, a description field,
 * three radio buttons in a gender RadioGroup, a save button and a scroll container, to typed
 * fields. inflate builds R.layout.activity_edit_role and delegates to bind. bind confirms that
 * each required child exists before the constructor runs, or throws with the name of the missing
 * ID. getRoot returns the LinearLayout at the top of the layout, which is the view to pass to
 * setContentView or to a parent.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeRadioButton;

public final class ActivityEditRoleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeEditText description;

  @NonNull
  public final ShapeRadioButton female;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final ShapeRadioButton male;

  @NonNull
  public final TextView nameCount;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final ShapeRadioButton other;

  @NonNull
  public final ShapeButton save;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Does no lookups or null checks and just stores the references. Callers that build it directly
   * must supply views from the same inflated tree.
   */
  public ActivityEditRoleBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeEditText description, @NonNull ShapeRadioButton female,
      @NonNull RadioGroup genderGroup, @NonNull ShapeRadioButton male, @NonNull TextView nameCount,
      @NonNull EditText nickname, @NonNull ShapeRadioButton other, @NonNull ShapeButton save,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.description = description;
    this.female = female;
    this.genderGroup = genderGroup;
    this.male = male;
    this.nameCount = nameCount;
    this.nickname = nickname;
    this.other = other;
    this.save = save;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached by the inflater. It is attached
    // only through the explicit addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_edit_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditRoleBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so the code after the labeled block can name whichever lookup
    // failed.
    int id;
    // Lookups run top to bottom and the first null breaks out, so later IDs are never searched. If
    // description and save were both missing, the message would name description only.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.description;
      ShapeEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeRadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.gender_group;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeRadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.name_count;
      TextView nameCount = ViewBindings.findChildViewById(rootView, id);
      if (nameCount == null) {
        break missingId;
      }

      id = R.id.nickname;
      EditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.other;
      ShapeRadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityEditRoleBinding((LinearLayout) rootView, description, female, genderGroup,
          male, nameCount, nickname, other, save, scrollView);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the message. It
    // runs only on the failure path, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
