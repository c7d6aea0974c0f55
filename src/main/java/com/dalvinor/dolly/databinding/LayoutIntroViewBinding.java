/*
 * Binds the layout_intro_view layout to typed fields: a LinearLayout root holding an arrow image
 * and a content text. Both inflate overloads lead to bind, which checks arrow and then content and
 * throws NullPointerException naming the first id it cannot find.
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

public final class LayoutIntroViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView content;

  public LayoutIntroViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntroViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no container to resolve against, so the
    // caller must give it layout parameters when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that fit parent,
    // while the root itself, not parent, goes to bind.
    View root = inflater.inflate(R.layout.layout_intro_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new LayoutIntroViewBinding((LinearLayout) rootView, arrow, content);
    }
    // getResourceName turns the failed id into its full package:type/name form, so a missing
    // content view yields a message ending in id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
