/*
 * Binds the R.layout.item_group_check layout, a LinearLayout, to its avatar, check and name views.
 * The inflate overloads build the view tree and pass the root to bind. bind resolves the three ids
 * in the order avatar, check, name, and constructs the binding only when all three resolve.
 * Otherwise it throws a NullPointerException naming the first id that was not found, so callers
 * never see a binding with a missing view.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemGroupCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ShapeTextView name;

  /**
   * The parameters follow the field order: the LinearLayout root first, then avatar, check and
   * name, matching the call in bind.
   */
  public ItemGroupCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView avatar,
      @NonNull ImageView check, @NonNull ShapeTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.check = check;
    this.name = name;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and adding to parent is done separately below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCheckBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.name;
      ShapeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. If name and check are both missing, the
      // earlier break reports check before this cast is ever reached.
      return new ItemGroupCheckBinding((LinearLayout) rootView, avatar, check, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
