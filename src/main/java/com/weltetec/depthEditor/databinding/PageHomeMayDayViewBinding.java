/*
 * Holds direct references to sixteen child views of one inflated layout, so callers reach them
 * through fields rather than repeated lookups. Either inflate method builds the view tree and
 * hands its root to bind. bind finds each child by id beneath that root, checks that it exists,
 * casts it to its declared type and passes the whole set to the private constructor. bind can also
 * wrap a tree built elsewhere, provided its root is a ConstraintLayout that holds every required
 * id. The fields are final, so a binding keeps pointing at the same views inside the tree returned
 * by getRoot.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class PageHomeMayDayViewBinding implements ViewBinding {
    /**
     * Root of the bound tree; every public field below refers to a descendant that bind found
     * beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomPanel;

    @NonNull
    public final ConstraintLayout clEditModule;

    @NonNull
    public final ConstraintLayout clOriPrice;

    @NonNull
    public final ConstraintLayout clPayButton;

    @NonNull
    public final ConstraintLayout clShotModule;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivTitleEdit;

    @NonNull
    public final ImageView ivTitleShot;

    @NonNull
    public final ImageView ivTopBanner;

    @NonNull
    public final LinearLayout llUseCoupon;

    @NonNull
    public final RecyclerView rvEditPreset;

    @NonNull
    public final RecyclerView rvShotPreset;

    @NonNull
    public final AppUIRegularTextView tvOtherPlan;

    @NonNull
    public final AppUISemiBoldTextView tvPayOriPrice;

    @NonNull
    public final AppUISemiBoldTextView tvPayRealPrice;

    @NonNull
    public final AppUIRegularTextView tvUseCoupon;

    /**
     * Private, so instances come only from bind, which has already checked that each argument was
     * found; the constructor only stores the references.
     */
    private PageHomeMayDayViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomPanel, @NonNull ConstraintLayout clEditModule,
            @NonNull ConstraintLayout clOriPrice, @NonNull ConstraintLayout clPayButton,
            @NonNull ConstraintLayout clShotModule, @NonNull ImageView ivBack,
            @NonNull ImageView ivTitleEdit, @NonNull ImageView ivTitleShot,
            @NonNull ImageView ivTopBanner, @NonNull LinearLayout llUseCoupon,
            @NonNull RecyclerView rvEditPreset, @NonNull RecyclerView rvShotPreset,
            @NonNull AppUIRegularTextView tvOtherPlan, @NonNull AppUISemiBoldTextView tvPayOriPrice,
            @NonNull AppUISemiBoldTextView tvPayRealPrice, @NonNull AppUIRegularTextView tvUseCoupon) {
        this.rootView = rootView;
        this.clBottomPanel = clBottomPanel;
        this.clEditModule = clEditModule;
        this.clOriPrice = clOriPrice;
        this.clPayButton = clPayButton;
        this.clShotModule = clShotModule;
        this.ivBack = ivBack;
        this.ivTitleEdit = ivTitleEdit;
        this.ivTitleShot = ivTitleShot;
        this.ivTopBanner = ivTopBanner;
        this.llUseCoupon = llUseCoupon;
        this.rvEditPreset = rvEditPreset;
        this.rvShotPreset = rvShotPreset;
        this.tvOtherPlan = tvOtherPlan;
        this.tvPayOriPrice = tvPayOriPrice;
        this.tvPayRealPrice = tvPayRealPrice;
        this.tvUseCoupon = tvUseCoupon;
    }

    /**
     * Returns the same root on every call; after inflate(inflater) it has no parent until the
     * caller adds it somewhere.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach. Without a parent the root's layout_ attributes
     * get no LayoutParams, so the caller has to supply them when it adds the view.
     */
    @NonNull
    public static PageHomeMayDayViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to build LayoutParams for the root, and attaching, when asked for,
     * is done afterwards with addView. A true attachToParent therefore requires a non-null parent.
     */
    @NonNull
    public static PageHomeMayDayViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the inflated root itself; with true, LayoutInflater would
        // return the parent instead, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.page_home_may_day_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the sixteen children up in the fixed order below and stops at the first one that is
     * missing, so only that id is reported even when several are absent. A view that is found but
     * has another class throws ClassCastException at its cast, not the NullPointerException at the
     * end.
     */
    @NonNull
    public static PageHomeMayDayViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error below.
        int id;
        // The block can only end in its return, so the lines after it run only after a break. For
        // example, with cl_bottom_panel present and cl_edit_module absent, id holds
        // R.id.cl_edit_module at the break, and the remaining fourteen lookups never run.
        missingId: {
            id = R.id.cl_bottom_panel;
            ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomPanel == null) {
                break missingId;
            }

            id = R.id.cl_edit_module;
            ConstraintLayout clEditModule = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clEditModule == null) {
                break missingId;
            }

            id = R.id.cl_ori_price;
            ConstraintLayout clOriPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clOriPrice == null) {
                break missingId;
            }

            id = R.id.cl_pay_button;
            ConstraintLayout clPayButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPayButton == null) {
                break missingId;
            }

            id = R.id.cl_shot_module;
            ConstraintLayout clShotModule = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clShotModule == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_title_edit;
            ImageView ivTitleEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitleEdit == null) {
                break missingId;
            }

            id = R.id.iv_title_shot;
            ImageView ivTitleShot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitleShot == null) {
                break missingId;
            }

            id = R.id.iv_top_banner;
            ImageView ivTopBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTopBanner == null) {
                break missingId;
            }

            id = R.id.ll_use_coupon;
            LinearLayout llUseCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llUseCoupon == null) {
                break missingId;
            }

            id = R.id.rv_edit_preset;
            RecyclerView rvEditPreset = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvEditPreset == null) {
                break missingId;
            }

            id = R.id.rv_shot_preset;
            RecyclerView rvShotPreset = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvShotPreset == null) {
                break missingId;
            }

            id = R.id.tv_other_plan;
            AppUIRegularTextView tvOtherPlan = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOtherPlan == null) {
                break missingId;
            }

            id = R.id.tv_pay_ori_price;
            AppUISemiBoldTextView tvPayOriPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayOriPrice == null) {
                break missingId;
            }

            id = R.id.tv_pay_real_price;
            AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayRealPrice == null) {
                break missingId;
            }

            id = R.id.tv_use_coupon;
            AppUIRegularTextView tvUseCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUseCoupon == null) {
                break missingId;
            }

            // The root itself is cast here, so a root of another class fails even after every
            // child has been found.
            return new PageHomeMayDayViewBinding((ConstraintLayout) rootView, clBottomPanel,
                    clEditModule, clOriPrice, clPayButton, clShotModule, ivBack, ivTitleEdit,
                    ivTitleShot, ivTopBanner, llUseCoupon, rvEditPreset, rvShotPreset,
                    tvOtherPlan, tvPayOriPrice, tvPayRealPrice, tvUseCoupon);
        }
        // getResourceName turns the int id into its full resource name, in the package:type/entry
        // form, so the message names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is not caught here; it propagates to whoever called bind or either inflate
        // method.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
