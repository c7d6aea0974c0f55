/*
 * Binds the collect screen's layout, R.layout.activity_collect, to typed references for its list,
 * loading state layout, refresh layout and title bar. inflate creates the view tree and always
 * ends in bind. bind resolves each child in a fixed order and stops at the first one missing,
 * reporting that id by name in a NullPointerException.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.LoadingStateLayout;
import com.dolly.ai.R;

public final class ActivityCollectBinding implements ViewBinding {
  /**
   * Holds the root that bind was given, cast to LinearLayout. getRoot hands back this same
   * instance.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadingStateLayout loadLayout;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout title;

  public ActivityCollectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull LoadingStateLayout loadLayout, @NonNull SwipeRefreshLayout refresh,
      @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.list = list;
    this.loadLayout = loadLayout;
    this.refresh = refresh;
    this.title = title;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating detached keeps the returned view the layout root instead of parent, so the cast in
    // bind sees the right view. When attachToRoot is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several are absent. Only the first
    // missing one, starting from list, ever appears in the message.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.load_layout;
      LoadingStateLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Arguments are passed by
      // position and must follow the constructor's parameter order.
      return new ActivityCollectBinding((LinearLayout) rootView, list, loadLayout, refresh, title);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
