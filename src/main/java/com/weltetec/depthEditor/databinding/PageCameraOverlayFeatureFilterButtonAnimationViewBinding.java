/*
 * Binds an overlay layout whose ConstraintLayout root holds three nested ConstraintLayouts, a
 * Guideline, three ImageViews and one ContinuousButtonView, a view class from this app. Either
 * inflate overload builds the tree and passes its root to bind. bind looks up all eight children
 * in a fixed order and constructs the binding only when every lookup succeeds. Otherwise it
 * reports the first missing id. The instance keeps only these final references.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureFilterButtonAnimationViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomBar;

    @NonNull
    public final ConstraintLayout clBottomPanel;

    @NonNull
    public final ConstraintLayout clManualMode;

    /**
     * A Guideline is an ordinary child view of a ConstraintLayout, so it is found by id and held
     * here like the visible children.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final ImageView ivShoot;

    @NonNull
    public final ImageView ivShootCamera;

    @NonNull
    public final ImageView ivShootVideo;

    /**
     * Typed as the app's own ContinuousButtonView, so the view under this id must be that class or
     * a subclass, or the cast in bind fails.
     */
    @NonNull
    public final ContinuousButtonView vContinuousShoot;

    /**
     * Private, so bind is the only caller, and it calls this only after all eight lookups have
     * returned views.
     */
    private PageCameraOverlayFeatureFilterButtonAnimationViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clBottomPanel,
            @NonNull ConstraintLayout clManualMode, @NonNull Guideline guideline1, @NonNull ImageView ivShoot,
            @NonNull ImageView ivShootCamera, @NonNull ImageView ivShootVideo,
            @NonNull ContinuousButtonView vContinuousShoot) {
        this.rootView = rootView;
        this.clBottomBar = clBottomBar;
        this.clBottomPanel = clBottomPanel;
        this.clManualMode = clManualMode;
        this.guideline1 = guideline1;
        this.ivShoot = ivShoot;
        this.ivShootCamera = ivShootCamera;
        this.ivShootVideo = ivShootVideo;
        this.vContinuousShoot = vContinuousShoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeatureFilterButtonAnimationViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Produces a detached root; the caller decides where it goes and supplies layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureFilterButtonAnimationViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params at this point; attaching happens below,
        // so bind always gets the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_filter_button_animation_view, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraOverlayFeatureFilterButtonAnimationViewBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order matters for error reporting, because id always holds the id currently
        // being resolved. If cl_manual_mode and iv_shoot are both missing, the break happens at
        // cl_manual_mode and the message names it. Lookups after the first failure never run.
        missingId: {
            id = R.id.cl_bottom_bar;
            ConstraintLayout clBottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomBar == null) {
                break missingId;
            }

            id = R.id.cl_bottom_panel;
            ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomPanel == null) {
                break missingId;
            }

            id = R.id.cl_manual_mode;
            ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clManualMode == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.iv_shoot;
            ImageView ivShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShoot == null) {
                break missingId;
            }

            id = R.id.iv_shoot_camera;
            ImageView ivShootCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShootCamera == null) {
                break missingId;
            }

            id = R.id.iv_shoot_video;
            ImageView ivShootVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShootVideo == null) {
                break missingId;
            }

            id = R.id.v_continuous_shoot;
            // If a view with this id exists but is not a ContinuousButtonView, a
            // ClassCastException is thrown before the null check runs.
            ContinuousButtonView vContinuousShoot = (ContinuousButtonView) ViewBindings.findChildViewById(rootView, id);
            if (vContinuousShoot == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new PageCameraOverlayFeatureFilterButtonAnimationViewBinding((ConstraintLayout) rootView,
                    clBottomBar, clBottomPanel, clManualMode, guideline1, ivShoot, ivShootCamera, ivShootVideo,
                    vContinuousShoot);
        }
        // The resource name of the failed id makes the exception message point at the specific
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
