/*
 * Holds typed references to the 21 required children of a layout whose root is a ConstraintLayout.
 * inflate builds the tree from R.layout.page_home_summer_festival_activity_view, adds it to a
 * parent only when asked, and hands the root to bind. bind looks up every child by id in field
 * order. It returns an instance only when all 21 are found; otherwise it throws, naming the first
 * one missing. The fields are final and are never reassigned, so callers read the same views for
 * the life of the binding.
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

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * No instance is created with a null field, because bind returns only after every lookup has
 * succeeded.
 */
public final class PageHomeSummerFestivalActivityViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The six ConstraintLayout fields are bound from ids of the same name in snake case, such as
     * cl_ori_price_gp for clOriPriceGp.
     */
    @NonNull
    public final ConstraintLayout clBottomPanel;

    @NonNull
    public final ConstraintLayout clEditModule;

    @NonNull
    public final ConstraintLayout clOriPrice;

    @NonNull
    public final ConstraintLayout clOriPriceGp;

    @NonNull
    public final ConstraintLayout clPayButton;

    @NonNull
    public final ConstraintLayout clShotModule;

    /**
     * Looked up by R.id.iv_back, the same id name used by the download dialog binding in this
     * package. Each binding searches only under its own root, so the two never collide.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg2;

    @NonNull
    public final ImageView ivPriceLoading;

    @NonNull
    public final ImageView ivTitleEdit;

    @NonNull
    public final ImageView ivTitleShot;

    @NonNull
    public final ImageView ivTopBanner;

    @NonNull
    public final LinearLayout llForeverPriceLoading;

    @NonNull
    public final LinearLayout llUseCoupon;

    /**
     * Both RecyclerViews are only located here, and no adapter is set on them. The caller must
     * attach one before any items can appear.
     */
    @NonNull
    public final RecyclerView rvEditPreset;

    @NonNull
    public final RecyclerView rvShotPreset;

    @NonNull
    public final AppUIRegularTextView tvOtherPlan;

    /**
     * tvPayOriPrice and tvPayOriPriceGp are separate views with separate ids, so writing text to
     * one leaves the other unchanged.
     */
    @NonNull
    public final AppUISemiBoldTextView tvPayOriPrice;

    @NonNull
    public final AppUISemiBoldTextView tvPayOriPriceGp;

    @NonNull
    public final AppUISemiBoldTextView tvPayRealPrice;

    @NonNull
    public final AppUIRegularTextView tvUseCoupon;

    /**
     * Private, so bind is the only way to get an instance. Arguments come in the same order bind
     * looks them up. Swapping two arguments of the same type here would still compile but would
     * bind the wrong view, for example the six ConstraintLayouts or the six ImageViews.
     */
    private PageHomeSummerFestivalActivityViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomPanel, @NonNull ConstraintLayout clEditModule,
            @NonNull ConstraintLayout clOriPrice, @NonNull ConstraintLayout clOriPriceGp,
            @NonNull ConstraintLayout clPayButton, @NonNull ConstraintLayout clShotModule,
            @NonNull ImageView ivBack, @NonNull ImageView ivBg2, @NonNull ImageView ivPriceLoading,
            @NonNull ImageView ivTitleEdit, @NonNull ImageView ivTitleShot,
            @NonNull ImageView ivTopBanner, @NonNull LinearLayout llForeverPriceLoading,
            @NonNull LinearLayout llUseCoupon, @NonNull RecyclerView rvEditPreset,
            @NonNull RecyclerView rvShotPreset, @NonNull AppUIRegularTextView tvOtherPlan,
            @NonNull AppUISemiBoldTextView tvPayOriPrice,
            @NonNull AppUISemiBoldTextView tvPayOriPriceGp,
            @NonNull AppUISemiBoldTextView tvPayRealPrice,
            @NonNull AppUIRegularTextView tvUseCoupon) {
        this.rootView = rootView;
        this.clBottomPanel = clBottomPanel;
        this.clEditModule = clEditModule;
        this.clOriPrice = clOriPrice;
        this.clOriPriceGp = clOriPriceGp;
        this.clPayButton = clPayButton;
        this.clShotModule = clShotModule;
        this.ivBack = ivBack;
        this.ivBg2 = ivBg2;
        this.ivPriceLoading = ivPriceLoading;
        this.ivTitleEdit = ivTitleEdit;
        this.ivTitleShot = ivTitleShot;
        this.ivTopBanner = ivTopBanner;
        this.llForeverPriceLoading = llForeverPriceLoading;
        this.llUseCoupon = llUseCoupon;
        this.rvEditPreset = rvEditPreset;
        this.rvShotPreset = rvShotPreset;
        this.tvOtherPlan = tvOtherPlan;
        this.tvPayOriPrice = tvPayOriPrice;
        this.tvPayOriPriceGp = tvPayOriPriceGp;
        this.tvPayRealPrice = tvPayRealPrice;
        this.tvUseCoupon = tvUseCoupon;
    }

    /**
     * Returns the root cast to ConstraintLayout in bind, not a fresh lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent only lends layout parameters to the inflated root, because attachToRoot is false.
     * Attaching happens through addView afterwards, which needs a non-null parent whenever
     * attachToParent is true.
     */
    @NonNull
    public static PageHomeSummerFestivalActivityViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_home_summer_festival_activity_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Calls the three-argument form with no parent, so the root is returned detached and without
     * container layout parameters.
     */
    @NonNull
    public static PageHomeSummerFestivalActivityViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Lookups run in field order and stop at the first miss. A view found under an expected id but
     * of a different class fails its cast with ClassCastException instead of the missing-view
     * error below.
     */
    @NonNull
    public static PageHomeSummerFestivalActivityViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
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

            id = R.id.cl_ori_price_gp;
            ConstraintLayout clOriPriceGp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clOriPriceGp == null) {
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

            id = R.id.iv_bg2;
            ImageView ivBg2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg2 == null) {
                break missingId;
            }

            id = R.id.iv_price_loading;
            ImageView ivPriceLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPriceLoading == null) {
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

            id = R.id.ll_forever_price_loading;
            LinearLayout llForeverPriceLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llForeverPriceLoading == null) {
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

            id = R.id.tv_pay_ori_price_gp;
            AppUISemiBoldTextView tvPayOriPriceGp = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayOriPriceGp == null) {
                break missingId;
            }

            id = R.id.tv_pay_real_price;
            AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayRealPrice == null) {
                break missingId;
            }

            // Last of the 21 lookups. Only if this one succeeds does control reach the return
            // below.
            id = R.id.tv_use_coupon;
            AppUIRegularTextView tvUseCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUseCoupon == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup. A root that is not a
            // ConstraintLayout but has all children present still fails, with ClassCastException.
            return new PageHomeSummerFestivalActivityViewBinding((ConstraintLayout) rootView,
                    clBottomPanel, clEditModule, clOriPrice, clOriPriceGp, clPayButton, clShotModule,
                    ivBack, ivBg2, ivPriceLoading, ivTitleEdit, ivTitleShot, ivTopBanner,
                    llForeverPriceLoading, llUseCoupon, rvEditPreset, rvShotPreset, tvOtherPlan,
                    tvPayOriPrice, tvPayOriPriceGp, tvPayRealPrice, tvUseCoupon);
        }
        // Reached only by a break, so id is the first absent id. If cl_edit_module and
        // tv_use_coupon were both missing, the scan stops at cl_edit_module, the second lookup,
        // and only that name appears. getResourceName gives it in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need no throws clause. A layout change that drops or renames any
        // of these 21 ids surfaces here at run time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
