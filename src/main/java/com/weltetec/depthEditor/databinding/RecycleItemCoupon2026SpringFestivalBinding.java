/*
 * Wraps one inflated coupon list-item layout and hands out typed references to its ten named child
 * views, so callers look each one up only once. inflate() builds the view tree, attaches it to a
 * parent if asked, and then calls bind(). bind() finds every required child in a fixed order. It
 * then either builds the immutable holder through the private constructor or throws, naming the
 * first id it could not find. The views come in two parallel sets, one plain and one with an
 * Expired suffix, and both sets must exist in the same layout.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIPlusJakartaBoldTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class RecycleItemCoupon2026SpringFestivalBinding implements ViewBinding {
    /**
     * This is the inflated tree that getRoot returns. bind casts the incoming view to
     * ConstraintLayout only when it builds the result, after all ten child lookups have succeeded.
     * A root of another type therefore fails with ClassCastException instead of the missing-view
     * message.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each view in this plain set has a twin with the Expired suffix. bind requires both sets, so
     * every field is non-null on any instance that exists.
     */
    @NonNull
    public final ConstraintLayout clCoupons;

    @NonNull
    public final ConstraintLayout clCouponsExpired;

    @NonNull
    public final AppUISemiBoldTextView tvCouponLabel;

    @NonNull
    public final AppUISemiBoldTextView tvCouponLabelExpired;

    @NonNull
    public final AppUIPlusJakartaBoldTextView tvCouponOff;

    @NonNull
    public final AppUIPlusJakartaBoldTextView tvCouponOffExpired;

    @NonNull
    public final AppUILightTextView tvMayday;

    @NonNull
    public final AppUILightTextView tvMaydayExpired;

    @NonNull
    public final AppUILightTextView tvTimeLeft;

    @NonNull
    public final AppUILightTextView tvTimeLeftExpired;

    /**
     * The constructor is private so that instances come only from bind, which has already
     * null-checked every argument. The constructor itself checks nothing.
     */
    private RecycleItemCoupon2026SpringFestivalBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsExpired,
            @NonNull AppUISemiBoldTextView tvCouponLabel,
            @NonNull AppUISemiBoldTextView tvCouponLabelExpired,
            @NonNull AppUIPlusJakartaBoldTextView tvCouponOff,
            @NonNull AppUIPlusJakartaBoldTextView tvCouponOffExpired,
            @NonNull AppUILightTextView tvMayday, @NonNull AppUILightTextView tvMaydayExpired,
            @NonNull AppUILightTextView tvTimeLeft,
            @NonNull AppUILightTextView tvTimeLeftExpired) {
        this.rootView = rootView;
        this.clCoupons = clCoupons;
        this.clCouponsExpired = clCouponsExpired;
        this.tvCouponLabel = tvCouponLabel;
        this.tvCouponLabelExpired = tvCouponLabelExpired;
        this.tvCouponOff = tvCouponOff;
        this.tvCouponOffExpired = tvCouponOffExpired;
        this.tvMayday = tvMayday;
        this.tvMaydayExpired = tvMaydayExpired;
        this.tvTimeLeft = tvTimeLeft;
        this.tvTimeLeftExpired = tvTimeLeftExpired;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemCoupon2026SpringFestivalBinding inflate(
            @NonNull LayoutInflater inflater) {
        // This form passes a null parent, so the inflater has no container to build layout params
        // from, and the layout_ attributes on the XML root are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemCoupon2026SpringFestivalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater with attach set to false. This lets the parent supply
        // layout params of its own type, while the single addView below does the attaching.
        // Passing attachToParent as true with a null parent makes addView throw
        // NullPointerException. bind runs after addView, so if a child is missing, the root is
        // already inside parent when the exception is thrown.
        View root = inflater.inflate(2131559240, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemCoupon2026SpringFestivalBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The labeled block ends in a return, so the lines after it are reached only through a
        // break. At that point id still holds the id of the lookup that failed.
        missingId: {
            id = R.id.cl_coupons;
            // The cast assumes that the XML view with this id has this class. A view of a
            // different class throws ClassCastException rather than taking the missing-view path.
            ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCoupons == null) {
                break missingId;
            }

            // Lookups stop at the first miss. For example, if cl_coupons is found but
            // cl_coupons_expired is not, the remaining eight lookups never run, and only
            // cl_coupons_expired is named.
            id = R.id.cl_coupons_expired;
            ConstraintLayout clCouponsExpired = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCouponsExpired == null) {
                break missingId;
            }

            id = R.id.tv_coupon_label;
            AppUISemiBoldTextView tvCouponLabel = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponLabel == null) {
                break missingId;
            }

            id = R.id.tv_coupon_label_expired;
            AppUISemiBoldTextView tvCouponLabelExpired = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponLabelExpired == null) {
                break missingId;
            }

            id = R.id.tv_coupon_off;
            AppUIPlusJakartaBoldTextView tvCouponOff = (AppUIPlusJakartaBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponOff == null) {
                break missingId;
            }

            id = R.id.tv_coupon_off_expired;
            AppUIPlusJakartaBoldTextView tvCouponOffExpired = (AppUIPlusJakartaBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponOffExpired == null) {
                break missingId;
            }

            id = R.id.tv_mayday;
            AppUILightTextView tvMayday = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMayday == null) {
                break missingId;
            }

            id = R.id.tv_mayday_expired;
            AppUILightTextView tvMaydayExpired = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMaydayExpired == null) {
                break missingId;
            }

            id = R.id.tv_time_left;
            AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLeft == null) {
                break missingId;
            }

            id = R.id.tv_time_left_expired;
            AppUILightTextView tvTimeLeftExpired = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLeftExpired == null) {
                break missingId;
            }

            return new RecycleItemCoupon2026SpringFestivalBinding((ConstraintLayout) rootView,
                    clCoupons, clCouponsExpired, tvCouponLabel, tvCouponLabelExpired, tvCouponOff,
                    tvCouponOffExpired, tvMayday, tvMaydayExpired, tvTimeLeft, tvTimeLeftExpired);
        }
        // getResourceName returns the package:type/entry form, so a failure on the last lookup
        // reads "Missing required view with ID: <package>:id/tv_time_left_expired". Because bind
        // throws instead of returning null, callers never receive a partly bound instance.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
