/*
 * Binds one coupon list-item layout to typed view fields, where the root is exposed as both
 * getRoot() and clContainer. Compared with RecycleItemCouponBinding, it has no start or end images
 * and only one special-offer text. inflate() builds the tree, optionally attaches it, and always
 * calls bind(). bind() casts the root, looks up seven descendants in order, and either returns an
 * immutable holder or throws, naming the first id it could not find.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class RecycleItemCouponMayDayFestivalBinding implements ViewBinding {
    /**
     * This field holds the same reference as clContainer, because bind passes one cast root into
     * both slots.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clCoupons;

    @NonNull
    public final ConstraintLayout clExpiringTips;

    @NonNull
    public final AppUISemiBoldTextView tvExpiringTips;

    @NonNull
    public final AppUISemiBoldTextView tvPurchasePrice;

    @NonNull
    public final AppUISemiBoldTextView tvPurchaseType;

    @NonNull
    public final AppUIRegularTextView tvPurchaseValidTime;

    @NonNull
    public final AppUISemiBoldTextView tvSpecialOffer;

    /**
     * The constructor is private because bind guarantees that every argument is non-null before
     * calling it.
     */
    private RecycleItemCouponMayDayFestivalBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clCoupons,
            @NonNull ConstraintLayout clExpiringTips,
            @NonNull AppUISemiBoldTextView tvExpiringTips,
            @NonNull AppUISemiBoldTextView tvPurchasePrice,
            @NonNull AppUISemiBoldTextView tvPurchaseType,
            @NonNull AppUIRegularTextView tvPurchaseValidTime,
            @NonNull AppUISemiBoldTextView tvSpecialOffer) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clCoupons = clCoupons;
        this.clExpiringTips = clExpiringTips;
        this.tvExpiringTips = tvExpiringTips;
        this.tvPurchasePrice = tvPurchasePrice;
        this.tvPurchaseType = tvPurchaseType;
        this.tvPurchaseValidTime = tvPurchaseValidTime;
        this.tvSpecialOffer = tvSpecialOffer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemCouponMayDayFestivalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no container given, the inflater ignores the XML root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemCouponMayDayFestivalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater create parent-typed layout
        // params, while the addView below attaches the view once. attachToParent set to true needs
        // a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(2131559242, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemCouponMayDayFestivalBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of another type fails with
            // ClassCastException even if a child is also missing.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            // Each lookup searches below the root and stops the block on null. For example, if
            // tv_purchase_type is absent, the two later lookups are skipped and tv_purchase_type
            // is the id named.
            id = R.id.cl_coupons;
            ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCoupons == null) {
                break missingId;
            }

            id = R.id.cl_expiring_tips;
            ConstraintLayout clExpiringTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clExpiringTips == null) {
                break missingId;
            }

            id = R.id.tv_expiring_tips;
            AppUISemiBoldTextView tvExpiringTips = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExpiringTips == null) {
                break missingId;
            }

            id = R.id.tv_purchase_price;
            AppUISemiBoldTextView tvPurchasePrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPurchasePrice == null) {
                break missingId;
            }

            id = R.id.tv_purchase_type;
            AppUISemiBoldTextView tvPurchaseType = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseType == null) {
                break missingId;
            }

            id = R.id.tv_purchase_valid_time;
            AppUIRegularTextView tvPurchaseValidTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseValidTime == null) {
                break missingId;
            }

            id = R.id.tv_special_offer;
            AppUISemiBoldTextView tvSpecialOffer = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialOffer == null) {
                break missingId;
            }

            return new RecycleItemCouponMayDayFestivalBinding((ConstraintLayout) rootView,
                    clContainer, clCoupons, clExpiringTips, tvExpiringTips,
                    tvPurchasePrice, tvPurchaseType, tvPurchaseValidTime, tvSpecialOffer);
        }
        // This line is reached only through a break, with id holding the failed lookup. The
        // message gives its package:type/entry name, and a NullPointerException is thrown instead
        // of a partial binding being returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
