/*
 * Inflates the page_home_expire_membership_dialog_view layout, or wraps a root that is already
 * inflated, and collects ten required descendants of its RelativeLayout root. These are a
 * ConstraintLayout, an ImageView, two LinearLayouts, a nested RelativeLayout and five views typed
 * as AppUIRegularTextView or AppUISemiBoldTextView. inflate delegates to bind, and bind is the
 * only path to the private constructor, so each public field is non-null on every instance.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageHomeExpireMembershipDialogViewBinding implements ViewBinding {
    /**
     * The dialog's top view itself. rlContainer below is a separate RelativeLayout looked up among
     * the root's descendants, so the two fields refer to different views.
     */
    private final RelativeLayout rootView;

    public final ConstraintLayout clPayContinue;

    public final ImageView ivCancel;

    public final LinearLayout llCenterContent;

    public final LinearLayout llCountDown;

    public final RelativeLayout rlContainer;

    public final AppUIRegularTextView tvCountdown;

    public final AppUIRegularTextView tvExpireTime;

    public final AppUISemiBoldTextView tvPayOriPrice;

    public final AppUISemiBoldTextView tvPayRealPrice;

    public final AppUISemiBoldTextView tvSpecialOffer1;

    private PageHomeExpireMembershipDialogViewBinding(RelativeLayout rootView, ConstraintLayout clPayContinue, ImageView ivCancel, LinearLayout llCenterContent, LinearLayout llCountDown, RelativeLayout rlContainer, AppUIRegularTextView tvCountdown, AppUIRegularTextView tvExpireTime, AppUISemiBoldTextView tvPayOriPrice, AppUISemiBoldTextView tvPayRealPrice, AppUISemiBoldTextView tvSpecialOffer1) {
        this.rootView = rootView;
        this.clPayContinue = clPayContinue;
        this.ivCancel = ivCancel;
        this.llCenterContent = llCenterContent;
        this.llCountDown = llCountDown;
        this.rlContainer = rlContainer;
        this.tvCountdown = tvCountdown;
        this.tvExpireTime = tvExpireTime;
        this.tvPayOriPrice = tvPayOriPrice;
        this.tvPayRealPrice = tvPayRealPrice;
        this.tvSpecialOffer1 = tvSpecialOffer1;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent, so nothing is attached. With a null parent the inflater
     * builds no layout params from the root's own layout attributes.
     */
    public static PageHomeExpireMembershipDialogViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageHomeExpireMembershipDialogViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params suited to parent while leaving
        // attachment to the explicit addView below. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.page_home_expire_membership_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageHomeExpireMembershipDialogViewBinding bind(View rootView) {
        int id;
        // Lookups run in field order and stop at the first null, leaving that view's id in id. For
        // example, if cl_pay_continue through rl_container are found but tv_countdown is missing,
        // the break leaves id equal to tv_countdown's id and the four lookups after it are never
        // made.
        missingId: {
            id = R.id.cl_pay_continue;
            // The cast assumes this id sits on a ConstraintLayout in the layout. A view of another
            // class here throws ClassCastException instead of the missing-view exception.
            ConstraintLayout clPayContinue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPayContinue == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.ll_center_content;
            LinearLayout llCenterContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCenterContent == null) {
                break missingId;
            }

            id = R.id.ll_count_down;
            LinearLayout llCountDown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCountDown == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            AppUIRegularTextView tvCountdown = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tv_expire_time;
            AppUIRegularTextView tvExpireTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExpireTime == null) {
                break missingId;
            }

            id = R.id.tv_pay_ori_price;
            AppUISemiBoldTextView tvPayOriPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayOriPrice == null) {
                break missingId;
            }

            id = R.id.tv_pay_real_price;
            AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPayRealPrice == null) {
                break missingId;
            }

            id = R.id.tv_special_offer1;
            AppUISemiBoldTextView tvSpecialOffer1 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialOffer1 == null) {
                break missingId;
            }

            // Even after all ten lookups succeed, this cast fails with ClassCastException if the
            // root passed to bind is not a RelativeLayout.
            return new PageHomeExpireMembershipDialogViewBinding((RelativeLayout) rootView,
                    clPayContinue, ivCancel, llCenterContent, llCountDown, rlContainer, tvCountdown,
                    tvExpireTime, tvPayOriPrice, tvPayRealPrice, tvSpecialOffer1);
        }
        // Reached only by a break. getResourceName turns the stored id into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
