/*
 * Gives typed, once-resolved references into a coupon item layout that pairs an active
 * presentation with an expired one. Each presentation has a container, a coupon-off text and a
 * time-left text. inflate builds the view tree and passes it to bind. bind walks the six ids in
 * order and either constructs the binding or throws a NullPointerException carrying the resource
 * name of the first absent view. The binding holds no state beyond these final references.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class RecycleItemCoupon2024NewyearBinding implements ViewBinding {

    /**
     * This is the root returned by getRoot. bind casts the inflated root to ConstraintLayout, so
     * the XML root must be one.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout clCoupons;
    public final ConstraintLayout clCouponsExpired;
    public final AppUIMediumTextView tvCouponOff;
    public final AppUIMediumTextView tvCouponOffExpired;
    public final AppUILightTextView tvTimeLeft;
    public final AppUILightTextView tvTimeLeftExpired;

    /**
     * Same-typed parameters sit next to each other: two ConstraintLayouts, two
     * AppUIMediumTextViews and two AppUILightTextViews. The order here has to match bind's call
     * exactly, because the compiler will not catch a swapped pair.
     */
    private RecycleItemCoupon2024NewyearBinding(ConstraintLayout rootView, ConstraintLayout clCoupons, ConstraintLayout clCouponsExpired, AppUIMediumTextView tvCouponOff, AppUIMediumTextView tvCouponOffExpired, AppUILightTextView tvTimeLeft, AppUILightTextView tvTimeLeftExpired) {
        this.rootView = rootView;
        this.clCoupons = clCoupons;
        this.clCouponsExpired = clCouponsExpired;
        this.tvCouponOff = tvCouponOff;
        this.tvCouponOffExpired = tvCouponOffExpired;
        this.tvTimeLeft = tvTimeLeft;
        this.tvTimeLeftExpired = tvTimeLeftExpired;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecycleItemCoupon2024NewyearBinding inflate(LayoutInflater inflater) {
        // This delegates with no parent and no attach, so the returned root is not in any
        // container until a caller adds it.
        return inflate(inflater, null, false);
    }

    public static RecycleItemCoupon2024NewyearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater's attach flag is forced false, and the parent argument only informs layout
        // params. The separate addView attaches when asked and throws NullPointerException if
        // parent is null.
        View view = inflater.inflate(R.layout.recycle_item_coupon_2024_newyear, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecycleItemCoupon2024NewyearBinding bind(View rootView) {
        // i records which id is being resolved. For example, a layout lacking tv_time_left passes
        // the first four checks, leaves i at tv_time_left's id, skips the last lookup and reaches
        // the throw.
        int i = R.id.cl_coupons;
        ConstraintLayout cl_coupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_coupons);
        if (cl_coupons != null) {
            i = R.id.cl_coupons_expired;
            ConstraintLayout cl_coupons_expired = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_coupons_expired);
            if (cl_coupons_expired != null) {
                i = R.id.tv_coupon_off;
                AppUIMediumTextView tvCouponOff = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_coupon_off);
                if (tvCouponOff != null) {
                    i = R.id.tv_coupon_off_expired;
                    AppUIMediumTextView tvCouponOffExpired = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_coupon_off_expired);
                    if (tvCouponOffExpired != null) {
                        i = R.id.tv_time_left;
                        AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_time_left);
                        if (tvTimeLeft != null) {
                            i = R.id.tv_time_left_expired;
                            AppUILightTextView tvTimeLeftExpired = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_time_left_expired);
                            if (tvTimeLeftExpired != null) {
                                return new RecycleItemCoupon2024NewyearBinding((ConstraintLayout) rootView, cl_coupons, cl_coupons_expired, tvCouponOff, tvCouponOffExpired, tvTimeLeft, tvTimeLeftExpired);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a package:type/entry string, so the exception
        // text is readable rather than a raw integer.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
