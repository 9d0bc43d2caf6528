/*
 * Gives typed access to the subscription-info screen's views: a PageRootViewGroup root and eleven
 * required children. Both inflate overloads build the tree from
 * R.layout.activity_subscription_info and pass its root to bind. bind can also be called on a tree
 * that already exists. It checks every id in field order and calls the private constructor only
 * when all of them are found, so a binding never holds a null view.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.setting.PageRootViewGroup;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ActivitySubscriptionInfoBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, whose PageRootViewGroup return type spares callers a
     * cast.
     */
    @NonNull
    private final PageRootViewGroup rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout rlBottomAgreement;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final AppUILightTextView tvPrice;

    @NonNull
    public final AppUILightTextView tvPrivacyPolicy;

    @NonNull
    public final AppUILightTextView tvSubscribeInfoContent;

    @NonNull
    public final AppUILightTextView tvTermsOfUse;

    @NonNull
    public final AppUIRegularTextView tvTitle;

    @NonNull
    public final AppUILightTextView tvVipAgreement;

    @NonNull
    public final AppUILightTextView tvWatermarkPrice;

    /**
     * Only bind calls this, after it has null-checked each argument. Six parameters share the type
     * AppUILightTextView, so a swapped argument would still compile and bind the wrong text view.
     */
    private ActivitySubscriptionInfoBinding(@NonNull PageRootViewGroup rootView, @NonNull ImageView ivBack,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout rlBottomAgreement,
            @NonNull RelativeLayout rlTopBar, @NonNull AppUILightTextView tvPrice,
            @NonNull AppUILightTextView tvPrivacyPolicy, @NonNull AppUILightTextView tvSubscribeInfoContent,
            @NonNull AppUILightTextView tvTermsOfUse, @NonNull AppUIRegularTextView tvTitle,
            @NonNull AppUILightTextView tvVipAgreement, @NonNull AppUILightTextView tvWatermarkPrice) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llContainer = llContainer;
        this.rlBottomAgreement = rlBottomAgreement;
        this.rlTopBar = rlTopBar;
        this.tvPrice = tvPrice;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvSubscribeInfoContent = tvSubscribeInfoContent;
        this.tvTermsOfUse = tvTermsOfUse;
        this.tvTitle = tvTitle;
        this.tvVipAgreement = tvVipAgreement;
        this.tvWatermarkPrice = tvWatermarkPrice;
    }

    @Override
    @NonNull
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached, so
        // the caller must add it to the screen itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so LayoutInflater builds layout params that
        // suit it without adding the view. Attaching by hand afterwards keeps root equal to the
        // layout's own root, which bind needs; inflating with attachToRoot true would return the
        // parent instead.
        View root = inflater.inflate(R.layout.activity_subscription_info, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubscriptionInfoBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this block, past the return, to the error code below it.
        // Example: if rl_bottom_agreement is absent, ivBack and llContainer are found, id becomes
        // R.id.rl_bottom_agreement, its null check breaks, and the two found views are dropped.
        // The ids after it are never checked.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.rl_bottom_agreement;
            LinearLayout rlBottomAgreement = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomAgreement == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            AppUILightTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            AppUILightTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvSubscribeInfoContent;
            AppUILightTextView tvSubscribeInfoContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribeInfoContent == null) {
                break missingId;
            }

            id = R.id.tvTermsOfUse;
            AppUILightTextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsOfUse == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVipAgreement;
            AppUILightTextView tvVipAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvVipAgreement == null) {
                break missingId;
            }

            id = R.id.tvWatermarkPrice;
            AppUILightTextView tvWatermarkPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvWatermarkPrice == null) {
                break missingId;
            }

            // The cast needs the layout root to be a PageRootViewGroup; any other root view throws
            // ClassCastException here, even when every child was found.
            return new ActivitySubscriptionInfoBinding((PageRootViewGroup) rootView, ivBack, llContainer,
                    rlBottomAgreement, rlTopBar, tvPrice, tvPrivacyPolicy, tvSubscribeInfoContent, tvTermsOfUse,
                    tvTitle, tvVipAgreement, tvWatermarkPrice);
        }
        // id still holds the first id that was not found, and getResourceName turns it into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
