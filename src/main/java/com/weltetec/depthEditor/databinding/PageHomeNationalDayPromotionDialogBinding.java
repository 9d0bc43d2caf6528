/*
 * Binds twenty-two child views of one dialog layout to public fields: five containers, three
 * guidelines, six image views and eight text views. inflate produces the tree and passes its root
 * to bind. bind looks each child up by id in a fixed order and casts it to its declared class. It
 * builds the binding only if every lookup succeeds; otherwise it throws, naming the first id that
 * was missing. The binding keeps no state besides these final references, and every one of them
 * lies inside the tree that getRoot returns.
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

public final class PageHomeNationalDayPromotionDialogBinding implements ViewBinding {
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
     * The three Guideline fields are views in the tree like the others, so bind requires them and
     * a layout without them cannot be bound.
     */
    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final Guideline guideLine2;

    @NonNull
    public final Guideline guideLine3;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivDecText;

    @NonNull
    public final ImageView ivLeftLine;

    @NonNull
    public final ImageView ivRightLine;

    @NonNull
    public final ImageView ivSpringFestivalCouponBg;

    /**
     * Typed as ImageView, matching the cast bind applies to the view with id tv_back.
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
     * Private, so instances are created only by bind after all twenty-two lookups have succeeded;
     * arguments are stored in declaration order.
     */
    private PageHomeNationalDayPromotionDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomBtn, @NonNull ConstraintLayout clContainer,
            @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsCongratulation,
            @NonNull ConstraintLayout clPurchase, @NonNull Guideline guideLine,
            @NonNull Guideline guideLine2, @NonNull Guideline guideLine3, @NonNull ImageView ivBg,
            @NonNull ImageView ivDecText, @NonNull ImageView ivLeftLine,
            @NonNull ImageView ivRightLine, @NonNull ImageView ivSpringFestivalCouponBg,
            @NonNull ImageView tvBack, @NonNull AppUISemiBoldTextView tvCouponCongratulation,
            @NonNull AppUISemiBoldTextView tvCouponOff, @NonNull AppUIMediumTextView tvForeverDiscount,
            @NonNull AppUIRegularTextView tvPriceWithCoupon, @NonNull AppUILightTextView tvPrivacyPolicy,
            @NonNull AppUILightTextView tvRenew, @NonNull AppUILightTextView tvTermsOfUse,
            @NonNull AppUILightTextView tvTimeLeft) {
        this.rootView = rootView;
        this.clBottomBtn = clBottomBtn;
        this.clContainer = clContainer;
        this.clCoupons = clCoupons;
        this.clCouponsCongratulation = clCouponsCongratulation;
        this.clPurchase = clPurchase;
        this.guideLine = guideLine;
        this.guideLine2 = guideLine2;
        this.guideLine3 = guideLine3;
        this.ivBg = ivBg;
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

    /**
     * Returns the stored root, typed as ConstraintLayout because bind cast it to that class before
     * construction.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root's layout_ attributes yield no
     * LayoutParams until it is added to a container.
     */
    @NonNull
    public static PageHomeNationalDayPromotionDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the addView below is called on it
     * directly.
     */
    @NonNull
    public static PageHomeNationalDayPromotionDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the inflated root and not the
        // parent, which keeps bind's search and cast aimed at the layout's own top-level view.
        View root = inflater.inflate(R.layout.page_home_national_day_promotion_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs twenty-two lookups in the order below and breaks out at the first null, so the error
     * names only the earliest missing id. For example, if the five containers and guide_line are
     * found but guide_line_2 is missing, id holds R.id.guide_line_2 and guide_line_3 and later ids
     * are never checked. If an id occurs more than once beneath the root, the first match found is
     * the one kept.
     */
    @NonNull
    public static PageHomeNationalDayPromotionDialogBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error below.
        int id;
        // The block always ends in its return, so the statements after it run only after a break,
        // with id set to the lookup that returned null.
        missingId: {
            id = R.id.cl_bottom_btn;
            ConstraintLayout clBottomBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomBtn == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.cl_coupons;
            ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCoupons == null) {
                break missingId;
            }

            id = R.id.cl_coupons_congratulation;
            ConstraintLayout clCouponsCongratulation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCouponsCongratulation == null) {
                break missingId;
            }

            id = R.id.cl_purchase;
            ConstraintLayout clPurchase = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPurchase == null) {
                break missingId;
            }

            // Guidelines are found through the same child search as ordinary views, so each of the
            // three counts as a required child.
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

            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_dec_text;
            ImageView ivDecText = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDecText == null) {
                break missingId;
            }

            id = R.id.iv_left_line;
            ImageView ivLeftLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeftLine == null) {
                break missingId;
            }

            id = R.id.iv_right_line;
            ImageView ivRightLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightLine == null) {
                break missingId;
            }

            id = R.id.iv_spring_festival_coupon_bg;
            ImageView ivSpringFestivalCouponBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSpringFestivalCouponBg == null) {
                break missingId;
            }

            // Cast to ImageView like the four image lookups before it; a view of another class
            // with this id throws ClassCastException here.
            id = R.id.tv_back;
            ImageView tvBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_coupon_congratulation;
            AppUISemiBoldTextView tvCouponCongratulation = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView,
                    id);
            if (tvCouponCongratulation == null) {
                break missingId;
            }

            id = R.id.tv_coupon_off;
            AppUISemiBoldTextView tvCouponOff = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponOff == null) {
                break missingId;
            }

            id = R.id.tv_forever_discount;
            AppUIMediumTextView tvForeverDiscount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvForeverDiscount == null) {
                break missingId;
            }

            id = R.id.tv_price_with_coupon;
            AppUIRegularTextView tvPriceWithCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceWithCoupon == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_renew;
            AppUILightTextView tvRenew = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRenew == null) {
                break missingId;
            }

            id = R.id.tv_terms_of_use;
            AppUILightTextView tvTermsOfUse = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTermsOfUse == null) {
                break missingId;
            }

            id = R.id.tv_time_left;
            AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLeft == null) {
                break missingId;
            }

            // Construction happens only after all twenty-two checks pass, so no field of a
            // returned binding is null.
            return new PageHomeNationalDayPromotionDialogBinding((ConstraintLayout) rootView,
                    clBottomBtn, clContainer, clCoupons, clCouponsCongratulation, clPurchase,
                    guideLine, guideLine2, guideLine3, ivBg, ivDecText, ivLeftLine, ivRightLine,
                    ivSpringFestivalCouponBg, tvBack, tvCouponCongratulation, tvCouponOff,
                    tvForeverDiscount, tvPriceWithCoupon, tvPrivacyPolicy, tvRenew, tvTermsOfUse,
                    tvTimeLeft);
        }
        // getResourceName maps the int id held at the break to its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The same NullPointerException type is used for any missing child; only the resource name
        // in the message tells them apart.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
