/*
 * Binds the new year promotion dialog layout and exposes twenty-one child views as final public
 * fields: five ConstraintLayout containers, three Guideline objects, five image views and eight
 * text views in several styles. inflate builds the tree from the layout and hands its root to
 * bind. bind resolves each child in a fixed order, leaves the labeled block at the first one that
 * is absent, and turns that id into a named exception. The private constructor is reached only
 * from bind, so a returned binding has every field non-null.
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

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class PageHome2025NewYearPromotionDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomBtn;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clCoupons;

    @NonNull
    public final ConstraintLayout clCouponsCongratulation;

    @NonNull
    public final ConstraintLayout clPurchase;

    /**
     * Guideline is a ConstraintLayout positioning helper that draws nothing. It is still bound
     * like any other child, so the layout must give it this id or bind fails.
     */
    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final Guideline guideLine2;

    @NonNull
    public final Guideline guideLine3;

    @NonNull
    public final ImageView ivDecText;

    @NonNull
    public final ImageView ivLeftLine;

    @NonNull
    public final ImageView ivRightLine;

    @NonNull
    public final ImageView ivSpringFestivalCouponBg;

    /**
     * Typed as ImageView despite its prefix, so only ImageView methods are available on it without
     * a further cast.
     */
    @NonNull
    public final ImageView tvBack;

    @NonNull
    public final AppUISemiBoldTextView tvCouponCongratulation;

    @NonNull
    public final AppUISemiBoldTextView tvCouponOff;

    @NonNull
    public final AppUIMediumTextView tvForeverDiscount;

    @NonNull
    public final AppUIRegularTextView tvPriceWithCoupon;

    @NonNull
    public final AppUILightTextView tvPrivacyPolicy;

    @NonNull
    public final AppUILightTextView tvRenew;

    @NonNull
    public final AppUILightTextView tvTermsOfUse;

    @NonNull
    public final AppUILightTextView tvTimeLeft;

    /**
     * Parameter order must match the argument order in bind. Many neighbouring parameters share a
     * type, so a swapped pair would still compile and put one view into the other's field.
     */
    private PageHome2025NewYearPromotionDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomBtn, @NonNull ConstraintLayout clContainer,
            @NonNull ConstraintLayout clCoupons,
            @NonNull ConstraintLayout clCouponsCongratulation,
            @NonNull ConstraintLayout clPurchase, @NonNull Guideline guideLine,
            @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
            @NonNull ImageView ivDecText, @NonNull ImageView ivLeftLine,
            @NonNull ImageView ivRightLine, @NonNull ImageView ivSpringFestivalCouponBg,
            @NonNull ImageView tvBack,
            @NonNull AppUISemiBoldTextView tvCouponCongratulation,
            @NonNull AppUISemiBoldTextView tvCouponOff,
            @NonNull AppUIMediumTextView tvForeverDiscount,
            @NonNull AppUIRegularTextView tvPriceWithCoupon,
            @NonNull AppUILightTextView tvPrivacyPolicy, @NonNull AppUILightTextView tvRenew,
            @NonNull AppUILightTextView tvTermsOfUse, @NonNull AppUILightTextView tvTimeLeft) {
        this.rootView = rootView;
        this.clBottomBtn = clBottomBtn;
        this.clContainer = clContainer;
        this.clCoupons = clCoupons;
        this.clCouponsCongratulation = clCouponsCongratulation;
        this.clPurchase = clPurchase;
        this.guideLine = guideLine;
        this.guideLine2 = guideLine2;
        this.guideLine3 = guideLine3;
        this.ivDecText = ivDecText;
        this.ivLeftLine = ivLeftLine;
        this.ivRightLine = ivRightLine;
        this.ivSpringFestivalCouponBg = ivSpringFestivalCouponBg;
        this.tvBack = tvBack;
        this.tvCouponCongratulation = tvCouponCongratulation;
        this.tvCouponOff = tvCouponOff;
        this.tvForeverDiscount = tvForeverDiscount;
        this.tvPriceWithCoupon = tvPriceWithCoupon;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRenew = tvRenew;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvTimeLeft = tvTimeLeft;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageHome2025NewYearPromotionDialogBinding bind(@NonNull View rootView) {
        // id lives outside the labeled block so that after a break it still holds the id of the
        // failed lookup for the message below.
        int id;
        // Lookups run from clBottomBtn through tvTimeLeft. If guide_line_3 and tvRenew were both
        // absent, the break at guide_line_3 skips every later lookup, so the exception names the
        // guide_line_3 id only.
        missingId: {
            id = R.id.clBottomBtn;
            ConstraintLayout clBottomBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomBtn == null) {
                break missingId;
            }

            id = R.id.clContainer;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.clCoupons;
            ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCoupons == null) {
                break missingId;
            }

            id = R.id.clCouponsCongratulation;
            ConstraintLayout clCouponsCongratulation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCouponsCongratulation == null) {
                break missingId;
            }

            id = R.id.clPurchase;
            ConstraintLayout clPurchase = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPurchase == null) {
                break missingId;
            }

            // The resource id is guide_line while the field is guideLine: snake case ids map to
            // camel case fields, and a numeric suffix is joined directly, as guide_line_2 becomes
            // guideLine2.
            id = R.id.guide_line;
            Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.guide_line_2;
            Guideline guideLine2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine2 == null) {
                break missingId;
            }

            id = R.id.guide_line_3;
            Guideline guideLine3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine3 == null) {
                break missingId;
            }

            id = R.id.ivDecText;
            ImageView ivDecText = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDecText == null) {
                break missingId;
            }

            id = R.id.ivLeftLine;
            ImageView ivLeftLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeftLine == null) {
                break missingId;
            }

            id = R.id.ivRightLine;
            ImageView ivRightLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightLine == null) {
                break missingId;
            }

            id = R.id.ivSpringFestivalCouponBg;
            ImageView ivSpringFestivalCouponBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSpringFestivalCouponBg == null) {
                break missingId;
            }

            id = R.id.tvBack;
            // The cast expects the layout to declare this id as an ImageView or a subclass of it.
            // A view of another type throws ClassCastException here rather than the missing-view
            // exception.
            ImageView tvBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tvCouponCongratulation;
            AppUISemiBoldTextView tvCouponCongratulation = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCongratulation == null) {
                break missingId;
            }

            id = R.id.tvCouponOff;
            AppUISemiBoldTextView tvCouponOff = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponOff == null) {
                break missingId;
            }

            id = R.id.tvForeverDiscount;
            AppUIMediumTextView tvForeverDiscount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvForeverDiscount == null) {
                break missingId;
            }

            id = R.id.tvPriceWithCoupon;
            AppUIRegularTextView tvPriceWithCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceWithCoupon == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvRenew;
            AppUILightTextView tvRenew = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRenew == null) {
                break missingId;
            }

            id = R.id.tvTermsOfUse;
            AppUILightTextView tvTermsOfUse = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTermsOfUse == null) {
                break missingId;
            }

            id = R.id.tvTimeLeft;
            AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLeft == null) {
                break missingId;
            }

            // The root cast needs the layout's top view to be a ConstraintLayout, and it runs only
            // after all twenty-one lookups have succeeded.
            return new PageHome2025NewYearPromotionDialogBinding((ConstraintLayout) rootView,
                    clBottomBtn, clContainer, clCoupons, clCouponsCongratulation, clPurchase,
                    guideLine, guideLine2, guideLine3, ivDecText, ivLeftLine, ivRightLine,
                    ivSpringFestivalCouponBg, tvBack, tvCouponCongratulation, tvCouponOff,
                    tvForeverDiscount, tvPriceWithCoupon, tvPrivacyPolicy, tvRenew, tvTermsOfUse,
                    tvTimeLeft);
        }
        // getResourceName gives the full package:type/entry name of the failed id. An id these
        // resources do not know makes this call throw Resources.NotFoundException first.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, means no caller ever holds a binding with some
        // fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageHome2025NewYearPromotionDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout parameters and stays
        // detached until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageHome2025NewYearPromotionDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with false. Passing parent only supplies layout parameters, which keeps
        // the returned tree's root the layout's own root view.
        View root = inflater.inflate(R.layout.page_home_2025_new_year_promotion_dialog, parent,
                false);
        // Attaching after inflation lets bind receive the layout root and not the parent. A true
        // flag with a null parent throws NullPointerException on this line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
