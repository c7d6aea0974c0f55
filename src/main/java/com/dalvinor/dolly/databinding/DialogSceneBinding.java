/*
 * Binds the scene dialog, whose FrameLayout root holds a save button and four SceneLayout
 * children. inflate builds the tree and hands its root to bind. bind finds save and then scene1
 * through scene4, throwing at the first one that is absent. A binding built through bind therefore
 * never holds a null view.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.SceneLayout;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;

public final class DialogSceneBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeButton save;

  @NonNull
  public final SceneLayout scene1;

  @NonNull
  public final SceneLayout scene2;

  @NonNull
  public final SceneLayout scene3;

  @NonNull
  public final SceneLayout scene4;

  /**
   * Stores the given references unchanged; nothing here checks them for null.
   */
  public DialogSceneBinding(@NonNull FrameLayout rootView, @NonNull ShapeButton save,
      @NonNull SceneLayout scene1, @NonNull SceneLayout scene2, @NonNull SceneLayout scene3,
      @NonNull SceneLayout scene4) {
    this.rootView = rootView;
    this.save = save;
    this.scene1 = scene1;
    this.scene2 = scene2;
    this.scene3 = scene3;
    this.scene4 = scene4;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent without attaching. Attaching is done below and
    // fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSceneBinding bind(@NonNull View rootView) {
    // The lookup order decides which missing view is reported: if scene3 and scene4 are both
    // absent, the message names scene3.
    int id;
    missingId: {
      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scene1;
      // Each scene view must be a SceneLayout or a subclass of it. Another type throws
      // ClassCastException at this assignment.
      SceneLayout scene1 = ViewBindings.findChildViewById(rootView, id);
      if (scene1 == null) {
        break missingId;
      }

      id = R.id.scene2;
      SceneLayout scene2 = ViewBindings.findChildViewById(rootView, id);
      if (scene2 == null) {
        break missingId;
      }

      id = R.id.scene3;
      SceneLayout scene3 = ViewBindings.findChildViewById(rootView, id);
      if (scene3 == null) {
        break missingId;
      }

      id = R.id.scene4;
      SceneLayout scene4 = ViewBindings.findChildViewById(rootView, id);
      if (scene4 == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new DialogSceneBinding((FrameLayout) rootView, save, scene1, scene2, scene3, scene4);
    }
    // Reached only by a break, with id still holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
