/*
 * Wraps an inflated ConstraintLayout root and its required child views in final typed fields, so
 * callers read views without searching the tree again. Both inflate overloads produce the root
 * with attachToRoot false, optionally add it to the parent themselves, and hand it to bind. bind
 * performs one lookup per field in declaration order within a labeled block and jumps out on the
 * first null. After the jump, the last assigned id is resolved to a resource name and reported in
 * a NullPointerException. The private constructor is reached only on the path where every lookup
 * succeeded.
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
 * Instances carry nothing but view references taken from one root; nothing here caches or reuses a
 * binding, so each bind call builds a fresh object.
 */
public final class PagePurchase2025NewyearViewholderBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object passed to bind, narrowed to ConstraintLayout by a
     * cast.
     */
    private final ConstraintLayout rootView;
    /**
     * The public fields are final and set only by the private constructor, so after a successful
     * bind none of them is null and none can be reassigned.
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
     * Only bind calls this, and only after all child lookups passed, which is what keeps every
     * field non-null.
     */
    private PagePurchase2025NewyearViewholderBinding(ConstraintLayout rootView,
            ConstraintLayout clCoupons, ConstraintLayout clCouponsCongratulation,
            ConstraintLayout clPurchase, ConstraintLayout cvContainer,
            Guideline guideLine, Guideline guideLine2, Guideline guideLine3,
            ImageView ivLeftLine, ImageView ivRightLine, ImageView tvCancel,
            AppUISemiBoldTextView tvCouponCongratulation,
            AppUIPlusJakartaBoldTextView tvCouponOff,
            AppUIMediumTextView tvForeverDiscount,
            AppUILightTextView tvMyCoupon,
            AppUIRegularTextView tvPriceWithCoupon,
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
     * The unqualified call resolves to the three-argument static overload of this class, here with
     * no parent and no attaching.
     */
    public static PagePurchase2025NewyearViewholderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only while attachToParent is false; with true, parent.addView below
     * dereferences it.
     */
    public static PagePurchase2025NewyearViewholderBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout params while attachToRoot stays false, because with true
        // the inflater returns the parent rather than the inflated root that bind must search.
        View root = inflater.inflate(2131559149, parent, false);
        // Attaching is done by hand so that the value handed to bind is always the inflated root
        // itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required child is missing, bind throws even when the root has just been added to
        // parent.
        return bind(root);
    }

    /**
     * Precondition: rootView is a ConstraintLayout containing every required id; the order of the
     * lookups below decides which id is reported when several are missing.
     */
    public static PagePurchase2025NewyearViewholderBinding bind(View rootView) {
        int id;
        // Kept in scope past the labeled block so the failure path can report which lookup failed.
        missingId: {
            // A break jumps straight to the code after this block, skipping the remaining lookups
            // and the constructor.
            id = R.id.cl_coupons;
            // The lookup searches among rootView's descendants; finding the id on a view of
            // another class raises ClassCastException on this cast instead of the missing-view
            // error.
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
                // Example: if every view up to tv_cancel is found but tv_coupon_congratulation is
                // not, this break fires with id equal to R.id.tv_coupon_congratulation, and
                // tv_coupon_off and the rest are never looked up.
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

            // The cast of rootView happens only on this success path, so a root of the wrong type
            // is detected after all its children were found.
            return new PagePurchase2025NewyearViewholderBinding((ConstraintLayout) rootView, clCoupons,
                    clCouponsCongratulation, clPurchase, cvContainer, guideLine, guideLine2, guideLine3,
                    ivLeftLine, ivRightLine, tvCancel, tvCouponCongratulation, tvCouponOff, tvForeverDiscount,
                    tvMyCoupon, tvPriceWithCoupon, tvTimeLeft);
        }
        // Converts the last id tried into its full name, package:id/entry, for the message;
        // getResources is read from rootView, so the name comes from that view's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, inside bind, surfaces a layout missing a required view at binding time
        // rather than at the first access to a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
