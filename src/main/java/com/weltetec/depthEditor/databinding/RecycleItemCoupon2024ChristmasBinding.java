/*
 * Binds a coupon list-item layout with two parallel sets of views: an active set (container,
 * coupon-off text, time-left text) and an expired set of the same shape. All six are exposed as
 * final fields; the binding itself sets no text or visibility. The inflate overloads build the
 * tree and defer to bind. bind resolves each child in a fixed order and throws, naming the first
 * id it cannot find.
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

public final class RecycleItemCoupon2024ChristmasBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    /**
     * Active and expired views come in matching pairs: clCoupons/clCouponsExpired,
     * tvCouponOff/tvCouponOffExpired and tvTimeLeft/tvTimeLeftExpired. The constructor and bind
     * must keep each pair in the same argument slots, because swapping two same-typed arguments
     * still compiles.
     */
    public final ConstraintLayout clCoupons;
    public final ConstraintLayout clCouponsExpired;
    public final AppUIMediumTextView tvCouponOff;
    public final AppUIMediumTextView tvCouponOffExpired;
    public final AppUILightTextView tvTimeLeft;
    public final AppUILightTextView tvTimeLeftExpired;

    private RecycleItemCoupon2024ChristmasBinding(ConstraintLayout rootView, ConstraintLayout clCoupons, ConstraintLayout clCouponsExpired, AppUIMediumTextView tvCouponOff, AppUIMediumTextView tvCouponOffExpired, AppUILightTextView tvTimeLeft, AppUILightTextView tvTimeLeftExpired) {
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

    public static RecycleItemCoupon2024ChristmasBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    public static RecycleItemCoupon2024ChristmasBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater call, so the later addView is the one place the view
        // gets attached. With attachToParent true, a null parent throws there.
        View view = inflater.inflate(R.layout.recycle_item_coupon_2024_christmas, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecycleItemCoupon2024ChristmasBinding bind(View rootView) {
        // Lookups run: active container, expired container, active off text, expired off text,
        // active time text, expired time text. i is set before each one. So if
        // tv_coupon_off_expired is missing, the message names it and neither time-left view is
        // looked up.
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
                                // This line is reached only when all six lookups are non-null, so
                                // no field of a returned binding is null.
                                return new RecycleItemCoupon2024ChristmasBinding((ConstraintLayout) rootView, cl_coupons, cl_coupons_expired, tvCouponOff, tvCouponOffExpired, tvTimeLeft, tvTimeLeftExpired);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
