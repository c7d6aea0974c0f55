/*
 * Wraps the item_character_message_loading layout and exposes only its ConstraintLayout root. bind
 * still requires a LottieAnimationView child with id lottie and throws a NullPointerException
 * naming that id when it is missing. The found view is not stored, so callers can reach it only by
 * searching from getRoot.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dolly.ai.R;

public final class ItemCharacterMessageLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemCharacterMessageLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterMessageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterMessageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned View as this layout's root, which bind casts;
    // attaching is a separate addView step that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_character_message_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterMessageLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.lottie;
      // The lookup is only a presence and type check; assigning to a LottieAnimationView local
      // means a view of another class under this id throws ClassCastException.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // Only the root is passed on; the lottie local goes out of scope here.
      return new ItemCharacterMessageLoadingBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
