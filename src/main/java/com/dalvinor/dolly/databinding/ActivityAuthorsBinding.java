/*
 * Binds the authors screen layout: inflate builds the tree from activity_authors and passes it to
 * bind. bind looks up seven required children by ID and stores them, together with the
 * LinearLayout root, in final fields. If any child is missing, binding stops with an exception
 * naming its resource, so a caller gets either a fully populated binding or none at all.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvinor.dolly.widget.LoadingStateLayout;
import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityAuthorsBinding implements ViewBinding {
    public final ImageFilterView avatar;
    public final ImageView back;
    public final ShapeTextView count;
    public final TextView name;
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootView;
    public final SwipeRefreshLayout srlRefresh;
    public final LoadingStateLayout stateLayout;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public ActivityAuthorsBinding(@NonNull LinearLayout linearLayout, @NonNull ImageFilterView imageFilterView, @NonNull ImageView imageView, @NonNull ShapeTextView shapeTextView, @NonNull TextView textView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LoadingStateLayout loadingStateLayout) {
        this.rootView = linearLayout;
        this.avatar = imageFilterView;
        this.back = imageView;
        this.count = shapeTextView;
        this.name = textView;
        this.recyclerView = recyclerView;
        this.srlRefresh = swipeRefreshLayout;
        this.stateLayout = loadingStateLayout;
    }

    @NonNull
    public static ActivityAuthorsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the layout's root parameters are not resolved against any
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityAuthorsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view itself afterwards, so the parent
        // still supplies layout params. When attachToParent is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_authors, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityAuthorsBinding bind(@NonNull View view) {
        int id;
        // Each lookup runs only if all earlier ones succeeded, so id ends up holding the first
        // missing view. For example, if avatar and back exist but count does not, the lookups from
        // name onward never run and id is R.id.count.
        ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(view, R.id.avatar);
        if (imageFilterView != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
            if (imageView != null) {
                ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.count);
                if (shapeTextView != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                    if (textView != null) {
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                        if (recyclerView != null) {
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.srl_refresh);
                            if (swipeRefreshLayout != null) {
                                LoadingStateLayout loadingStateLayout = (LoadingStateLayout) ViewBindings.findChildViewById(view, R.id.stateLayout);
                                if (loadingStateLayout != null) {
                                    // Casts the root to LinearLayout, so bind must be given a view
                                    // of that type.
                                    return new ActivityAuthorsBinding((LinearLayout) view, imageFilterView, imageView, shapeTextView, textView, recyclerView, swipeRefreshLayout, loadingStateLayout);
                                }
                                id = R.id.stateLayout;
                            } else {
                                id = R.id.srl_refresh;
                            }
                        } else {
                            id = R.id.recycler_view;
                        }
                    } else {
                        id = R.id.name;
                    }
                } else {
                    id = R.id.count;
                }
            } else {
                id = R.id.back;
            }
        } else {
            id = R.id.avatar;
        }
        // getResourceName turns the numeric ID into its full resource name for the
        // NullPointerException message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
