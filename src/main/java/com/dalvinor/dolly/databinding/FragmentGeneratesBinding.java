/*
 * Binds fragment_generates, a LinearLayout root with a RadioGroup and three ShapeRadioButtons
 * exposed as final fields. inflate creates the tree from the layout and passes it to bind. bind
 * resolves each id in a fixed order and builds the object only if all are found; otherwise it
 * throws a NullPointerException with the missing id's resource name.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeRadioButton;

public final class FragmentGeneratesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.ocache; privateOption and publicOption come from R.id.opri and R.id.opub, so
   * the ids do not match the field names.
   */
  @NonNull
  public final ShapeRadioButton cacheOption;

  @NonNull
  public final ShapeRadioButton privateOption;

  @NonNull
  public final ShapeRadioButton publicOption;

  @NonNull
  public final RadioGroup radioGroup;

  public FragmentGeneratesBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeRadioButton cacheOption, @NonNull ShapeRadioButton privateOption,
      @NonNull ShapeRadioButton publicOption, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.cacheOption = cacheOption;
    this.privateOption = privateOption;
    this.publicOption = publicOption;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneratesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneratesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached, then adding only on request, means parent may be null only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_generates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneratesBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so the throw after the block can report which lookup broke
    // out.
    int id;
    missingId: {
      // The search starts at R.id.fragments. A layout lacking that view fails before any radio
      // button is checked, and the message names fragments.
      id = R.id.fragments;
      FragmentContainerView fragments = ViewBindings.findChildViewById(rootView, id);
      if (fragments == null) {
        break missingId;
      }

      id = R.id.ocache;
      ShapeRadioButton cacheOption = ViewBindings.findChildViewById(rootView, id);
      if (cacheOption == null) {
        break missingId;
      }

      id = R.id.opri;
      ShapeRadioButton privateOption = ViewBindings.findChildViewById(rootView, id);
      if (privateOption == null) {
        break missingId;
      }

      id = R.id.opub;
      ShapeRadioButton publicOption = ViewBindings.findChildViewById(rootView, id);
      if (publicOption == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root cast runs last; a non-LinearLayout root fails here with a ClassCastException, not
      // with the missing-view message.
      return new FragmentGeneratesBinding((LinearLayout) rootView, cacheOption, privateOption,
          publicOption, radioGroup);
    }
    // For example, a layout without opub leaves id at R.id.opub, so the message ends in "id/opub".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
