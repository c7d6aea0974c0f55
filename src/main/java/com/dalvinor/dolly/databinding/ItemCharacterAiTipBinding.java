/*
 * Binds the item_character_ai_tip layout, exposing only its FrameLayout root with no child
 * lookups. As a result, bind only guards against a null root and casts it.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dolly.ai.R;

public final class ItemCharacterAiTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemCharacterAiTipBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterAiTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterAiTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_character_ai_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterAiTipBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and yield a
    // binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the layout root to be a FrameLayout.
    return new ItemCharacterAiTipBinding((FrameLayout) rootView);
  }
}
