/*
 * Binds the item_received_text layout, a ConstraintLayout root holding an avatar image, a name
 * label, content text, a Lottie loading animation, a line view, a parent shape layout and an
 * actionView row with edit, regenerate and translate text views. Both inflate variants produce the
 * tree and call bind. bind looks up eleven children in a fixed order and stops at the first one
 * missing, reporting it by resource name. The guide_role Guideline is among the required children
 * but is not kept, so the holder exposes ten children plus the root.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

public final class ItemReceivedTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout actionView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final ShapeTextView content;

  @NonNull
  public final ShapeTextView edit;

  /**
   * The field is typed as a plain View, so any kind of view with this id passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final TextView name;

  /**
   * The name comes from its layout id; this is a child inside the root and unrelated to the parent
   * ViewGroup given to inflate.
   */
  @NonNull
  public final ShapeLinearLayout parent;

  @NonNull
  public final ShapeTextView regenerate;

  @NonNull
  public final ShapeTextView translate;

  /**
   * The constructor takes its arguments in the same order as the lookups in bind, with the
   * guideline left out.
   */
  public ItemReceivedTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout actionView, @NonNull ImageFilterView avatar,
      @NonNull ShapeTextView content, @NonNull ShapeTextView edit, @NonNull View line,
      @NonNull LottieAnimationView loading, @NonNull TextView name,
      @NonNull ShapeLinearLayout parent, @NonNull ShapeTextView regenerate,
      @NonNull ShapeTextView translate) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.avatar = avatar;
    this.content = content;
    this.edit = edit;
    this.line = line;
    this.loading = loading;
    this.name = name;
    this.parent = parent;
    this.regenerate = regenerate;
    this.translate = translate;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceivedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceivedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; inflation does not attach, and the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_received_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceivedTextBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is actionView, avatar, content, edit, guide_role, line, loading, name,
    // parent, regenerate, translate. For example, if actionView exists but avatar does not, id is
    // R.id.avatar at exit and the remaining nine are never searched.
    missingId: {
      id = R.id.actionView;
      ShapeLinearLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      ShapeTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edit;
      ShapeTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // The guideline must be present or bind throws, but no field keeps it, so it adds a
      // requirement without adding a reference.
      id = R.id.guide_role;
      Guideline guideRole = ViewBindings.findChildViewById(rootView, id);
      if (guideRole == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed only as View, this check needs the id to exist but puts no limit on the class of the
      // view.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parent;
      ShapeLinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.regenerate;
      ShapeTextView regenerate = ViewBindings.findChildViewById(rootView, id);
      if (regenerate == null) {
        break missingId;
      }

      id = R.id.translate;
      ShapeTextView translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemReceivedTextBinding((ConstraintLayout) rootView, actionView, avatar, content,
          edit, line, loading, name, parent, regenerate, translate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
