/*
 * Binds the item_keyword layout: a ConstraintLayout holding an add button, an expand image, a
 * guide_line view, an input field, two RecyclerViews with ids list_option and list_selected, a
 * must_star image and a name text. bind looks up eleven ids in a fixed order and fails on the
 * first absent one. Three of them, bg_top, input_layout and title_layout, must exist for bind to
 * succeed, but the binding keeps only the other eight as fields. Both inflate overloads end in
 * bind, so a layout lacking any of the eleven ids can't be bound through any entry point.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeFrameLayout;
import com.bravonor.shape.widget.ShapeImageView;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemKeywordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton add;

  @NonNull
  public final ShapeImageView expand;

  /**
   * Typed as plain View, so callers get no subclass methods from this field without a cast.
   */
  @NonNull
  public final View guideLine;

  @NonNull
  public final ShapeEditText inputKeyword;

  /**
   * The two RecyclerViews are told apart only by their ids. Swapping list_option and list_selected
   * in the layout would swap these fields without any error.
   */
  @NonNull
  public final RecyclerView listOption;

  @NonNull
  public final RecyclerView listSelected;

  @NonNull
  public final ImageView mustStar;

  @NonNull
  public final ShapeTextView name;

  /**
   * The parameter order is add, expand, guideLine, inputKeyword, listOption, listSelected,
   * mustStar, name. Direct callers must keep it, because listOption and listSelected share a type
   * and a swap would still compile.
   */
  public ItemKeywordBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton add,
      @NonNull ShapeImageView expand, @NonNull View guideLine,
      @NonNull ShapeEditText inputKeyword, @NonNull RecyclerView listOption,
      @NonNull RecyclerView listSelected, @NonNull ImageView mustStar,
      @NonNull ShapeTextView name) {
    this.rootView = rootView;
    this.add = add;
    this.expand = expand;
    this.guideLine = guideLine;
    this.inputKeyword = inputKeyword;
    this.listOption = listOption;
    this.listSelected = listSelected;
    this.mustStar = mustStar;
    this.name = name;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; whether the view is attached is decided below.
    View root = inflater.inflate(R.layout.item_keyword, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeywordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.add;
      ShapeButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // This view, like input_layout and title_layout below, is only checked for presence and is
      // not passed to the constructor. Its absence still makes bind throw.
      id = R.id.bg_top;
      ShapeFrameLayout bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.expand;
      ShapeImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.guide_line;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      // Example: a layout with add, bg_top, expand and guide_line but no input_keyword leaves id
      // at R.id.input_keyword, and the exception names that id.
      id = R.id.input_keyword;
      ShapeEditText inputKeyword = ViewBindings.findChildViewById(rootView, id);
      if (inputKeyword == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ShapeLinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.list_option;
      RecyclerView listOption = ViewBindings.findChildViewById(rootView, id);
      if (listOption == null) {
        break missingId;
      }

      id = R.id.list_selected;
      RecyclerView listSelected = ViewBindings.findChildViewById(rootView, id);
      if (listSelected == null) {
        break missingId;
      }

      id = R.id.must_star;
      ImageView mustStar = ViewBindings.findChildViewById(rootView, id);
      if (mustStar == null) {
        break missingId;
      }

      id = R.id.name;
      ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast requires a ConstraintLayout.
      return new ItemKeywordBinding((ConstraintLayout) rootView, add, expand, guideLine,
          inputKeyword, listOption, listSelected, mustStar, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
