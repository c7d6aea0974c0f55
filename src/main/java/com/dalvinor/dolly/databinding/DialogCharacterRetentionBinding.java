/*
 * Gives the character-retention dialog typed access to its two ShapeButtons and its
 * FadingEdgeRecyclerView. inflate builds R.layout.dialog_character_retention, optionally adds it
 * to a parent, and hands it to bind. bind requires five children, checked in this order:
 * background, continue_go, leave, roles and title. It keeps only three of them, plus the
 * ConstraintLayout root.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.FadingEdgeRecyclerView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class DialogCharacterRetentionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeButton continueGo;

  @NonNull
  public final ShapeButton leave;

  @NonNull
  public final FadingEdgeRecyclerView roles;

  public DialogCharacterRetentionBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeButton continueGo, @NonNull ShapeButton leave,
      @NonNull FadingEdgeRecyclerView roles) {
    this.root = root;
    this.continueGo = continueGo;
    this.leave = leave;
    this.roles = roles;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCharacterRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCharacterRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root's layout attributes are resolved
    // against it; adding to the parent is left to the check below.
    View root = inflater.inflate(R.layout.dialog_character_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCharacterRetentionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // background and title are only checked: if either is missing bind throws, yet neither is
      // stored.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // With background present but continue_go missing, the block breaks here with id equal to
      // R.id.continue_go, so the message names continue_go.
      id = R.id.continue_go;
      ShapeButton continueGo = ViewBindings.findChildViewById(rootView, id);
      if (continueGo == null) {
        break missingId;
      }

      id = R.id.leave;
      ShapeButton leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.roles;
      FadingEdgeRecyclerView roles = ViewBindings.findChildViewById(rootView, id);
      if (roles == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogCharacterRetentionBinding((ConstraintLayout) rootView, continueGo, leave,
          roles);
    }
    // getResourceName gives the full package-qualified name of the failing id; an id with no
    // resource entry would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
