/*
 * Binds one coupon list-item layout to typed view fields. It has the same field set, constructor
 * shape and lookup order as RecycleItemCouponBinding, but inflates a different layout resource.
 * inflate() creates and optionally attaches the tree, and then delegates to bind(). bind() checks
 * each required child in turn and either returns a fully populated immutable holder or throws,
 * naming the first absent id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class RecycleItemCouponChristmasBinding implements ViewBinding {
    /**
     * The same object is stored in clContainer, because bind passes the one cast root into both
     * slots. getRoot and clContainer are therefore interchangeable.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clCoupons;

    @NonNull
    public final ConstraintLayout clExpiringTips;

    /**
     * The start and end images are typed only as ImageView, so any subclass in the XML still casts
     * correctly.
     */
    @NonNull
    public final ImageView ivEndPoint;

    @NonNull
    public final ImageView ivStartPoint;

    @NonNull
    public final AppUISemiBoldTextView tvExpiringTips;

    @NonNull
    public final AppUISemiBoldTextView tvPurchasePrice;

    @NonNull
    public final AppUISemiBoldTextView tvPurchaseType;

    @NonNull
    public final AppUIRegularTextView tvPurchaseValidTime;

    @NonNull
    public final AppUISemiBoldTextView tvSpecialOffer1;

    @NonNull
    public final AppUISemiBoldTextView tvSpecialOffer2;

    /**
     * The constructor is private because bind null-checks every argument first. It only assigns
     * the fields and performs no checks.
     */
    private RecycleItemCouponChristmasBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clCoupons,
            @NonNull ConstraintLayout clExpiringTips, @NonNull ImageView ivEndPoint,
            @NonNull ImageView ivStartPoint, @NonNull AppUISemiBoldTextView tvExpiringTips,
            @NonNull AppUISemiBoldTextView tvPurchasePrice,
            @NonNull AppUISemiBoldTextView tvPurchaseType,
            @NonNull AppUIRegularTextView tvPurchaseValidTime,
            @NonNull AppUISemiBoldTextView tvSpecialOffer1,
            @NonNull AppUISemiBoldTextView tvSpecialOffer2) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clCoupons = clCoupons;
        this.clExpiringTips = clExpiringTips;
        this.ivEndPoint = ivEndPoint;
        this.ivStartPoint = ivStartPoint;
        this.tvExpiringTips = tvExpiringTips;
        this.tvPurchasePrice = tvPurchasePrice;
        this.tvPurchaseType = tvPurchaseType;
        this.tvPurchaseValidTime = tvPurchaseValidTime;
        this.tvSpecialOffer1 = tvSpecialOffer1;
        this.tvSpecialOffer2 = tvSpecialOffer2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecycleItemCouponChristmasBinding inflate(@NonNull LayoutInflater inflater) {
        // Calling this form means inflating with no container, so the XML root's layout_
        // attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemCouponChristmasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent but not permission to attach, which gives layout params of
        // the parent's type while the addView below controls attaching. attachToParent set to true
        // with a null parent throws NullPointerException at addView. If bind then fails, the root
        // stays added to parent.
        View root = inflater.inflate(2131559241, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleItemCouponChristmasBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // Casting before the lookups makes a root that is not a ConstraintLayout fail with
            // ClassCastException right away, rather than reaching the missing-view message.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            // Lookups follow field order and stop at the first null. For example, if cl_coupons is
            // present but iv_start_point is absent, the search stops there and the last five ids
            // are never checked.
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

            id = R.id.iv_end_point;
            ImageView ivEndPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEndPoint == null) {
                break missingId;
            }

            id = R.id.iv_start_point;
            ImageView ivStartPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStartPoint == null) {
                break missingId;
            }

            id = R.id.tv_expiring_tips;
            // The cast assumes that the view carrying this id has this class in the XML. A
            // mismatch raises ClassCastException and skips the missing-view path.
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

            id = R.id.tv_special_offer_1;
            AppUISemiBoldTextView tvSpecialOffer1 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialOffer1 == null) {
                break missingId;
            }

            id = R.id.tv_special_offer_2;
            AppUISemiBoldTextView tvSpecialOffer2 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialOffer2 == null) {
                break missingId;
            }

            // All ten lookups succeeded, so every constructor argument is non-null.
            return new RecycleItemCouponChristmasBinding((ConstraintLayout) rootView, clContainer,
                    clCoupons, clExpiringTips, ivEndPoint, ivStartPoint,
                    tvExpiringTips, tvPurchasePrice, tvPurchaseType, tvPurchaseValidTime,
                    tvSpecialOffer1, tvSpecialOffer2);
        }
        // This line is reachable only through a break, so id still holds the failed lookup. The
        // resulting message uses the package:type/entry name, for example
        // "<package>:id/tv_special_offer_2" when only the last view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
