/*
 * Binds the fragment_step5 layout, rooted in a FrameLayout, to five children: a generate button, a
 * card RecyclerView and three ShapeTextViews for album, image and tasks. Both inflate overloads
 * end in bind. bind looks the children up in declaration order and throws, naming the first absent
 * one, before any binding object exists.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.GenerateButton;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class FragmentStep5Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeTextView album;

  @NonNull
  public final GenerateButton button;

  @NonNull
  public final RecyclerView cards;

  @NonNull
  public final ShapeTextView image;

  @NonNull
  public final ShapeTextView tasks;

  public FragmentStep5Binding(@NonNull FrameLayout rootView, @NonNull ShapeTextView album,
      @NonNull GenerateButton button, @NonNull RecyclerView cards, @NonNull ShapeTextView image,
      @NonNull ShapeTextView tasks) {
    this.rootView = rootView;
    this.album = album;
    this.button = button;
    this.cards = cards;
    this.image = image;
    this.tasks = tasks;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root by hand keeps the returned view the layout root,
    // which bind and its FrameLayout cast rely on. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_step5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep5Binding bind(@NonNull View rootView) {
    int id;
    // On each null the block is left with id still set to that lookup's ID, so the message reports
    // exactly the first missing view. For example, if only cards is absent, album and button pass
    // and the exception names cards, never image or tasks.
    missingId: {
      id = R.id.album;
      ShapeTextView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.button;
      GenerateButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cards;
      RecyclerView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeTextView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tasks;
      ShapeTextView tasks = ViewBindings.findChildViewById(rootView, id);
      if (tasks == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout for this cast to succeed.
      return new FragmentStep5Binding((FrameLayout) rootView, album, button, cards, image, tasks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
