/*
 * Binds the preset introduction overlay: inflate loads
 * R.layout.page_camera_overlay_feature_preset_introduce_view, and bind finds a cancel image, an
 * indicator row, a use text view and a ViewPager2 by id, then passes them with the root to the
 * private constructor. Unlike the two page bindings, the root here is a plain RelativeLayout. Any
 * missing child makes bind throw NullPointerException with the first missing id's name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welnolix.pro.camera.cn.R;
import androidx.viewbinding.ViewBindings;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageCameraOverlayFeaturePresetIntroduceViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final AppUISemiBoldTextView tvUse;

    /**
     * Bind only finds this ViewPager2 by R.id.vp_preset and sets no adapter on it.
     */
    @NonNull
    public final ViewPager2 vpPreset;

    private PageCameraOverlayFeaturePresetIntroduceViewBinding(@NonNull RelativeLayout rootView,
                                                               @NonNull ImageView ivCancel, @NonNull LinearLayout llIndicator,
                                                               @NonNull AppUISemiBoldTextView tvUse,
                                                               @NonNull ViewPager2 vpPreset) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.llIndicator = llIndicator;
        this.tvUse = tvUse;
        this.vpPreset = vpPreset;
    }

    /**
     * Returns the RelativeLayout root that bind cast, so callers get it without a further cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeaturePresetIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeaturePresetIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached; addView below attaches it only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_preset_introduce_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraOverlayFeaturePresetIntroduceViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The checks run in the order iv_cancel, ll_indicator, tv_use, vp_preset; for example,
        // with both tv_use and vp_preset missing, the message names only tv_use.
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.ll_indicator;
            LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.tv_use;
            AppUISemiBoldTextView tvUse = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            id = R.id.vp_preset;
            ViewPager2 vpPreset = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vpPreset == null) {
                break missingId;
            }

            // Casting rootView to RelativeLayout comes after the lookups, so a layout whose root
            // is another type throws ClassCastException only once every child has been found.
            return new PageCameraOverlayFeaturePresetIntroduceViewBinding((RelativeLayout) rootView, ivCancel,
                    llIndicator, tvUse, vpPreset);
        }
        // Reached only through a break, with id still holding the lookup that returned null, which
        // getResourceName turns into its full package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
