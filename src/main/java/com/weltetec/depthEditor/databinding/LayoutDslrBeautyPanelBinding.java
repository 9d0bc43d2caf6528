/*
 * Binds the beauty panel layout. bind looks up sixteen required children under a given root in a
 * fixed order and passes them to the private constructor, so every public field is set and
 * non-null on any instance it returns. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, then delegate to bind, so all three entry points share the same
 * checks. The first child not found stops the lookups and surfaces as a NullPointerException
 * naming that child's resource. The root itself must be a ConstraintLayout or the final cast
 * fails.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView2;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, since the constructor is private; callers read the public
 * fields directly instead of repeating findViewById on each use.
 */
public final class LayoutDslrBeautyPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is final and, because bind builds nothing while any lookup is null,
     * stays non-null for the life of the binding; pointing it at another view means binding again.
     */
    @NonNull
    public final AccurateOKRuleView acView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clCounts;

    @NonNull
    public final ConstraintLayout clManualMode;

    @NonNull
    public final ConstraintLayout clTab;

    @NonNull
    public final Guideline guidelineCount;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivNone;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final ImageView ivShoot;

    @NonNull
    public final ImageView ivShutterStyle;

    @NonNull
    public final RecyclerView rvBeautyParams;

    @NonNull
    public final RecyclerView rvCategory;

    @NonNull
    public final AppUISemiBoldTextView tvCounts;

    @NonNull
    public final CameraLiveLoadingCircleView2 vLiveLoadingBtn;

    /**
     * Only stores references; every argument has already been found and null-checked by bind, so
     * nothing is validated here.
     */
    private LayoutDslrBeautyPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AccurateOKRuleView acView, @NonNull ConstraintLayout clBottom,
            @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clCounts,
            @NonNull ConstraintLayout clManualMode, @NonNull ConstraintLayout clTab,
            @NonNull Guideline guidelineCount, @NonNull ImageView ivBack,
            @NonNull ImageView ivNone, @NonNull ImageView ivReset,
            @NonNull ImageView ivShoot, @NonNull ImageView ivShutterStyle,
            @NonNull RecyclerView rvBeautyParams, @NonNull RecyclerView rvCategory,
            @NonNull AppUISemiBoldTextView tvCounts,
            @NonNull CameraLiveLoadingCircleView2 vLiveLoadingBtn) {
        this.rootView = rootView;
        this.acView = acView;
        this.clBottom = clBottom;
        this.clContainer = clContainer;
        this.clCounts = clCounts;
        this.clManualMode = clManualMode;
        this.clTab = clTab;
        this.guidelineCount = guidelineCount;
        this.ivBack = ivBack;
        this.ivNone = ivNone;
        this.ivReset = ivReset;
        this.ivShoot = ivShoot;
        this.ivShutterStyle = ivShutterStyle;
        this.rvBeautyParams = rvBeautyParams;
        this.rvCategory = rvCategory;
        this.tvCounts = tvCounts;
        this.vLiveLoadingBtn = vLiveLoadingBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build LayoutParams from, so layout_
     * attributes on the layout's root are dropped; the caller must supply params when adding the
     * view later.
     */
    @NonNull
    public static LayoutDslrBeautyPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDslrBeautyPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching: with true the inflater would return the parent
        // instead of the inflated view, and bind needs the layout's own root; the parent still
        // supplies LayoutParams for the root's layout_ attributes.
        View root = inflater.inflate(R.layout.layout_dslr_beauty_panel, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws a
        // NullPointerException after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks an existing view tree rather than inflating one; lookups run in field order and the
     * first absent child aborts the rest.
     */
    @NonNull
    public static LayoutDslrBeautyPanelBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        // Every successful path leaves through the return at the block's end, so control reaches
        // the code after the block only via break, that is, only when a lookup came back null.
        missingId: {
            id = R.id.ac_view;
            // The cast throws ClassCastException if a view with this id exists but is of another
            // class; a null result casts without error and is caught by the check below.
            AccurateOKRuleView acView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (acView == null) {
                break missingId;
            }

            id = R.id.cl_bottom;
            ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.cl_counts;
            ConstraintLayout clCounts = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCounts == null) {
                break missingId;
            }

            id = R.id.cl_manual_mode;
            ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clManualMode == null) {
                break missingId;
            }

            id = R.id.cl_tab;
            ConstraintLayout clTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTab == null) {
                break missingId;
            }

            id = R.id.guideline_count;
            Guideline guidelineCount = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineCount == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_none;
            ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNone == null) {
                break missingId;
            }

            id = R.id.iv_reset;
            ImageView ivReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivReset == null) {
                break missingId;
            }

            id = R.id.iv_shoot;
            ImageView ivShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShoot == null) {
                break missingId;
            }

            id = R.id.iv_shutter_style;
            ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShutterStyle == null) {
                break missingId;
            }

            id = R.id.rv_beauty_params;
            RecyclerView rvBeautyParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvBeautyParams == null) {
                break missingId;
            }

            id = R.id.rv_category;
            RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCategory == null) {
                break missingId;
            }

            id = R.id.tv_counts;
            AppUISemiBoldTextView tvCounts = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCounts == null) {
                break missingId;
            }

            id = R.id.v_live_loading_btn;
            CameraLiveLoadingCircleView2 vLiveLoadingBtn =
                    (CameraLiveLoadingCircleView2) ViewBindings.findChildViewById(rootView, id);
            if (vLiveLoadingBtn == null) {
                break missingId;
            }

            // The root is never cast earlier, so a root that is not a ConstraintLayout passes
            // every child lookup and then fails here with ClassCastException.
            return new LayoutDslrBeautyPanelBinding((ConstraintLayout) rootView, acView, clBottom,
                    clContainer, clCounts, clManualMode, clTab, guidelineCount, ivBack, ivNone,
                    ivReset, ivShoot, ivShutterStyle, rvBeautyParams, rvCategory, tvCounts,
                    vLiveLoadingBtn);
        }
        // Example: if ac_view, cl_bottom and cl_container are found but cl_counts is not, the
        // break happens with the cl_counts id still held, so the message names cl_counts in
        // package:type/entry form, even if later children are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
