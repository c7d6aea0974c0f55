/*
 * Binds the view tree of fragment_moment_preview: a ConstraintLayout root holding a pager, a page
 * indicator, icon and back controls, confirm and report text buttons, and a background view.
 * inflate creates the tree and passes its root to bind, which checks the required children in
 * order and builds the binding from them. Field names do not always match layout IDs: backButton
 * comes from back_btn and pager from viewPager2, and layout is not a child at all but the root
 * itself. The first absent child ends binding with a NullPointerException naming its ID.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvinor.dolly.widget.NavBarView;
import com.dalvinor.dolly.widget.StatusBarView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;
import com.zhpan.indicator.IndicatorView;

/**
 * View binding for layout fragment_moment_preview.xml.
 */
public final class FragmentMomentPreviewBinding implements ViewBinding {
  /**
   * Same object as layout; both are assigned the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeButton backButton;

  /**
   * Typed as plain View, so any view class with the background ID satisfies the lookup.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ShapeTextView confirm;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ShapeTextView report;

  /**
   * Holds the root ConstraintLayout, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ViewPager2 pager;

  public FragmentMomentPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ShapeButton backButton, @NonNull View background, @NonNull ShapeTextView confirm,
      @NonNull ImageView iconView, @NonNull IndicatorView indicatorView,
      @NonNull ShapeTextView report, @NonNull ConstraintLayout layout,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.back = back;
    this.backButton = backButton;
    this.background = background;
    this.confirm = confirm;
    this.iconView = iconView;
    this.indicatorView = indicatorView;
    this.report = report;
    this.layout = layout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root rather than
    // parent, which is what bind expects, while a non-null parent still provides layout params.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_moment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor and goes to the throw below, with id
    // still holding the ID of the lookup that returned null.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ShapeButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // navBar must be found for binding to succeed, as must statusBar and title below.
      id = R.id.navBar;
      NavBarView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.report;
      ShapeTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and reused. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, before the later lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentMomentPreviewBinding((ConstraintLayout) rootView, back, backButton,
          background, confirm, iconView, indicatorView, report, layout, pager);
    }
    // Example: if no child has the ID report, the checks through navBar pass and id is set to
    // R.id.report. The break lands here, and the message ends with a name of the form
    // package:id/report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
