/*
 * Binds the create group screen's layout to typed references for its back and delete icons, title
 * text and ViewPager2. inflate builds R.layout.activity_create_group and delegates to bind. bind
 * either finds all four children or throws with the name of the first missing id. The resulting
 * object is immutable and simply exposes those views alongside the root.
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

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityCreateGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView delete;

  /**
   * Title is a ShapeTextView from the shape widget library. Its layout entry must use that class
   * for the lookup to yield a matching object.
   */
  @NonNull
  public final ShapeTextView title;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Parameter order matches the positional call in bind. The back and delete parameters share the
   * type ImageView, so swapping them would compile but bind the wrong views.
   */
  public ActivityCreateGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView delete, @NonNull ShapeTextView title, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.back = back;
    this.delete = delete;
    this.title = title;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned for bind. Attaching afterwards needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup so that the shared throw after the block
    // can name whichever view was absent.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Casting to LinearLayout requires that the layout's top element is a LinearLayout.
      return new ActivityCreateGroupBinding((LinearLayout) rootView, back, delete, title,
          viewPager2);
    }
    // Converts the failing id to its resource name, such as the entry for viewPager2 if that was
    // the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
