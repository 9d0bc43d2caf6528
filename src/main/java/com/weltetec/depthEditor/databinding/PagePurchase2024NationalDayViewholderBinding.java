/*
 * Binds the views of a purchase view-holder layout, rooted in a ConstraintLayout, to ten typed
 * final fields. Callers get an instance from inflate, which inflates the layout and ends in bind,
 * or by calling bind on a root they already have. Bind looks up the ten child IDs in field order.
 * It returns a binding when all are found and otherwise throws a NullPointerException naming the
 * first absent ID. An instance holds only the view references it was built with.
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

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PagePurchase2024NationalDayViewholderBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind supplies it by casting the given root to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCongratulationsTips;

    @NonNull
    public final ConstraintLayout clPayBtn;

    @NonNull
    public final ConstraintLayout clTicket;

    @NonNull
    public final AppUIRegularTextView tvNationalDeadline;

    @NonNull
    public final AppUIRegularTextView tvNavCouponActivity;

    @NonNull
    public final AppUIRegularTextView tvPayInitPrice;

    @NonNull
    public final AppUIRegularTextView tvPayRealPrice;

    @NonNull
    public final AppUIRegularTextView tvSubTitle;

    @NonNull
    public final AppUISemiBoldTextView tvTitle;

    @NonNull
    public final ImageView vCloseBtn;

    /**
     * Private so that every instance passes through the lookups in bind; the constructor itself
     * checks nothing.
     */
    private PagePurchase2024NationalDayViewholderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCongratulationsTips, @NonNull ConstraintLayout clPayBtn,
            @NonNull ConstraintLayout clTicket,
            @NonNull AppUIRegularTextView tvNationalDeadline,
            @NonNull AppUIRegularTextView tvNavCouponActivity,
            @NonNull AppUIRegularTextView tvPayInitPrice,
            @NonNull AppUIRegularTextView tvPayRealPrice,
            @NonNull AppUIRegularTextView tvSubTitle, @NonNull AppUISemiBoldTextView tvTitle,
            @NonNull ImageView vCloseBtn) {
        this.rootView = rootView;
        this.clCongratulationsTips = clCongratulationsTips;
        this.clPayBtn = clPayBtn;
        this.clTicket = clTicket;
        this.tvNationalDeadline = tvNationalDeadline;
        this.tvNavCouponActivity = tvNavCouponActivity;
        this.tvPayInitPrice = tvPayInitPrice;
        this.tvPayRealPrice = tvPayRealPrice;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vCloseBtn = vCloseBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is inflated without parent layout params
     * and left detached.
     */
    @NonNull
    public static PagePurchase2024NationalDayViewholderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached, so bind receives the layout root; when
     * attachToParent is true, the root is then added to parent, which must be non-null in that
     * case.
     */
    @NonNull
    public static PagePurchase2024NationalDayViewholderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_purchase2024_national_day_viewholder, parent, false);
        if (attachToParent)
                parent.addView(root);
        return bind(root);
    }

    /**
     * Returns a binding only when all ten children are found and the root is a ConstraintLayout.
     * Each null lookup breaks to the throw after the block, and each cast fails with
     * ClassCastException if the view under that ID has a different class.
     */
    @NonNull
    public static PagePurchase2024NationalDayViewholderBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Leaving this block other than through the return means a lookup failed, and id then
        // names the view that was missing.
        missingId: {
            // The first missing ID in this order is the one reported. For example, if
            // cl_congratulations_tips and cl_pay_btn are found but cl_ticket is not, id holds
            // R.id.cl_ticket at the break.
            id = R.id.cl_congratulations_tips;
            ConstraintLayout clCongratulationsTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCongratulationsTips == null) {
                break missingId;
            }

            id = R.id.cl_pay_btn;
            ConstraintLayout clPayBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPayBtn == null) {
                break missingId;
            }

            id = R.id.cl_ticket;
            ConstraintLayout clTicket = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTicket == null) {
                break missingId;
            }

            id = R.id.tv_national_deadline;
            AppUIRegularTextView tvNationalDeadline = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNationalDeadline == null) {
                break missingId;
            }

            id = R.id.tv_nav_coupon_activity;
            AppUIRegularTextView tvNavCouponActivity = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNavCouponActivity == null) {
                break missingId;
            }

            id = R.id.tv_pay_init_price;
            AppUIRegularTextView tvPayInitPrice = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayInitPrice == null) {
                break missingId;
            }

            id = R.id.tv_pay_real_price;
            AppUIRegularTextView tvPayRealPrice = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayRealPrice == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            AppUIRegularTextView tvSubTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // Unlike the other text fields, this one is cast to AppUISemiBoldTextView, so the view
            // under this ID must be of that class.
            AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_close_btn;
            ImageView vCloseBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vCloseBtn == null) {
                break missingId;
            }

            // Every lookup has returned non-null, so all ten arguments meet the constructor's
            // non-null contract.
            return new PagePurchase2024NationalDayViewholderBinding((ConstraintLayout) rootView,
                    clCongratulationsTips, clPayBtn, clTicket, tvNationalDeadline,
                    tvNavCouponActivity, tvPayInitPrice, tvPayRealPrice, tvSubTitle, tvTitle,
                    vCloseBtn);
        }
        // id still holds the ID whose lookup returned null; getResourceName converts it into a
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of bind or inflate receive this exception and no binding for a layout that lacks
        // a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
