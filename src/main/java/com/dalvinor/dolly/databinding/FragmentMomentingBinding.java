/*
 * Binds the view tree of fragment_momenting, whose fields expose back controls, an icon,
 * generating and notification texts, a progress bar, report and set buttons, a text switcher, and
 * the root ConstraintLayout again as layout. inflate creates the layout and passes its root to
 * bind, which checks fifteen children in a fixed order before constructing the binding. Several of
 * those children, such as anim, background, navbar, statusBar, textHolder and title, must exist
 * for binding to succeed, though no field exposes them. Any absent child aborts binding with a
 * NullPointerException naming its ID.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvinor.dolly.widget.NavBarView;
import com.dalvinor.dolly.widget.StatusBarView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

/**
 * View binding for layout fragment_momenting.xml.
 */
public final class FragmentMomentingBinding implements ViewBinding {
  /**
   * The root passed to bind; the layout field refers to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Bound from the back2 ID, distinct from back, which is an ImageView.
   */
  @NonNull
  public final ShapeButton backButton;

  @NonNull
  public final TextView generatingText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ShapeTextView notifyContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ShapeTextView report;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Bound from the set ID.
   */
  @NonNull
  public final ShapeTextView setButton;

  @NonNull
  public final TextSwitcher switcher;

  public FragmentMomentingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ShapeButton backButton, @NonNull TextView generatingText,
      @NonNull ImageView iconView, @NonNull ShapeTextView notifyContent,
      @NonNull ProgressBar progress, @NonNull ShapeTextView report,
      @NonNull ConstraintLayout layout, @NonNull ShapeTextView setButton,
      @NonNull TextSwitcher switcher) {
    this.rootView = rootView;
    this.back = back;
    this.backButton = backButton;
    this.generatingText = generatingText;
    this.iconView = iconView;
    this.notifyContent = notifyContent;
    this.progress = progress;
    this.report = report;
    this.layout = layout;
    this.setButton = setButton;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's root, which bind requires, while a
    // non-null parent still supplies layout params. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_momenting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the child that was not found.
    missingId: {
      // The animation view comes first, so its absence stops binding before any other child is
      // checked.
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back2;
      ShapeButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      // Looked up as a ShapeView; no field of the binding holds it.
      ShapeView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.generating_text;
      TextView generatingText = ViewBindings.findChildViewById(rootView, id);
      if (generatingText == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.navbar;
      NavBarView navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.notify_content;
      ShapeTextView notifyContent = ViewBindings.findChildViewById(rootView, id);
      if (notifyContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // Not a lookup: the root itself becomes layout. A root that is not a ConstraintLayout throws
      // ClassCastException here, before set, statusBar, switcher, textHolder and title are
      // checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.set;
      ShapeTextView setButton = ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.switcher;
      TextSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.textHolder;
      TextView textHolder = ViewBindings.findChildViewById(rootView, id);
      if (textHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order: backButton precedes
      // generatingText, and layout sits between report and setButton.
      return new FragmentMomentingBinding((ConstraintLayout) rootView, back, backButton,
          generatingText, iconView, notifyContent, progress, report, layout, setButton, switcher);
    }
    // Example: if textHolder is absent, the thirteen earlier lookups succeed and id becomes
    // R.id.textHolder, so the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
