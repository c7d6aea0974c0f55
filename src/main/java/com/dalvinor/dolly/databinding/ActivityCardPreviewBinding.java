/*
 * Binds the card preview layout: inflate builds the tree from activity_card_preview and hands it
 * to bind. bind looks up ten required children, including the pager, the action buttons and a
 * nested tip panel, and stores them with the ConstraintLayout root. If a child is missing, binding
 * aborts with an exception naming its resource; otherwise every field is set and getRoot returns
 * the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dolly.ai.R;
import com.bravonor.shape.widget.ShapeButton;
import com.bravonor.shape.widget.ShapeTextView;

public final class ActivityCardPreviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout backLayout;
    @NonNull
    public final ShapeButton chat;
    @NonNull
    public final ImageView icBack;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ShapeTextView report;
    /**
     * rootView is the view passed to bind. It is separate from tipLayout, which is a
     * ConstraintLayout found inside it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeButton save;
    @NonNull
    public final ShapeButton tipBtn;
    @NonNull
    public final ImageView tipImg;
    @NonNull
    public final ConstraintLayout tipLayout;
    @NonNull
    public final ShapeTextView tipText;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameters follow the field order after the root, and the three ShapeButtons go to chat,
     * save and tipBtn in that order. Swapping arguments of the same type would bind the wrong view
     * without any error.
     */
    public ActivityCardPreviewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull ShapeButton shapeButton, @NonNull ImageView imageView, @NonNull ViewPager2 viewPager2, @NonNull ShapeTextView shapeTextView, @NonNull ShapeButton shapeButton2, @NonNull ShapeButton shapeButton3, @NonNull ImageView imageView2, @NonNull ConstraintLayout constraintLayout2, @NonNull ShapeTextView shapeTextView2) {
        this.rootView = constraintLayout;
        this.backLayout = frameLayout;
        this.chat = shapeButton;
        this.icBack = imageView;
        this.pager = viewPager2;
        this.report = shapeTextView;
        this.save = shapeButton2;
        this.tipBtn = shapeButton3;
        this.tipImg = imageView2;
        this.tipLayout = constraintLayout2;
        this.tipText = shapeTextView2;
    }

    @NonNull
    public static ActivityCardPreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attachment, so the caller must add getRoot to a container
        // itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCardPreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached and added manually only when attachToParent is true. In
        // that case viewGroup must be non-null, or the addView call fails.
        View inflate = layoutInflater.inflate(R.layout.activity_card_preview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityCardPreviewBinding bind(@NonNull View view) {
        int id;
        // Each lookup runs only if all earlier ones succeeded, in the order backLayout, chat,
        // ic_back, pager, report, save, tip_btn, tip_img, tip_layout, tip_text. id therefore
        // records the first missing child; for example, a tree lacking both report and tip_text
        // reports report.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.backLayout);
        if (frameLayout != null) {
            ShapeButton shapeButton = (ShapeButton) ViewBindings.findChildViewById(view, R.id.chat);
            if (shapeButton != null) {
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_back);
                if (imageView != null) {
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.pager);
                    if (viewPager2 != null) {
                        ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.report);
                        if (shapeTextView != null) {
                            ShapeButton shapeButton2 = (ShapeButton) ViewBindings.findChildViewById(view, R.id.save);
                            if (shapeButton2 != null) {
                                ShapeButton shapeButton3 = (ShapeButton) ViewBindings.findChildViewById(view, R.id.tip_btn);
                                if (shapeButton3 != null) {
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.tip_img);
                                    if (imageView2 != null) {
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.tip_layout);
                                        if (constraintLayout != null) {
                                            ShapeTextView shapeTextView2 = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.tip_text);
                                            if (shapeTextView2 != null) {
                                                // Casts the root to ConstraintLayout, so bind
                                                // accepts only a view of that type.
                                                return new ActivityCardPreviewBinding((ConstraintLayout) view, frameLayout, shapeButton, imageView, viewPager2, shapeTextView, shapeButton2, shapeButton3, imageView2, constraintLayout, shapeTextView2);
                                            }
                                            id = R.id.tip_text;
                                        } else {
                                            id = R.id.tip_layout;
                                        }
                                    } else {
                                        id = R.id.tip_img;
                                    }
                                } else {
                                    id = R.id.tip_btn;
                                }
                            } else {
                                id = R.id.save;
                            }
                        } else {
                            id = R.id.report;
                        }
                    } else {
                        id = R.id.pager;
                    }
                } else {
                    id = R.id.ic_back;
                }
            } else {
                id = R.id.chat;
            }
        } else {
            id = R.id.backLayout;
        }
        // getResourceName turns the ID into its full resource name, so the error shows the
        // resource rather than a bare number.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
