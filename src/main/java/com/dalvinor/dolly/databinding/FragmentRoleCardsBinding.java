/*
 * Binds the view tree of fragment_role_cards, rooted in a ConsecutiveScrollerLayout, and exposes
 * the cards list and the empty-state container. inflate creates the layout and passes its root to
 * bind, which requires four children before constructing the binding: the cards list, the empty
 * layout, an empty text and an icon.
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

import com.dalvinor.dolly.widget.FadingEdgeRecyclerView;
import com.dolly.ai.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

/**
 * View binding for layout fragment_role_cards.xml.
 */
public final class FragmentRoleCardsBinding implements ViewBinding {
  @NonNull
  public final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final FadingEdgeRecyclerView cards;

  @NonNull
  public final LinearLayout emptyLayout;

  public FragmentRoleCardsBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull FadingEdgeRecyclerView cards, @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.cards = cards;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public final ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoleCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoleCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root; attaching is done
    // manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_role_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoleCardsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that child's ID. For example, a missing icon
    // leaves id equal to R.id.icon after the first three lookups pass.
    missingId: {
      id = R.id.cards;
      FadingEdgeRecyclerView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // emptyText and icon are required for binding but get no field of their own.
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast requires the root to be a ConsecutiveScrollerLayout; any other root type throws
      // ClassCastException.
      return new FragmentRoleCardsBinding((ConsecutiveScrollerLayout) rootView, cards, emptyLayout);
    }
    // The NullPointerException message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
