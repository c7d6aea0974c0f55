/*
 * Wraps the item_character_intro layout, a FrameLayout root that must contain an IntroTextView
 * with id intro. inflate builds the layout and passes its root to bind. bind throws a
 * NullPointerException naming the id if the child is absent, and a ClassCastException if the root
 * is not a FrameLayout.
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

import com.dalvinor.dolly.widget.IntroTextView;
import com.dolly.ai.R;

public final class ItemCharacterIntroBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final IntroTextView intro;

  public ItemCharacterIntroBinding(@NonNull FrameLayout rootView,
      @NonNull IntroTextView intro) {
    this.rootView = rootView;
    this.intro = intro;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned View is this layout's root and not the parent;
    // addView below attaches it only on request. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_character_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterIntroBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.intro;
      // The generic lookup is cast on assignment, so a view with id intro that is not an
      // IntroTextView fails with ClassCastException rather than taking the missing-id path.
      IntroTextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      // Only one id is checked, so reaching this line means intro was found; the root cast is the
      // last thing that can fail.
      return new ItemCharacterIntroBinding((FrameLayout) rootView, intro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
