/*
 * Binds the beauty-introduce overlay layout, a RelativeLayout root with six required children that
 * include a pager, a preview image and its container, and an indicator row. The inflate overloads
 * create the tree, optionally add it to a parent, and pass it to bind. bind looks up each child in
 * a fixed order and builds the holder through the private constructor only if all six are found.
 * Otherwise it throws, naming the first absent ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.ScaleImageView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageCameraOverlayFeatureBeautyIntroduceViewBinding implements ViewBinding {
    /**
     * Private root, reached through getRoot. bind's cast requires this root to be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    /**
     * A ScaleImageView from the app's common views. bind's typed assignment requires the view with
     * this ID to be that class.
     */
    @NonNull
    public final ScaleImageView ivPreview;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final RelativeLayout rlPreview;

    @NonNull
    public final AppUISemiBoldTextView tvUse;

    /**
     * A ViewPager2. This holder only references it and sets no adapter or pages.
     */
    @NonNull
    public final ViewPager2 vpBeauty;

    /**
     * Reached only from bind, so each argument has already been checked for null.
     */
    private PageCameraOverlayFeatureBeautyIntroduceViewBinding(@NonNull RelativeLayout rootView,
                                                               @NonNull ImageView ivCancel,
                                                               @NonNull ScaleImageView ivPreview,
                                                               @NonNull LinearLayout llIndicator,
                                                               @NonNull RelativeLayout rlPreview,
                                                               @NonNull AppUISemiBoldTextView tvUse,
                                                               @NonNull ViewPager2 vpBeauty) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivPreview = ivPreview;
        this.llIndicator = llIndicator;
        this.rlPreview = rlPreview;
        this.tvUse = tvUse;
        this.vpBeauty = vpBeauty;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeatureBeautyIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureBeautyIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                             @Nullable ViewGroup parent,
                                                                             boolean attachToParent) {
        // Inflation never attaches, so bind always receives this layout's own root and not the
        // parent.
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_beauty_introduce_view, parent, false);
        // parent must be non-null whenever attachToParent is true, because it is used without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraOverlayFeatureBeautyIntroduceViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Order matters for reporting: if both iv_cancel and vp_beauty are absent, the
            // exception names iv_cancel.
            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ScaleImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.ll_indicator;
            LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.rl_preview;
            RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, id);
            if (rlPreview == null) {
                break missingId;
            }

            id = R.id.tv_use;
            AppUISemiBoldTextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            id = R.id.vp_beauty;
            ViewPager2 vpBeauty = ViewBindings.findChildViewById(rootView, id);
            if (vpBeauty == null) {
                break missingId;
            }

            // Every lookup succeeded; the root cast throws ClassCastException if the layout root
            // is not a RelativeLayout.
            return new PageCameraOverlayFeatureBeautyIntroduceViewBinding((RelativeLayout) rootView, ivCancel, ivPreview,
                    llIndicator, rlPreview, tvUse, vpBeauty);
        }
        // Builds the error from the failed ID's resource name, then throws NullPointerException
        // instead of returning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
