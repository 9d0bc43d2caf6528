/*
 * Collects a ConstraintLayout root and its required child views, including a SerialFramesView and
 * separate text views for the price with and without a coupon, into final fields. Callers get an
 * instance from one of the two inflate methods or by passing an existing root to bind; the inflate
 * path always goes through bind. bind looks up each child by id in declaration order, and the
 * first null result breaks out of a labeled block. The id left in the local variable then becomes
 * the resource name in a NullPointerException message. Only a root with every child present
 * reaches the private constructor.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds references into one view hierarchy and nothing else; every successful bind call builds a
 * new instance over the given root.
 */
public final class PagePurchase2025SpringFestivalDialogBinding implements ViewBinding {
    /**
     * The root given to bind, cast to ConstraintLayout; callers reach it through getRoot.
     */
    private final ConstraintLayout rootView;
    /**
     * These fields are final, assigned once by the constructor and never null on an instance that
     * bind returned.
     */
    public final ConstraintLayout clContainer;
    public final ConstraintLayout clContent;
    public final ConstraintLayout clCoupons;
    public final ConstraintLayout clCouponsCongratulation;
    public final ConstraintLayout clPurchase;
    public final ImageView ivLeftLine;
    public final ImageView ivRightLine;
    /**
     * Typed as SerialFramesView so callers can call that view's own methods without casting the
     * result of a lookup.
     */
    public final SerialFramesView serialFrameView;
    public final ImageView tvCancel;
    public final AppUILightTextView tvCouponCongratulation;
    public final AppUIMediumTextView tvCouponOff;
    public final AppUILightTextView tvMyCoupon;
    public final AppUIRegularTextView tvPriceWithCoupon;
    public final AppUIRegularTextView tvPriceWithoutCoupon;
    public final AppUILightTextView tvTimeLeft;

    /**
     * Private, so every instance passes through bind's null checks; the arguments follow the field
     * declaration order.
     */
    private PagePurchase2025SpringFestivalDialogBinding(ConstraintLayout rootView,
            ConstraintLayout clContainer, ConstraintLayout clContent,
            ConstraintLayout clCoupons, ConstraintLayout clCouponsCongratulation,
            ConstraintLayout clPurchase, ImageView ivLeftLine, ImageView ivRightLine,
            SerialFramesView serialFrameView, ImageView tvCancel,
            AppUILightTextView tvCouponCongratulation, AppUIMediumTextView tvCouponOff,
            AppUILightTextView tvMyCoupon, AppUIRegularTextView tvPriceWithCoupon,
            AppUIRegularTextView tvPriceWithoutCoupon, AppUILightTextView tvTimeLeft) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clContent = clContent;
        this.clCoupons = clCoupons;
        this.clCouponsCongratulation = clCouponsCongratulation;
        this.clPurchase = clPurchase;
        this.ivLeftLine = ivLeftLine;
        this.ivRightLine = ivRightLine;
        this.serialFrameView = serialFrameView;
        this.tvCancel = tvCancel;
        this.tvCouponCongratulation = tvCouponCongratulation;
        this.tvCouponOff = tvCouponOff;
        this.tvMyCoupon = tvMyCoupon;
        this.tvPriceWithCoupon = tvPriceWithCoupon;
        this.tvPriceWithoutCoupon = tvPriceWithoutCoupon;
        this.tvTimeLeft = tvTimeLeft;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given and nothing is attached, so the caller places getRoot() in a view tree
     * and the root gets no layout params from a container.
     */
    public static PagePurchase2025SpringFestivalDialogBinding inflate(LayoutInflater inflater) {
        return PagePurchase2025SpringFestivalDialogBinding.inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since addView is called on it
     * directly.
     */
    public static PagePurchase2025SpringFestivalDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the inflated root itself, which bind
        // needs; with true it would return the parent.
        View root = inflater.inflate(2131559150, parent, false);
        if (attachToParent) {
            // Adding the view here, instead of through the inflater, keeps the returned root and
            // the attached view the same object.
            parent.addView(root);
        }
        // bind may still throw after the root was added to parent, when a required child is
        // missing.
        return PagePurchase2025SpringFestivalDialogBinding.bind(root);
    }

    /**
     * rootView must be a ConstraintLayout holding all required ids; the lookup order fixes which
     * missing id is reported first.
     */
    public static PagePurchase2025SpringFestivalDialogBinding bind(View rootView) {
        // Lives outside the labeled block so its last value survives a break and names the failed
        // lookup.
        int id;
        // Breaking out of this block skips every remaining lookup and the constructor.
        missingId: {
            id = R.id.cl_container;
            // findChildViewById looks among rootView's descendants, not at the root itself; a
            // found view of an unexpected class throws ClassCastException at this cast.
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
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

            id = R.id.serial_frame_view;
            SerialFramesView serialFrameView = (SerialFramesView) ViewBindings.findChildViewById(rootView, id);
            // The SerialFramesView is required like every other child, so a layout without
            // serial_frame_view cannot be bound at all.
            if (serialFrameView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            ImageView tvCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_coupon_congratulation;
            AppUILightTextView tvCouponCongratulation = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCongratulation == null) {
                break missingId;
            }

            id = R.id.tv_coupon_off;
            AppUIMediumTextView tvCouponOff = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponOff == null) {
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

            id = R.id.tv_price_without_coupon;
            AppUIRegularTextView tvPriceWithoutCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceWithoutCoupon == null) {
                // Example: if all views through tv_price_with_coupon are found but
                // tv_price_without_coupon is not, this break runs with id equal to
                // R.id.tv_price_without_coupon and tv_time_left is never looked up.
                break missingId;
            }

            id = R.id.tv_time_left;
            AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLeft == null) {
                break missingId;
            }

            // Reached only after all lookups above succeeded; the root cast happens here, so a
            // root of the wrong type fails only once its children were all found.
            return new PagePurchase2025SpringFestivalDialogBinding((ConstraintLayout) rootView, clContainer, clContent,
                    clCoupons, clCouponsCongratulation, clPurchase, ivLeftLine, ivRightLine, serialFrameView,
                    tvCancel, tvCouponCongratulation, tvCouponOff, tvMyCoupon, tvPriceWithCoupon,
                    tvPriceWithoutCoupon, tvTimeLeft);
        }
        // Resolves the failed id to its full resource name, package:id/entry, through rootView's
        // resources for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing inside bind makes a missing required view fail immediately instead of at the
        // first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
