/*
 * Binds the four child views of the group-talker layout, plus its LinearLayout root, to final
 * fields. inflate calls bind, which throws on the first required ID it cannot find instead of
 * returning a partial binding.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeView;

public final class ActivityGroupTalkerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShapeButton confirm;

  @NonNull
  public final ShapeView confirmDisable;

  @NonNull
  public final RecyclerView list;

  /**
   * Only stores the references; non-null values are guaranteed by bind, not checked here.
   */
  public ActivityGroupTalkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ShapeButton confirm, @NonNull ShapeView confirmDisable,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.confirmDisable = confirmDisable;
    this.list = list;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupTalkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupTalkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the returned view is the layout root; the optional attach follows and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_talker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupTalkerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order back, confirm, confirmDisable, list; when several views are absent,
    // the error names whichever comes first in that order.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmDisable;
      ShapeView confirmDisable = ViewBindings.findChildViewById(rootView, id);
      if (confirmDisable == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityGroupTalkerBinding((LinearLayout) rootView, back, confirm, confirmDisable,
          list);
    }
    // If only list is missing, id is still R.id.list here, and the message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
