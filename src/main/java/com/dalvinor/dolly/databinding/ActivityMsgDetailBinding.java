/*
 * Looks up the views of the message-detail layout by id and holds them in one object for the
 * screen to use. The inflate methods build the layout without attaching it, add it to the parent
 * by hand when asked, then pass the root to bind. bind looks for each required child in a fixed
 * order and stops at the first one it can't find, throwing with that view's resource name. The
 * root is cast to LinearLayout, so the layout's root must be one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;

/**
 * Binding for activity_msg_detail: the back row and the four texts of one message.
 */
public final class ActivityMsgDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot and used as the screen's content view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView feedbackDetail;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public ActivityMsgDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLayout,
      @NonNull TextView content, @NonNull TextView feedbackDetail, @NonNull ImageView icBack,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.content = content;
    this.feedbackDetail = feedbackDetail;
    this.icBack = icBack;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout's own root, not the parent;
    // attaching is done by hand below, and with attachToParent true a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view, e.g. an
    // absent content view ends the block with id equal to R.id.content.
    missingId: {
      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feedback_detail;
      TextView feedbackDetail = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDetail == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityMsgDetailBinding((LinearLayout) rootView, backLayout, content,
          feedbackDetail, icBack, time, title);
    }
    // Reached only through a break; the resource name makes the exception name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
