package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.StatusBarView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;

/**
 * View binding for layout fragment_moment_check.xml.
 */
public final class FragmentMomentCheckBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns this same instance.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShapeButton save;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toDown;

  public FragmentMomentCheckBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull ImageView background, @NonNull RecyclerView list, @NonNull ShapeButton save,
      @NonNull TextView title, @NonNull ImageView toDown) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.list = list;
    this.save = save;
    this.title = title;
    this.toDown = toDown;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's own root, which bind
    // needs; with true it would return parent instead. A parent, when given, still supplies layout
    // params. Attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_moment_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id pointing at the
    // absent child. For example, if no view has R.id.list, the lookups for back and background
    // succeed, id becomes R.id.list, and the message below names list.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // A statusBar child is required for binding to succeed, like every view checked in this
      // block.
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

      id = R.id.toDown;
      ImageView toDown = ViewBindings.findChildViewById(rootView, id);
      if (toDown == null) {
        break missingId;
      }

      // The cast assumes this layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMomentCheckBinding((FrameLayout) rootView, back, background, list, save,
          title, toDown);
    }
    // Reached only through a break; getResourceName turns the failing ID into its resource name,
    // of the form package:id/list in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
