/*
 * Wraps the dialog_moment_image layout: a ConstraintLayout root with a back ShapeButton, a confirm
 * text view, an IndicatorView and a ViewPager2. bind resolves back_btn, confirm, indicator_view
 * and viewPager2 in order and stores all four, so each field maps to one lookup. A missing id
 * stops it with a NullPointerException naming that id.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;
import com.zhpan.indicator.IndicatorView;

public final class DialogMomentImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeButton backBtn;

  @NonNull
  public final ShapeTextView confirm;

  @NonNull
  public final IndicatorView indicatorView;

  /**
   * Resolved from the id viewPager2, so the field name differs from the layout id.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public DialogMomentImageBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeButton backBtn, @NonNull ShapeTextView confirm,
      @NonNull IndicatorView indicatorView, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.backBtn = backBtn;
    this.confirm = confirm;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMomentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The separate addView step below handles attachToParent
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_moment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMomentImageBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup so the throw below can name whichever one broke out.
    // For example, a missing indicator_view leaves id at R.id.indicator_view.
    missingId: {
      id = R.id.back_btn;
      ShapeButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogMomentImageBinding((ConstraintLayout) rootView, backBtn, confirm,
          indicatorView, viewPager);
    }
    // getResourceName turns the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
