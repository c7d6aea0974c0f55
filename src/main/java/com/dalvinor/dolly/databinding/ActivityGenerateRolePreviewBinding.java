/*
 * Ties the views of the role-preview layout to typed, final fields so callers can reach each one
 * without their own lookups. A caller gets an instance through inflate, which creates the view
 * tree and passes it to bind, or by calling bind on a tree already inflated from the same layout.
 * bind finds the twenty-five child views in a fixed order. It then either builds the object
 * through the constructor or throws, naming the first identifier it could not find. All fields are
 * final, so the references cannot be reassigned once the object exists.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.GenerateButton;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing which concrete layout it
 * holds.
 */
public final class ActivityGenerateRolePreviewBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts the view it receives to FrameLayout, so a tree
   * with a different root type fails with ClassCastException only after every child lookup has
   * succeeded.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout avatar;

  @NonNull
  public final ImageFilterView avatar1;

  @NonNull
  public final ImageView back;

  @NonNull
  public final GenerateButton button;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ShapeLinearLayout description;

  @NonNull
  public final TextView description1;

  @NonNull
  public final ShapeLinearLayout gender;

  @NonNull
  public final ShapeTextView gender1;

  @NonNull
  public final ShapeLinearLayout introduce;

  @NonNull
  public final TextView introduce1;

  @NonNull
  public final ShapeLinearLayout keyword;

  @NonNull
  public final RecyclerView keywords1;

  @NonNull
  public final ShapeLinearLayout name;

  @NonNull
  public final ShapeTextView name1;

  @NonNull
  public final ShapeLinearLayout nsfw;

  @NonNull
  public final ShapeTextView nsfw1;

  @NonNull
  public final ShapeLinearLayout photos;

  @NonNull
  public final RecyclerView photos1;

  @NonNull
  public final ShapeLinearLayout privacy;

  @NonNull
  public final ShapeTextView privacy1;

  @NonNull
  public final LinearLayoutCompat scenarios;

  @NonNull
  public final ShapeTextView state;

  @NonNull
  public final ShapeLinearLayout type;

  @NonNull
  public final ShapeTextView type1;

  /**
   * Stores the references as given, with no checks of its own; bind is the path that ensures each
   * one is non-null, so code calling this constructor directly must supply matching views itself.
   */
  public ActivityGenerateRolePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout avatar, @NonNull ImageFilterView avatar1, @NonNull ImageView back,
      @NonNull GenerateButton button, @NonNull ImageView delete,
      @NonNull ShapeLinearLayout description, @NonNull TextView description1,
      @NonNull ShapeLinearLayout gender, @NonNull ShapeTextView gender1,
      @NonNull ShapeLinearLayout introduce, @NonNull TextView introduce1,
      @NonNull ShapeLinearLayout keyword, @NonNull RecyclerView keywords1,
      @NonNull ShapeLinearLayout name, @NonNull ShapeTextView name1,
      @NonNull ShapeLinearLayout nsfw, @NonNull ShapeTextView nsfw1,
      @NonNull ShapeLinearLayout photos, @NonNull RecyclerView photos1,
      @NonNull ShapeLinearLayout privacy, @NonNull ShapeTextView privacy1,
      @NonNull LinearLayoutCompat scenarios, @NonNull ShapeTextView state,
      @NonNull ShapeLinearLayout type, @NonNull ShapeTextView type1) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatar1 = avatar1;
    this.back = back;
    this.button = button;
    this.delete = delete;
    this.description = description;
    this.description1 = description1;
    this.gender = gender;
    this.gender1 = gender1;
    this.introduce = introduce;
    this.introduce1 = introduce1;
    this.keyword = keyword;
    this.keywords1 = keywords1;
    this.name = name;
    this.name1 = name1;
    this.nsfw = nsfw;
    this.nsfw1 = nsfw1;
    this.photos = photos;
    this.photos1 = photos1;
    this.privacy = privacy;
    this.privacy1 = privacy1;
    this.scenarios = scenarios;
    this.state = state;
    this.type = type;
    this.type1 = type1;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is left unattached and gets no layout parameters
   * from a parent; the caller attaches it, for example through setContentView.
   */
  @NonNull
  public static ActivityGenerateRolePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateRolePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent only
    // supplies layout parameters and the returned view is the layout root itself; the explicit
    // addView below then does the attaching.
    View root = inflater.inflate(R.layout.activity_generate_role_preview, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only one made by inflate; only the views
   * below rootView are searched, and the first lookup that yields null ends the search.
   */
  @NonNull
  public static ActivityGenerateRolePreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the identifier of the failing lookup is still in scope
    // after the break; it always holds the id of the last lookup tried.
    int id;
    // Labeled block used as a forward jump: each missing view breaks out here, skipping the
    // constructor and falling through to the throw below. Example: if avatar is found but avatar1
    // is not, id is R.id.avatar1 when the break runs, the remaining twenty-three lookups never
    // happen, and the message names that resource.
    missingId: {
      id = R.id.avatar;
      FrameLayout avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar1;
      ImageFilterView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button;
      GenerateButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.description;
      ShapeLinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.gender;
      ShapeLinearLayout gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender1;
      ShapeTextView gender1 = ViewBindings.findChildViewById(rootView, id);
      if (gender1 == null) {
        break missingId;
      }

      id = R.id.introduce;
      ShapeLinearLayout introduce = ViewBindings.findChildViewById(rootView, id);
      if (introduce == null) {
        break missingId;
      }

      id = R.id.introduce1;
      TextView introduce1 = ViewBindings.findChildViewById(rootView, id);
      if (introduce1 == null) {
        break missingId;
      }

      id = R.id.keyword;
      ShapeLinearLayout keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.keywords1;
      RecyclerView keywords1 = ViewBindings.findChildViewById(rootView, id);
      if (keywords1 == null) {
        break missingId;
      }

      id = R.id.name;
      ShapeLinearLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name1;
      ShapeTextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.nsfw;
      ShapeLinearLayout nsfw = ViewBindings.findChildViewById(rootView, id);
      if (nsfw == null) {
        break missingId;
      }

      id = R.id.nsfw1;
      ShapeTextView nsfw1 = ViewBindings.findChildViewById(rootView, id);
      if (nsfw1 == null) {
        break missingId;
      }

      id = R.id.photos;
      ShapeLinearLayout photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.photos1;
      RecyclerView photos1 = ViewBindings.findChildViewById(rootView, id);
      if (photos1 == null) {
        break missingId;
      }

      id = R.id.privacy;
      ShapeLinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.privacy1;
      ShapeTextView privacy1 = ViewBindings.findChildViewById(rootView, id);
      if (privacy1 == null) {
        break missingId;
      }

      id = R.id.scenarios;
      LinearLayoutCompat scenarios = ViewBindings.findChildViewById(rootView, id);
      if (scenarios == null) {
        break missingId;
      }

      id = R.id.state;
      ShapeTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.type;
      ShapeLinearLayout type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type1;
      ShapeTextView type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null, so every constructor argument
      // meets its NonNull annotation.
      return new ActivityGenerateRolePreviewBinding((FrameLayout) rootView, avatar, avatar1, back,
          button, delete, description, description1, gender, gender1, introduce, introduce1,
          keyword, keywords1, name, name1, nsfw, nsfw1, photos, photos1, privacy, privacy1,
          scenarios, state, type, type1);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block; it signals that the layout
    // and this class disagree on which views exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
