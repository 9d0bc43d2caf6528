/*
 * Binds the page_camera_beauty_preset_panel_view layout, ten child views under a RelativeLayout
 * root, to typed final fields. inflate creates the tree and always hands its root to bind. bind
 * resolves the children one at a time in a fixed order and either returns a fully populated
 * binding or throws, naming the first id it could not find. Callers then use the fields, including
 * the SeekbarView2 and CameraLiveLoadingCircleView2 views, without further lookups.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView2;
import com.weltetec.depthEditor.app.page.camera.view.SeekbarView2;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCameraBeautyPresetPanelViewBinding implements ViewBinding {
    /**
     * Root view for getRoot; because bind casts to RelativeLayout, changing the layout's root
     * element to another type breaks binding at run time.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnAwb;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView ivShootCamera;

    @NonNull
    public final ImageView ivShutterStyle;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RecyclerView rvBeauty;

    @NonNull
    public final SeekbarView2 sbBeauty;

    @NonNull
    public final AppUIRegularTextView tvBeautyNumber;

    @NonNull
    public final CameraLiveLoadingCircleView2 vLiveLoadingBtn;

    /**
     * Reached only from bind, after every child has been found, so each public field is non-null
     * for the binding's lifetime.
     */
    private PageCameraBeautyPresetPanelViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView btnAwb, @NonNull ImageView btnBack, @NonNull ImageView ivShootCamera,
            @NonNull ImageView ivShutterStyle, @NonNull RelativeLayout rlBottom,
            @NonNull RelativeLayout rlContainer, @NonNull RecyclerView rvBeauty,
            @NonNull SeekbarView2 sbBeauty, @NonNull AppUIRegularTextView tvBeautyNumber,
            @NonNull CameraLiveLoadingCircleView2 vLiveLoadingBtn) {
        this.rootView = rootView;
        this.btnAwb = btnAwb;
        this.btnBack = btnBack;
        this.ivShootCamera = ivShootCamera;
        this.ivShutterStyle = ivShutterStyle;
        this.rlBottom = rlBottom;
        this.rlContainer = rlContainer;
        this.rvBeauty = rvBeauty;
        this.sbBeauty = sbBeauty;
        this.tvBeautyNumber = tvBeautyNumber;
        this.vLiveLoadingBtn = vLiveLoadingBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraBeautyPresetPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so no parent supplies layout params for
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraBeautyPresetPanelViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value equal to the inflated root rather than parent,
        // which bind requires. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.page_camera_beauty_preset_panel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraBeautyPresetPanelViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each break leaves the labeled block and skips the return, landing on the error path with
        // id set to the view that was missing; lookups after it are never tried.
        missingId: {
            id = R.id.btn_awb;
            ImageView btnAwb = ViewBindings.findChildViewById(rootView, id);
            if (btnAwb == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.iv_shoot_camera;
            ImageView ivShootCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivShootCamera == null) {
                break missingId;
            }

            id = R.id.iv_shutter_style;
            ImageView ivShutterStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivShutterStyle == null) {
                break missingId;
            }

            id = R.id.rlBottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rv_beauty;
            RecyclerView rvBeauty = ViewBindings.findChildViewById(rootView, id);
            if (rvBeauty == null) {
                break missingId;
            }

            id = R.id.sb_beauty;
            // findChildViewById is generic, so the assignment to SeekbarView2 inserts a cast: a
            // view that has this id but another class throws ClassCastException here rather than
            // returning null.
            SeekbarView2 sbBeauty = ViewBindings.findChildViewById(rootView, id);
            if (sbBeauty == null) {
                break missingId;
            }

            id = R.id.tv_beauty_number;
            AppUIRegularTextView tvBeautyNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvBeautyNumber == null) {
                break missingId;
            }

            id = R.id.vLiveLoadingBtn;
            CameraLiveLoadingCircleView2 vLiveLoadingBtn = ViewBindings.findChildViewById(rootView, id);
            if (vLiveLoadingBtn == null) {
                break missingId;
            }

            return new PageCameraBeautyPresetPanelViewBinding((RelativeLayout) rootView, btnAwb,
                    btnBack, ivShootCamera, ivShutterStyle, rlBottom, rlContainer, rvBeauty, sbBeauty,
                    tvBeautyNumber, vLiveLoadingBtn);
        }
        // For example, if every view up to rv_beauty exists but sb_beauty does not, id equals
        // R.id.sb_beauty, and getResourceName turns it into a package:id/entry string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
