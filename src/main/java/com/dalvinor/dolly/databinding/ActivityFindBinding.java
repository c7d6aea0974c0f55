/*
 * Binds the search screen, which has a query field with a search button, a history area and a hot
 * area each with its own RecyclerView, and a results area with a refreshable list inside a
 * loading-state container. inflate creates R.layout.activity_find and calls bind. bind confirms
 * the required IDs one after another, then builds the binding. The first ID that cannot be found
 * ends the process with an exception naming it. The views are final and set once, so the same
 * instances are reused for the life of the binding.
 */
package com.dalvinor.dolly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.FadingEdgeRecyclerView;
import com.dalvinor.dolly.widget.LoadingStateLayout;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeEditText;
import com.bravonor.shape.widget.ShapeLinearLayout;
import com.bravonor.shape.widget.ShapeTextView;
import com.bravonor.shape.widget.ShapeView;

public final class ActivityFindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteHis;

  @NonNull
  public final ShapeEditText et;

  @NonNull
  public final ImageView expandHis;

  /**
   * A ConstraintLayout Group; changing its visibility applies to every view it references, so the
   * history views can be shown or hidden together.
   */
  @NonNull
  public final Group hisGroup;

  /**
   * A nested ConstraintLayout that contains the history and hot sections and sits apart from
   * resultLayout.
   */
  @NonNull
  public final ConstraintLayout hisHotLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final FadingEdgeRecyclerView list;

  @NonNull
  public final RecyclerView listHis;

  /**
   * A plain RecyclerView, unlike list, which uses the FadingEdgeRecyclerView subclass.
   */
  @NonNull
  public final RecyclerView listHot;

  /**
   * A SwipeRefreshLayout, which reports a pull-down gesture to its refresh listener and shows a
   * progress spinner until refreshing is turned off.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final FrameLayout resultLayout;

  @NonNull
  public final ShapeButton search;

  @NonNull
  public final LoadingStateLayout stateLayout;

  /**
   * Takes the root plus the thirteen exposed views in declaration order. Because several
   * parameters share a type, such as listHis and listHot or deleteHis, expandHis and icBack,
   * swapping two arguments would still compile.
   */
  public ActivityFindBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deleteHis,
      @NonNull ShapeEditText et, @NonNull ImageView expandHis, @NonNull Group hisGroup,
      @NonNull ConstraintLayout hisHotLayout, @NonNull ImageView icBack,
      @NonNull FadingEdgeRecyclerView list, @NonNull RecyclerView listHis,
      @NonNull RecyclerView listHot, @NonNull SwipeRefreshLayout refresh,
      @NonNull FrameLayout resultLayout, @NonNull ShapeButton search,
      @NonNull LoadingStateLayout stateLayout) {
    this.rootView = rootView;
    this.deleteHis = deleteHis;
    this.et = et;
    this.expandHis = expandHis;
    this.hisGroup = hisGroup;
    this.hisHotLayout = hisHotLayout;
    this.icBack = icBack;
    this.list = list;
    this.listHis = listHis;
    this.listHot = listHot;
    this.refresh = refresh;
    this.resultLayout = resultLayout;
    this.search = search;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), which gives a detached root with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps attachment to the single addView below.
    // With attachToParent true and a null parent, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup's resource ID, which is what the error path reports.
    int id;
    // Every lookup must succeed for bind to return. For example, if refresh is missing, the twelve
    // lookups before it succeed, the break fires with id equal to R.id.refresh, and result_layout
    // and the later IDs are never searched.
    missingId: {
      id = R.id.delete_his;
      ImageView deleteHis = ViewBindings.findChildViewById(rootView, id);
      if (deleteHis == null) {
        break missingId;
      }

      id = R.id.et;
      ShapeEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.expand_his;
      ImageView expandHis = ViewBindings.findChildViewById(rootView, id);
      if (expandHis == null) {
        break missingId;
      }

      id = R.id.his_group;
      Group hisGroup = ViewBindings.findChildViewById(rootView, id);
      if (hisGroup == null) {
        break missingId;
      }

      id = R.id.his_hot_layout;
      ConstraintLayout hisHotLayout = ViewBindings.findChildViewById(rootView, id);
      if (hisHotLayout == null) {
        break missingId;
      }

      id = R.id.his_title;
      ShapeTextView hisTitle = ViewBindings.findChildViewById(rootView, id);
      if (hisTitle == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.line_his_title;
      ShapeView lineHisTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineHisTitle == null) {
        break missingId;
      }

      id = R.id.list;
      FadingEdgeRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_his;
      RecyclerView listHis = ViewBindings.findChildViewById(rootView, id);
      if (listHis == null) {
        break missingId;
      }

      id = R.id.list_hot;
      RecyclerView listHot = ViewBindings.findChildViewById(rootView, id);
      if (listHot == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.result_layout;
      FrameLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.search;
      ShapeButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ShapeLinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LoadingStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.title_hot;
      ImageView titleHot = ViewBindings.findChildViewById(rootView, id);
      if (titleHot == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ShapeLinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ActivityFindBinding((ConstraintLayout) rootView, deleteHis, et, expandHis,
          hisGroup, hisHotLayout, icBack, list, listHis, listHot, refresh, resultLayout, search,
          stateLayout);
    }
    // Converts the failing int ID to its package:id/name form so the error names the missing view
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
