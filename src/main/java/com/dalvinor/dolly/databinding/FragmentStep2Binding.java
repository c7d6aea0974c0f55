/*
 * Binds the fragment_step2 layout: a LinearLayout root and fifteen child views, including three
 * ShapeButtons, two EditTexts, two ShapeRadioButtons, a RecyclerView and a NestedScrollView. The
 * inflate overloads create the view tree and pass its root to bind, and bind can also be used
 * alone on a tree inflated by other code. bind looks up each id in a fixed order. It builds the
 * binding only after all fifteen are found, so every field is non-null for the object's lifetime.
 * A missing id stops the sequence and raises a NullPointerException naming that id.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeRadioButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class FragmentStep2Binding implements ViewBinding {
  /**
   * Set from the view given to bind by a cast; a root of any other class fails there with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeButton addKeyword;

  @NonNull
  public final ShapeButton back;

  @NonNull
  public final ShapeRadioButton fantasy;

  @NonNull
  public final TextView introCount;

  @NonNull
  public final EditText introduce;

  @NonNull
  public final ShapeLinearLayout keywordContainer;

  @NonNull
  public final EditText keywordContent;

  @NonNull
  public final RecyclerView keywordsList;

  @NonNull
  public final ShapeButton next;

  @NonNull
  public final ShapeTextView price;

  @NonNull
  public final ShapeRadioButton real;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout scrollRoot;

  @NonNull
  public final ShapeLinearLayout smart;

  @NonNull
  public final FrameLayout smart1;

  /**
   * Takes every view already resolved. Same-typed parameters, such as addKeyword, back and next,
   * are told apart only by their position.
   */
  public FragmentStep2Binding(@NonNull LinearLayout rootView, @NonNull ShapeButton addKeyword,
      @NonNull ShapeButton back, @NonNull ShapeRadioButton fantasy, @NonNull TextView introCount,
      @NonNull EditText introduce, @NonNull ShapeLinearLayout keywordContainer,
      @NonNull EditText keywordContent, @NonNull RecyclerView keywordsList,
      @NonNull ShapeButton next, @NonNull ShapeTextView price, @NonNull ShapeRadioButton real,
      @NonNull NestedScrollView scroll, @NonNull LinearLayout scrollRoot,
      @NonNull ShapeLinearLayout smart, @NonNull FrameLayout smart1) {
    this.rootView = rootView;
    this.addKeyword = addKeyword;
    this.back = back;
    this.fantasy = fantasy;
    this.introCount = introCount;
    this.introduce = introduce;
    this.keywordContainer = keywordContainer;
    this.keywordContent = keywordContent;
    this.keywordsList = keywordsList;
    this.next = next;
    this.price = price;
    this.real = real;
    this.scroll = scroll;
    this.scrollRoot = scrollRoot;
    this.smart = smart;
    this.smart1 = smart1;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from a container; the caller must
    // attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the return value is the layout root, not the parent. The
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_step2, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep2Binding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so the error path reports exactly the view that
    // failed.
    int id;
    // Any break here skips the constructor call at the end of the block.
    missingId: {
      id = R.id.add_keyword;
      ShapeButton addKeyword = ViewBindings.findChildViewById(rootView, id);
      if (addKeyword == null) {
        break missingId;
      }

      id = R.id.back;
      ShapeButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fantasy;
      ShapeRadioButton fantasy = ViewBindings.findChildViewById(rootView, id);
      if (fantasy == null) {
        break missingId;
      }

      id = R.id.intro_count;
      TextView introCount = ViewBindings.findChildViewById(rootView, id);
      if (introCount == null) {
        break missingId;
      }

      id = R.id.introduce;
      EditText introduce = ViewBindings.findChildViewById(rootView, id);
      if (introduce == null) {
        break missingId;
      }

      // The id constants keep the layout's own spelling, mixing keywordContainer with
      // keyword_content. The fields always use camel case, so search for the R.id name, not the
      // field name, when renaming in the layout.
      id = R.id.keywordContainer;
      ShapeLinearLayout keywordContainer = ViewBindings.findChildViewById(rootView, id);
      if (keywordContainer == null) {
        break missingId;
      }

      id = R.id.keyword_content;
      EditText keywordContent = ViewBindings.findChildViewById(rootView, id);
      if (keywordContent == null) {
        break missingId;
      }

      id = R.id.keywords_list;
      RecyclerView keywordsList = ViewBindings.findChildViewById(rootView, id);
      if (keywordsList == null) {
        break missingId;
      }

      id = R.id.next;
      ShapeButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.price;
      ShapeTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.real;
      ShapeRadioButton real = ViewBindings.findChildViewById(rootView, id);
      if (real == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // scrollRoot is a separate view found by id, unlike rootView, which is the view passed in.
      id = R.id.scrollRoot;
      LinearLayout scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.smart;
      ShapeLinearLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.smart1;
      FrameLayout smart1 = ViewBindings.findChildViewById(rootView, id);
      if (smart1 == null) {
        break missingId;
      }

      // The arguments must match the constructor order. Swapping back and next, both ShapeButtons,
      // would compile and quietly wire each button to the other's field.
      return new FragmentStep2Binding((LinearLayout) rootView, addKeyword, back, fantasy, introCount,
          introduce, keywordContainer, keywordContent, keywordsList, next, price, real, scroll,
          scrollRoot, smart, smart1);
    }
    // Example: if both price and smart are missing, price is checked first, so its resource name,
    // in package:type/entry form, ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
