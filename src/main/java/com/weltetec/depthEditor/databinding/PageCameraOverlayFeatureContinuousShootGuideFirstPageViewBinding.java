/*
 * Binds a four-child overlay layout: an ImageView, a LinearLayout and two text views under a
 * ConstraintLayout root. inflate creates the tree, optionally adds it to a parent, and hands it to
 * bind. bind looks up each child by id, casts it to its field type, and throws when one is absent.
 * The resulting object holds only final references and keeps no other state.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureContinuousShootGuideFirstPageViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDemo;

    @NonNull
    public final LinearLayout llStart;

    @NonNull
    public final AppUIRegularTextView tvTip;

    @NonNull
    public final AppUIMediumTextView tvTitle;

    /**
     * Private, so bind is the only way to obtain an instance, and bind calls it only after all
     * four lookups have succeeded.
     */
    private PageCameraOverlayFeatureContinuousShootGuideFirstPageViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDemo, @NonNull LinearLayout llStart, @NonNull AppUIRegularTextView tvTip,
            @NonNull AppUIMediumTextView tvTitle) {
        this.rootView = rootView;
        this.ivDemo = ivDemo;
        this.llStart = llStart;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeatureContinuousShootGuideFirstPageViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureContinuousShootGuideFirstPageViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_continuous_shoot_guide_first_page_view, parent, false);
        // parent must be non-null on this path, since it is used without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraOverlayFeatureContinuousShootGuideFirstPageViewBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order iv_demo, ll_start, tv_tip, tv_title decides which id the error reports.
        // If ll_start and tv_title are both missing, the message names ll_start.
        missingId: {
            id = R.id.iv_demo;
            // If a view has this id but a different class, the cast throws ClassCastException
            // rather than the NullPointerException below.
            ImageView ivDemo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDemo == null) {
                break missingId;
            }

            id = R.id.ll_start;
            LinearLayout llStart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llStart == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppUIRegularTextView tvTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PageCameraOverlayFeatureContinuousShootGuideFirstPageViewBinding((ConstraintLayout) rootView,
                    ivDemo, llStart, tvTip, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as a NullPointerException whose message carries the resource
        // name, not as a custom exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
