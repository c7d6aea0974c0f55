/*
 * Binds the fragment_step3 layout: a LinearLayout root plus six stored child views. These are a
 * GenerateButton, an EditText, a TextView, an ExampleLayout, a FrameLayout and an inner
 * LinearLayout. inflate creates the tree and hands its root to bind, which can also be called on
 * any inflated tree. bind checks seven ids in order and constructs the binding only when all are
 * found, so each stored field is non-null. The first absent id produces a NullPointerException
 * that names it.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.ExampleLayout;
import com.dalvinor.dolly.widget.GenerateButton;
import com.dolly.ai.R;

public final class FragmentStep3Binding implements ViewBinding {
  /**
   * Comes from the view passed to bind through a cast, so the layout root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GenerateButton button;

  @NonNull
  public final EditText descContent;

  @NonNull
  public final TextView descCount;

  @NonNull
  public final ExampleLayout exampleLayout;

  @NonNull
  public final FrameLayout flScroll;

  @NonNull
  public final LinearLayout scrollRoot;

  public FragmentStep3Binding(@NonNull LinearLayout rootView, @NonNull GenerateButton button,
      @NonNull EditText descContent, @NonNull TextView descCount,
      @NonNull ExampleLayout exampleLayout, @NonNull FrameLayout flScroll,
      @NonNull LinearLayout scrollRoot) {
    this.rootView = rootView;
    this.button = button;
    this.descContent = descContent;
    this.descCount = descCount;
    this.exampleLayout = exampleLayout;
    this.flScroll = flScroll;
    this.scrollRoot = scrollRoot;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree that has no container layout params; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself; attaching, when asked for, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_step3, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep3Binding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name the view whose lookup returned null.
    int id;
    missingId: {
      id = R.id.button;
      GenerateButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.desc_content;
      EditText descContent = ViewBindings.findChildViewById(rootView, id);
      if (descContent == null) {
        break missingId;
      }

      id = R.id.desc_count;
      TextView descCount = ViewBindings.findChildViewById(rootView, id);
      if (descCount == null) {
        break missingId;
      }

      id = R.id.exampleLayout;
      ExampleLayout exampleLayout = ViewBindings.findChildViewById(rootView, id);
      if (exampleLayout == null) {
        break missingId;
      }

      id = R.id.fl_scroll;
      FrameLayout flScroll = ViewBindings.findChildViewById(rootView, id);
      if (flScroll == null) {
        break missingId;
      }

      // Required to be present, but not kept in the binding
      id = R.id.scroll;
      // Because the local is discarded, no field exposes scroll; callers that need it must find it
      // under getRoot().
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scrollRoot;
      LinearLayout scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      // Only six of the seven checked views are passed, matching the constructor; scroll is
      // validated but not stored.
      return new FragmentStep3Binding((LinearLayout) rootView, button, descContent, descCount,
          exampleLayout, flScroll, scrollRoot);
    }
    // Trace: if fl_scroll is missing, the first four lookups succeed, the break happens with id
    // equal to R.id.fl_scroll, and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
