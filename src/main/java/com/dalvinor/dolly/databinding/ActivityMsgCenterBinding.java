/*
 * Gives typed access to the six views of the activity_msg_center layout under a LinearLayout root.
 * These are the back row and icon, the clear-unread text, and a RecyclerView nested in a
 * SwipeRefreshLayout inside a LoadingStateLayout. inflate creates the layout and calls bind. bind
 * looks up each view by id and throws on the first one that is absent, so a binding from bind
 * never holds a missing view.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.LoadingStateLayout;
import com.dolly.ai.R;

/**
 * Binding for activity_msg_center. The list sits in refresh, which sits in stateLayout.
 */
public final class ActivityMsgCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView clearUnread;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LoadingStateLayout stateLayout;

  /**
   * All six views are stored exactly as passed; bind is what guarantees none is missing.
   */
  public ActivityMsgCenterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLayout,
      @NonNull TextView clearUnread, @NonNull ImageView icBack, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresh, @NonNull LoadingStateLayout stateLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.clearUnread = clearUnread;
    this.icBack = icBack;
    this.list = list;
    this.refresh = refresh;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root with the parent's layout params applied,
    // and attaching is left to the explicit addView. That call throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCenterBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup target, so a break from any step leaves the missing view's id
    // for the message. Because findChildViewById searches the root's descendants, the nested list,
    // refresh and stateLayout are found even though they do not sit directly under the root. The
    // lookup order is backLayout, clear_unread, ic_back, list, refresh, stateLayout.
    missingId: {
      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.clear_unread;
      TextView clearUnread = ViewBindings.findChildViewById(rootView, id);
      if (clearUnread == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      // LoadingStateLayout is the app's own widget class, so the view with this id in the layout
      // has to be of that type to be used here.
      LoadingStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast makes bind throw ClassCastException unless the root is a LinearLayout.
      return new ActivityMsgCenterBinding((LinearLayout) rootView, backLayout, clearUnread, icBack,
          list, refresh, stateLayout);
    }
    // This runs only when a lookup broke out, and the exception names the missing view by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
