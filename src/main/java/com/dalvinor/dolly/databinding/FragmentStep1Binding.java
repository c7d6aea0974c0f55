/*
 * Gives typed access to the fragment_step1 layout: a LinearLayout root plus fourteen child views,
 * among them seven ShapeRadioButtons, an EditText, a NestedScrollView and a GenerateButton.
 * inflate builds the tree from a LayoutInflater and passes its root to bind, and bind can also
 * take a tree inflated elsewhere. bind resolves the ids one after another in a fixed order and
 * returns a binding only when all of them resolve, so no field is null. The first missing id ends
 * the lookup with a NullPointerException that names it.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.GenerateButton;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeRadioButton;

public final class FragmentStep1Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; the other fields are views found beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final GenerateButton button;

  @NonNull
  public final ShapeRadioButton female;

  @NonNull
  public final ShapeRadioButton male;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameCount;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final ShapeRadioButton nsClose;

  @NonNull
  public final ShapeRadioButton nsOpen;

  @NonNull
  public final LinearLayout nsf;

  @NonNull
  public final ShapeRadioButton other;

  @NonNull
  public final ShapeRadioButton privacy;

  @NonNull
  public final ShapeRadioButton publicx;

  @NonNull
  public final LinearLayout scrollRoot;

  /**
   * Callers normally reach this through bind, which checks every view before calling it. Several
   * parameters share a type, so arguments placed in the wrong order would still compile.
   */
  public FragmentStep1Binding(@NonNull LinearLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull GenerateButton button, @NonNull ShapeRadioButton female,
      @NonNull ShapeRadioButton male, @NonNull EditText name, @NonNull TextView nameCount,
      @NonNull NestedScrollView nested, @NonNull ShapeRadioButton nsClose,
      @NonNull ShapeRadioButton nsOpen, @NonNull LinearLayout nsf, @NonNull ShapeRadioButton other,
      @NonNull ShapeRadioButton privacy, @NonNull ShapeRadioButton publicx,
      @NonNull LinearLayout scrollRoot) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.button = button;
    this.female = female;
    this.male = male;
    this.name = name;
    this.nameCount = nameCount;
    this.nested = nested;
    this.nsClose = nsClose;
    this.nsOpen = nsOpen;
    this.nsf = nsf;
    this.other = other;
    this.privacy = privacy;
    this.publicx = publicx;
    this.scrollRoot = scrollRoot;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached; layout attributes on the root are not applied without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and makes it return the inflated
    // root, which bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_step1, parent, false);
    // attachToParent true needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep1Binding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves it pointing at the view that was
    // missing.
    int id;
    // Every null result breaks out of this block, which skips the constructor and goes to the
    // error path below.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.button;
      GenerateButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeRadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeRadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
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

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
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

      id = R.id.other;
      ShapeRadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.privacy;
      ShapeRadioButton privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.publicx;
      ShapeRadioButton publicx = ViewBindings.findChildViewById(rootView, id);
      if (publicx == null) {
        break missingId;
      }

      id = R.id.scrollRoot;
      LinearLayout scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      // The seven ShapeRadioButtons have the same type, so the compiler cannot catch a swap. The
      // arguments must follow the constructor's parameter order exactly, or, for example, nsOpen
      // could end up stored in nsClose.
      return new FragmentStep1Binding((LinearLayout) rootView, avatar, button, female, male, name,
          nameCount, nested, nsClose, nsOpen, nsf, other, privacy, publicx, scrollRoot);
    }
    // Trace: if ns_open is absent, the lookups from avatar through ns_close succeed, id is
    // R.id.ns_open when the break runs, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
