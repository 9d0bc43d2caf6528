/*
 * Binds the page_edit_second_level_menu_tune_flare layout, exposing its twelve required child
 * views as typed final fields under a RelativeLayout root. Both inflate overloads lead to bind,
 * which finds and casts each id in a fixed order. Only when all twelve are present does it call
 * the private constructor; otherwise it stops at the first absent id and throws. A returned
 * binding therefore always has every field set.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Every field is final and set only in the private constructor, which bind alone calls.
 */
public final class PageEditSecondLevelMenuTuneFlareBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clIntensity;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final ImageView ivFlareNone;

    @NonNull
    public final ImageView ivFlareStore;

    @NonNull
    public final ImageView ivVipIcon;

    @NonNull
    public final RelativeLayout rlTopBar;

    /**
     * ruleView is an AccurateOKRuleView; tvRuleValue is a separate text view, and the binding does
     * not link them.
     */
    @NonNull
    public final AccurateOKRuleView ruleView;

    /**
     * rvFlare is only located here; its adapter and layout manager must be set by the caller.
     */
    @NonNull
    public final RecyclerView rvFlare;

    @NonNull
    public final AppUILightTextView tvReset;

    @NonNull
    public final AppUIRegularTextView tvRuleValue;

    /**
     * Typed as plain View, so any view class carrying this id passes bind.
     */
    @NonNull
    public final View vStoreMask;

    /**
     * Parameters follow field order; a new view needs a matching field, parameter, assignment and
     * lookup in bind.
     */
    private PageEditSecondLevelMenuTuneFlareBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clIntensity, @NonNull ImageView ivCancel,
            @NonNull ImageView ivDone, @NonNull ImageView ivFlareNone, @NonNull ImageView ivFlareStore,
            @NonNull ImageView ivVipIcon, @NonNull RelativeLayout rlTopBar,
            @NonNull AccurateOKRuleView ruleView, @NonNull RecyclerView rvFlare,
            @NonNull AppUILightTextView tvReset, @NonNull AppUIRegularTextView tvRuleValue,
            @NonNull View vStoreMask) {
        this.rootView = rootView;
        this.clIntensity = clIntensity;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivFlareNone = ivFlareNone;
        this.ivFlareStore = ivFlareStore;
        this.ivVipIcon = ivVipIcon;
        this.rlTopBar = rlTopBar;
        this.ruleView = ruleView;
        this.rvFlare = rvFlare;
        this.tvReset = tvReset;
        this.tvRuleValue = tvRuleValue;
        this.vStoreMask = vStoreMask;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageEditSecondLevelMenuTuneFlareBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false leaves the view detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageEditSecondLevelMenuTuneFlareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so attachment happens only in the addView call
        // below; attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_flare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageEditSecondLevelMenuTuneFlareBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so after a break id names the first missing view.
        // For example, if cl_intensity is present but iv_cancel is absent, the block is left with
        // id equal to R.id.iv_cancel and no later id is checked.
        int id;
        missingId:
        {
            id = R.id.cl_intensity;
            // A null result means no view under rootView carries the id; a found view of another
            // class makes the cast throw ClassCastException.
            ConstraintLayout clIntensity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clIntensity == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_done;
            ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.iv_flare_none;
            ImageView ivFlareNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFlareNone == null) {
                break missingId;
            }

            id = R.id.iv_flare_store;
            ImageView ivFlareStore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFlareStore == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rule_view;
            AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleView == null) {
                break missingId;
            }

            id = R.id.rv_flare;
            RecyclerView rvFlare = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvFlare == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_rule_value;
            AppUIRegularTextView tvRuleValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRuleValue == null) {
                break missingId;
            }

            id = R.id.v_store_mask;
            // No cast is applied, so this lookup fails only when the id is absent.
            View vStoreMask = ViewBindings.findChildViewById(rootView, id);
            if (vStoreMask == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's top view is a
            // RelativeLayout.
            return new PageEditSecondLevelMenuTuneFlareBinding((RelativeLayout) rootView, clIntensity,
                    ivCancel, ivDone, ivFlareNone, ivFlareStore, ivVipIcon, rlTopBar, ruleView, rvFlare,
                    tvReset, tvRuleValue, vStoreMask);
        }
        // Converts the numeric id left by the failed lookup into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
