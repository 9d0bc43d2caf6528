/*
 * Gives typed access to the child views of a layout whose root is a ConstraintLayout, so callers
 * reach each one through a final field instead of repeated lookups. The two inflate overloads both
 * end in bind, and callers that already hold an inflated root can call bind directly. bind looks
 * up every required child by id, in a fixed order, inside a labeled block. The first lookup that
 * returns null breaks out with the id variable still holding that child's id, which becomes the
 * resource name in the thrown exception. The private constructor runs only after every lookup has
 * succeeded, so a built binding never holds a null view.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIPlusJakartaBoldTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds only references to views inside rootView's hierarchy and keeps no other state; each
 * successful bind call builds a new instance, so binding the same root twice gives two objects
 * pointing at the same views.
 */
public final class PagePurchase2025NationalDayViewholderBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the very View handed to bind, cast to
     * ConstraintLayout, so a root of any other type makes bind throw ClassCastException.
     */
    private final ConstraintLayout rootView;
    /**
     * Each public view field is assigned once in the constructor and, because bind checks every
     * lookup first, is never null on a built binding.
     */
    public final ConstraintLayout clCoupons;
    public final ConstraintLayout clCouponsCongratulation;
    public final ConstraintLayout clPurchase;
    public final ConstraintLayout cvContainer;
    public final Guideline guideLine;
    public final Guideline guideLine2;
    public final Guideline guideLine3;
    public final ImageView ivLeftLine;
    public final ImageView ivRightLine;
    public final ImageView tvCancel;
    public final AppUISemiBoldTextView tvCouponCongratulation;
    public final AppUIPlusJakartaBoldTextView tvCouponOff;
    public final AppUIMediumTextView tvForeverDiscount;
    public final AppUILightTextView tvMyCoupon;
    public final AppUIRegularTextView tvPriceWithCoupon;
    public final AppUILightTextView tvTimeLeft;

    /**
     * Private so that bind is the only way in, and bind has already checked that no argument is
     * null; arguments arrive in the same order the fields are declared.
     */
    private PagePurchase2025NationalDayViewholderBinding(ConstraintLayout rootView, ConstraintLayout clCoupons,
            ConstraintLayout clCouponsCongratulation, ConstraintLayout clPurchase,
            ConstraintLayout cvContainer, Guideline guideLine, Guideline guideLine2,
            Guideline guideLine3, ImageView ivLeftLine, ImageView ivRightLine,
            ImageView tvCancel, AppUISemiBoldTextView tvCouponCongratulation,
            AppUIPlusJakartaBoldTextView tvCouponOff, AppUIMediumTextView tvForeverDiscount,
            AppUILightTextView tvMyCoupon, AppUIRegularTextView tvPriceWithCoupon,
            AppUILightTextView tvTimeLeft) {
        this.rootView = rootView;
        this.clCoupons = clCoupons;
        this.clCouponsCongratulation = clCouponsCongratulation;
        this.clPurchase = clPurchase;
        this.cvContainer = cvContainer;
        this.guideLine = guideLine;
        this.guideLine2 = guideLine2;
        this.guideLine3 = guideLine3;
        this.ivLeftLine = ivLeftLine;
        this.ivRightLine = ivRightLine;
        this.tvCancel = tvCancel;
        this.tvCouponCongratulation = tvCouponCongratulation;
        this.tvCouponOff = tvCouponOff;
        this.tvForeverDiscount = tvForeverDiscount;
        this.tvMyCoupon = tvMyCoupon;
        this.tvPriceWithCoupon = tvPriceWithCoupon;
        this.tvTimeLeft = tvTimeLeft;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root gets no layout params from a
     * container and the caller must add getRoot() to a view tree itself.
     */
    public static PagePurchase2025NationalDayViewholderBinding inflate(LayoutInflater inflater) {
        return PagePurchase2025NationalDayViewholderBinding.inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or the addView call below throws
     * NullPointerException.
     */
    public static PagePurchase2025NationalDayViewholderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: with true, LayoutInflater would return the parent
        // instead of the new root and bind would search the wrong view, while passing parent still
        // lets its layout params shape the root.
        View root = inflater.inflate(2131559148, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing child still throws even though the root may
        // already sit inside parent.
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, since the constructor call casts it, and it must
     * contain every required child id.
     */
    public static PagePurchase2025NationalDayViewholderBinding bind(View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // Any break leaves this block at the first missing view and skips every later lookup as
        // well as the constructor call.
        missingId: {
            id = R.id.cl_coupons;
            // findChildViewById searches the root's descendants, not the root itself; a view found
            // with this id but of another class fails the cast with ClassCastException rather than
            // the missing-view exception.
            ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCoupons == null) {
                break missingId;
            }

            id = R.id.cl_coupons_congratulation;
            ConstraintLayout clCouponsCongratulation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            // Example: if cl_coupons is present but cl_coupons_congratulation is absent, this
            // break runs with id still set to R.id.cl_coupons_congratulation, so the exception
            // names that entry and no later view is looked up.
            if (clCouponsCongratulation == null) {
                break missingId;
            }

            id = R.id.cl_purchase;
            ConstraintLayout clPurchase = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPurchase == null) {
                break missingId;
            }

            id = R.id.cv_container;
            ConstraintLayout cvContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cvContainer == null) {
                break missingId;
            }

            id = R.id.guide_line;
            Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.guide_line2;
            Guideline guideLine2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine2 == null) {
                break missingId;
            }

            id = R.id.guide_line3;
            Guideline guideLine3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLine3 == null) {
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

            id = R.id.tv_cancel;
            ImageView tvCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_coupon_congratulation;
            AppUISemiBoldTextView tvCouponCongratulation = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCongratulation == null) {
                break missingId;
            }

            id = R.id.tv_coupon_off;
            AppUIPlusJakartaBoldTextView tvCouponOff = (AppUIPlusJakartaBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponOff == null) {
                break missingId;
            }

            id = R.id.tv_forever_discount;
            AppUIMediumTextView tvForeverDiscount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvForeverDiscount == null) {
                break missingId;
            }

            id = R.id.tv_my_coupon;
            AppUILightTextView tvMyCoupon = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyCoupon == null) {
                break missingId;
            }

            id = R.id.tv_price_with_coupon;
            AppUIRegularTextView tvPriceWithCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceWithCoupon == null) {
                break missingId;
            }

            id = R.id.tv_time_left;
            AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLeft == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null; the root is cast here, after
            // the children, so a root of the wrong type that still has all its children fails only
            // at this point.
            return new PagePurchase2025NationalDayViewholderBinding((ConstraintLayout) rootView, clCoupons,
                    clCouponsCongratulation, clPurchase, cvContainer, guideLine, guideLine2, guideLine3, ivLeftLine,
                    ivRightLine, tvCancel, tvCouponCongratulation, tvCouponOff, tvForeverDiscount, tvMyCoupon,
                    tvPriceWithCoupon, tvTimeLeft);
        }
        // getResourceName turns the failed id into a full name of the form package:id/entry, for
        // example one ending in id/tv_time_left, which reads better in a crash log than the raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown at bind time, so a layout lacking a required view fails here rather than when a
        // field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
