/*
 * Binds the popup_role_detail_introduce layout: a ShapeLinearLayout root, a LinearLayout info
 * container, two TextViews for the introduction and name, and a RecyclerView for roles. inflate
 * creates the views detached and optionally attaches them. bind then looks up all four children in
 * a fixed order and constructs the binding only once each one is found.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;

public final class PopupRoleDetailIntroduceBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView introduceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView rolesList;

  /**
   * Arguments follow the field order, and each is expected to be a descendant of rootView, as bind
   * supplies.
   */
  public PopupRoleDetailIntroduceBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull LinearLayout infoContainer, @NonNull TextView introduceText,
      @NonNull TextView nameText, @NonNull RecyclerView rolesList) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.introduceText = introduceText;
    this.nameText = nameText;
    this.rolesList = rolesList;
  }

  @Override
  @NonNull
  public final ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRoleDetailIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRoleDetailIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params for
    // parent, yet still return the new view rather than parent.
    View root = inflater.inflate(R.layout.popup_role_detail_introduce, parent, false);
    if (attachToParent) {
      // addView is called on parent, so attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRoleDetailIntroduceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order of the four lookups decides the error: with infoContainer present but introduce
      // and roles both absent, the exception names introduce.
      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.introduce;
      TextView introduceText = ViewBindings.findChildViewById(rootView, id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.roles;
      RecyclerView rolesList = ViewBindings.findChildViewById(rootView, id);
      if (rolesList == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout for this cast to succeed.
      return new PopupRoleDetailIntroduceBinding((ShapeLinearLayout) rootView, infoContainer,
          introduceText, nameText, rolesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
