/*
 * Binds the continuous-shoot guide overlay: a ConstraintLayout root holding an indicator row and a
 * ViewPager2. inflate creates the tree, optionally attaches it to a parent, and calls bind. bind
 * finds both children by ID and passes them to the private constructor, or throws naming the first
 * one absent, so a returned holder always has both handles set.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;

public final class PageCameraOverlayFeatureContinousShootGuideViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The indicator row. This holder creates no indicator children; it only references the
     * container.
     */
    @NonNull
    public final LinearLayout llIndicator;

    /**
     * The guide pager. No adapter or page callback is registered here.
     */
    @NonNull
    public final ViewPager2 vpContinuousShootGuide;

    private PageCameraOverlayFeatureContinousShootGuideViewBinding(@NonNull ConstraintLayout rootView,
                                                                   @NonNull LinearLayout llIndicator,
                                                                   @NonNull ViewPager2 vpContinuousShootGuide) {
        this.rootView = rootView;
        this.llIndicator = llIndicator;
        this.vpContinuousShootGuide = vpContinuousShootGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeatureContinousShootGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureContinousShootGuideViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned view is this layout's root. When
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_continous_shoot_guide_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraOverlayFeatureContinousShootGuideViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // ll_indicator is looked up before the pager, so if both are absent, ll_indicator is
            // the ID reported.
            id = R.id.ll_indicator;
            LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.vp_continuous_shoot_guide;
            ViewPager2 vpContinuousShootGuide = ViewBindings.findChildViewById(rootView, id);
            if (vpContinuousShootGuide == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout; a different root type throws
            // ClassCastException here, after both lookups passed.
            return new PageCameraOverlayFeatureContinousShootGuideViewBinding((ConstraintLayout) rootView, llIndicator,
                    vpContinuousShootGuide);
        }
        // The failed ID becomes a resource name in the NullPointerException message; nothing is
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
