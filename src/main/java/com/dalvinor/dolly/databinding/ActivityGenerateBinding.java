/*
 * Gives typed access to the views of the layout R.layout.activity_generate, resolving each one by
 * id a single time so callers can use plain fields afterwards. The inflate overloads build the
 * view tree and optionally attach it to a parent, then pass its root to bind. bind looks up every
 * required child in a fixed order and hands the found views to the constructor, which stores them
 * in final fields. Some children are checked for presence by bind but never stored, and the
 * layout's root view must be a ConstraintLayout for bind to succeed.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeRadioButton;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Instances are immutable once built: every field is final and is assigned exactly once, in the
 * constructor, so a binding stays tied to the one view tree it was created from. To bind a
 * different tree, create a new binding.
 */
public final class ActivityGenerateBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout. It is what getRoot
   * returns, and it is the view an activity would install as its content.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText age;

  @NonNull
  public final ShapeButton aiWriter;

  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ShapeRadioButton fantasy;

  @NonNull
  public final ShapeRadioButton female;

  @NonNull
  public final ShapeLinearLayout generate;

  @NonNull
  public final ImageFilterView head;

  @NonNull
  public final EditText height;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ShapeEditText inputIntroduce;

  @NonNull
  public final ShapeLinearLayout introduceLayout;

  @NonNull
  public final RecyclerView listKeywords;

  @NonNull
  public final RecyclerView listModel;

  @NonNull
  public final RecyclerView listStyle;

  @NonNull
  public final ShapeRadioButton male;

  @NonNull
  public final LinearLayout modeTextLayout;

  @NonNull
  public final LinearLayout nsfwLayout;

  @NonNull
  public final ShapeRadioButton nsfwOff;

  @NonNull
  public final ShapeRadioButton nsfwOn;

  @NonNull
  public final ShapeRadioButton num1;

  @NonNull
  public final ShapeRadioButton num2;

  @NonNull
  public final ShapeRadioButton num3;

  @NonNull
  public final ShapeRadioButton num4;

  @NonNull
  public final ShapeRadioButton other;

  @NonNull
  public final ShapeTextView price;

  @NonNull
  public final RadioGroup radioGender;

  @NonNull
  public final RadioGroup radioNsfw;

  @NonNull
  public final RadioGroup radioNum;

  @NonNull
  public final RadioGroup radioType;

  @NonNull
  public final ShapeRadioButton real;

  @NonNull
  public final ImageView reset;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView switchImage;

  @NonNull
  public final ImageView switchMode;

  @NonNull
  public final ImageView task;

  /**
   * Only assigns the fields. It does no lookups and no null checks, so a caller that builds a
   * binding directly instead of through bind must supply the non-null views itself. Many
   * parameters share a type, such as the nine ShapeRadioButton ones. Because of that, swapping two
   * arguments here or in the call inside bind would still compile but would wire the wrong widget
   * to a field.
   */
  public ActivityGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull EditText age,
      @NonNull ShapeButton aiWriter, @NonNull ConstraintLayout backLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull ShapeRadioButton fantasy,
      @NonNull ShapeRadioButton female, @NonNull ShapeLinearLayout generate,
      @NonNull ImageFilterView head, @NonNull EditText height, @NonNull ImageView icBack,
      @NonNull ShapeEditText inputIntroduce, @NonNull ShapeLinearLayout introduceLayout,
      @NonNull RecyclerView listKeywords, @NonNull RecyclerView listModel,
      @NonNull RecyclerView listStyle, @NonNull ShapeRadioButton male,
      @NonNull LinearLayout modeTextLayout, @NonNull LinearLayout nsfwLayout,
      @NonNull ShapeRadioButton nsfwOff, @NonNull ShapeRadioButton nsfwOn,
      @NonNull ShapeRadioButton num1, @NonNull ShapeRadioButton num2,
      @NonNull ShapeRadioButton num3, @NonNull ShapeRadioButton num4,
      @NonNull ShapeRadioButton other, @NonNull ShapeTextView price,
      @NonNull RadioGroup radioGender, @NonNull RadioGroup radioNsfw, @NonNull RadioGroup radioNum,
      @NonNull RadioGroup radioType, @NonNull ShapeRadioButton real, @NonNull ImageView reset,
      @NonNull NestedScrollView scrollView, @NonNull ImageView switchImage,
      @NonNull ImageView switchMode, @NonNull ImageView task) {
    this.rootView = rootView;
    this.age = age;
    this.aiWriter = aiWriter;
    this.backLayout = backLayout;
    this.bottomLayout = bottomLayout;
    this.fantasy = fantasy;
    this.female = female;
    this.generate = generate;
    this.head = head;
    this.height = height;
    this.icBack = icBack;
    this.inputIntroduce = inputIntroduce;
    this.introduceLayout = introduceLayout;
    this.listKeywords = listKeywords;
    this.listModel = listModel;
    this.listStyle = listStyle;
    this.male = male;
    this.modeTextLayout = modeTextLayout;
    this.nsfwLayout = nsfwLayout;
    this.nsfwOff = nsfwOff;
    this.nsfwOn = nsfwOn;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.other = other;
    this.price = price;
    this.radioGender = radioGender;
    this.radioNsfw = radioNsfw;
    this.radioNum = radioNum;
    this.radioType = radioType;
    this.real = real;
    this.reset = reset;
    this.scrollView = scrollView;
    this.switchImage = switchImage;
    this.switchMode = switchMode;
    this.task = task;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    // Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the
    // root without casting.
    return rootView;
  }

  @NonNull
  public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to resolve the layout root's XML layout
    // parameters against. Use the three-argument form when the view is going into a known
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent rather than the inflated root, and bind would then search
    // and cast the wrong view. Passing parent still lets the inflater create matching LayoutParams
    // for the root.
    View root = inflater.inflate(R.layout.activity_generate, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly. The root is added before binding, so it is already in the parent even
    // if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id fails here, at inflation time, rather than later when a
    // field is first used.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate, for example a view inflated elsewhere
   * or an included layout's root. The tree must contain every id below and have a ConstraintLayout
   * root, or this throws.
   */
  @NonNull
  public static ActivityGenerateBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing one aborts binding with its id.
    int id;
    // A labeled block acts as a single exit path. Each check breaks out of the block, skipping the
    // return, and control falls to the error code after the block. Setting id before each lookup
    // guarantees that at that point id holds exactly the id that was not found.
    missingId: {
      id = R.id.age;
      // The lookup is generic, so the variable's declared type fixes the expected class. If the
      // layout used a different widget class under this id, the assignment would throw
      // ClassCastException here instead of breaking to the missing-view path.
      EditText age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.aiWriter;
      ShapeButton aiWriter = ViewBindings.findChildViewById(rootView, id);
      if (aiWriter == null) {
        break missingId;
      }

      id = R.id.backLayout;
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Found only as a presence check: faceTitleLayout is not passed to the constructor and gets
      // no field. Its absence from the layout still makes binding fail. The same holds for
      // inputAgeLayout, inputHeightLayout, noteFace, space, titleAge and titleHeight.
      id = R.id.faceTitleLayout;
      LinearLayout faceTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceTitleLayout == null) {
        break missingId;
      }

      id = R.id.fantasy;
      ShapeRadioButton fantasy = ViewBindings.findChildViewById(rootView, id);
      if (fantasy == null) {
        break missingId;
      }

      id = R.id.female;
      ShapeRadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.generate;
      ShapeLinearLayout generate = ViewBindings.findChildViewById(rootView, id);
      if (generate == null) {
        break missingId;
      }

      id = R.id.head;
      ImageFilterView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.height;
      EditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.input_age_layout;
      ShapeLinearLayout inputAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputAgeLayout == null) {
        break missingId;
      }

      id = R.id.input_height_layout;
      ShapeLinearLayout inputHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputHeightLayout == null) {
        break missingId;
      }

      id = R.id.input_introduce;
      ShapeEditText inputIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (inputIntroduce == null) {
        break missingId;
      }

      id = R.id.introduce_layout;
      ShapeLinearLayout introduceLayout = ViewBindings.findChildViewById(rootView, id);
      if (introduceLayout == null) {
        break missingId;
      }

      id = R.id.list_keywords;
      RecyclerView listKeywords = ViewBindings.findChildViewById(rootView, id);
      if (listKeywords == null) {
        break missingId;
      }

      id = R.id.list_model;
      RecyclerView listModel = ViewBindings.findChildViewById(rootView, id);
      if (listModel == null) {
        break missingId;
      }

      id = R.id.list_style;
      RecyclerView listStyle = ViewBindings.findChildViewById(rootView, id);
      if (listStyle == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeRadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.mode_text_layout;
      LinearLayout modeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeTextLayout == null) {
        break missingId;
      }

      // noteFace is a presence check only. Code that needs this view must look it up from the root
      // itself, because the binding keeps no reference to it.
      id = R.id.noteFace;
      ShapeTextView noteFace = ViewBindings.findChildViewById(rootView, id);
      if (noteFace == null) {
        break missingId;
      }

      id = R.id.nsfw_layout;
      LinearLayout nsfwLayout = ViewBindings.findChildViewById(rootView, id);
      if (nsfwLayout == null) {
        break missingId;
      }

      id = R.id.nsfw_off;
      ShapeRadioButton nsfwOff = ViewBindings.findChildViewById(rootView, id);
      if (nsfwOff == null) {
        break missingId;
      }

      id = R.id.nsfw_on;
      ShapeRadioButton nsfwOn = ViewBindings.findChildViewById(rootView, id);
      if (nsfwOn == null) {
        break missingId;
      }

      id = R.id.num1;
      ShapeRadioButton num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      ShapeRadioButton num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      ShapeRadioButton num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      ShapeRadioButton num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.other;
      ShapeRadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.price;
      ShapeTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.radio_gender;
      RadioGroup radioGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGender == null) {
        break missingId;
      }

      id = R.id.radio_nsfw;
      RadioGroup radioNsfw = ViewBindings.findChildViewById(rootView, id);
      if (radioNsfw == null) {
        break missingId;
      }

      id = R.id.radio_num;
      RadioGroup radioNum = ViewBindings.findChildViewById(rootView, id);
      if (radioNum == null) {
        break missingId;
      }

      id = R.id.radio_type;
      RadioGroup radioType = ViewBindings.findChildViewById(rootView, id);
      if (radioType == null) {
        break missingId;
      }

      id = R.id.real;
      ShapeRadioButton real = ViewBindings.findChildViewById(rootView, id);
      if (real == null) {
        break missingId;
      }

      id = R.id.reset;
      ImageView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The Space is required like the other views, even though it is never stored. Removing it
      // from the layout breaks binding until this check is removed too.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.switch_image;
      ImageView switchImage = ViewBindings.findChildViewById(rootView, id);
      if (switchImage == null) {
        break missingId;
      }

      id = R.id.switch_mode;
      ImageView switchMode = ViewBindings.findChildViewById(rootView, id);
      if (switchMode == null) {
        break missingId;
      }

      id = R.id.task;
      ImageView task = ViewBindings.findChildViewById(rootView, id);
      if (task == null) {
        break missingId;
      }

      // The last two checks guard unstored title rows. They come after task, so a layout missing
      // both task and titleAge reports only task.
      id = R.id.title_age;
      LinearLayout titleAge = ViewBindings.findChildViewById(rootView, id);
      if (titleAge == null) {
        break missingId;
      }

      id = R.id.title_height;
      LinearLayout titleHeight = ViewBindings.findChildViewById(rootView, id);
      if (titleHeight == null) {
        break missingId;
      }

      // Reaching this line means every lookup above succeeded. The cast requires the layout's root
      // to be a ConstraintLayout and throws ClassCastException otherwise. The arguments follow the
      // constructor's parameter order, which is not the lookup order, so both must be edited
      // together.
      return new ActivityGenerateBinding((ConstraintLayout) rootView, age, aiWriter, backLayout,
          bottomLayout, fantasy, female, generate, head, height, icBack, inputIntroduce,
          introduceLayout, listKeywords, listModel, listStyle, male, modeTextLayout, nsfwLayout,
          nsfwOff, nsfwOn, num1, num2, num3, num4, other, price, radioGender, radioNsfw, radioNum,
          radioType, real, reset, scrollView, switchImage, switchMode, task);
    }
    // Turns the numeric id of the first missing view into its full resource name, such as the
    // package name followed by ":id/price" when price was absent. Because the checks run in a
    // fixed order, a layout missing both age and task reports only age.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException, not a more specific error type, so callers
    // that catch failures here should expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
