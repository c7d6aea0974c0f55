/*
 * Wraps the fragment_square layout so callers reach its LinearLayout root and eight child views
 * through final fields instead of repeated lookups. A caller either passes a LayoutInflater to one
 * of the inflate overloads, which builds the tree and hands its root to bind, or passes an already
 * inflated tree straight to bind. bind resolves every id before it constructs anything, so each
 * field of a returned instance is non-null; otherwise it throws, naming the first id it could not
 * find.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvinor.dolly.widget.EdgeDragLayout;
import com.dolly.ai.R;
import com.google.android.material.tabs.TabLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class FragmentSquareBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts the view it receives to this
   * type, so a root that is not a LinearLayout fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EdgeDragLayout edLife;

  @NonNull
  public final EdgeDragLayout edRecharge;

  @NonNull
  public final LottieAnimationView imgLife;

  @NonNull
  public final LottieAnimationView imgRecharge;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ImageView notSafe;

  @NonNull
  public final ShapeTextView search;

  @NonNull
  public final ViewPager2 viewpager2;

  public FragmentSquareBinding(@NonNull LinearLayout rootView, @NonNull EdgeDragLayout edLife,
      @NonNull EdgeDragLayout edRecharge, @NonNull LottieAnimationView imgLife,
      @NonNull LottieAnimationView imgRecharge, @NonNull TabLayout indicator,
      @NonNull ImageView notSafe, @NonNull ShapeTextView search, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.edLife = edLife;
    this.edRecharge = edRecharge;
    this.imgLife = imgLife;
    this.imgRecharge = imgRecharge;
    this.indicator = indicator;
    this.notSafe = notSafe;
    this.search = search;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied and nothing is attached; the caller adds getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // while a non-null parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_square, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquareBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor and lands on
    // the error path.
    missingId: {
      id = R.id.edLife;
      EdgeDragLayout edLife = ViewBindings.findChildViewById(rootView, id);
      if (edLife == null) {
        break missingId;
      }

      id = R.id.edRecharge;
      EdgeDragLayout edRecharge = ViewBindings.findChildViewById(rootView, id);
      if (edRecharge == null) {
        break missingId;
      }

      id = R.id.imgLife;
      LottieAnimationView imgLife = ViewBindings.findChildViewById(rootView, id);
      if (imgLife == null) {
        break missingId;
      }

      id = R.id.imgRecharge;
      LottieAnimationView imgRecharge = ViewBindings.findChildViewById(rootView, id);
      if (imgRecharge == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.not_safe;
      ImageView notSafe = ViewBindings.findChildViewById(rootView, id);
      if (notSafe == null) {
        break missingId;
      }

      id = R.id.search;
      ShapeTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      return new FragmentSquareBinding((LinearLayout) rootView, edLife, edRecharge, imgLife,
          imgRecharge, indicator, notSafe, search, viewpager2);
    }
    // Example: if the layout lacks both indicator and search, indicator is checked first, so the
    // message carries the indicator id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
