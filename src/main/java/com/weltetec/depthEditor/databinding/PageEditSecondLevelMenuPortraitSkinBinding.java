/*
 * Binds the views of layout page_edit_second_level_menu_portrait_skin into final fields. inflate
 * builds the tree and delegates to bind; bind accepts an existing tree too. bind fetches ten
 * required child ids in sequence and throws on the first one it cannot find, naming it; otherwise
 * it returns a binding whose fields are all non-null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

/**
 * Implements ViewBinding with a RelativeLayout root, and can be created only through bind.
 */
public final class PageEditSecondLevelMenuPortraitSkinBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clManual;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final ImageView ivManual;

    @NonNull
    public final ImageView ivVipIcon;

    @NonNull
    public final RelativeLayout rlMultiFaceChooseMask;

    @NonNull
    public final AccurateOKRuleView ruleBeautyParams;

    @NonNull
    public final RecyclerView rvBeautyParams;

    @NonNull
    public final AppUILightTextView tvReset;

    /**
     * Kept as a plain View, so the layout may put a view of any type under R.id.v_mask.
     */
    @NonNull
    public final View vMask;

    /**
     * Private so that callers cannot skip the checks in bind. It performs no validation itself.
     */
    private PageEditSecondLevelMenuPortraitSkinBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clManual, @NonNull ImageView ivCancel,
            @NonNull ImageView ivDone, @NonNull ImageView ivManual, @NonNull ImageView ivVipIcon,
            @NonNull RelativeLayout rlMultiFaceChooseMask,
            @NonNull AccurateOKRuleView ruleBeautyParams, @NonNull RecyclerView rvBeautyParams,
            @NonNull AppUILightTextView tvReset, @NonNull View vMask) {
        this.rootView = rootView;
        this.clManual = clManual;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivManual = ivManual;
        this.ivVipIcon = ivVipIcon;
        this.rlMultiFaceChooseMask = rlMultiFaceChooseMask;
        this.ruleBeautyParams = ruleBeautyParams;
        this.rvBeautyParams = rvBeautyParams;
        this.tvReset = tvReset;
        this.vMask = vMask;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument inflate with no parent and no attaching.
     */
    @NonNull
    public static PageEditSecondLevelMenuPortraitSkinBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageEditSecondLevelMenuPortraitSkinBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout's root, which bind
        // expects. Attaching, if requested, happens on the next line instead.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_skin, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageEditSecondLevelMenuPortraitSkinBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that the id of a failed lookup survives the break.
        int id;
        missingId: {
            // The lookups run in the order below, and the first one returning null decides the
            // message. For example, if iv_manual and v_mask were both absent, three lookups
            // succeed and iv_manual is reported.
            id = R.id.cl_manual;
            ConstraintLayout clManual = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clManual == null) {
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

            id = R.id.iv_manual;
            ImageView ivManual = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivManual == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.rl_multi_face_choose_mask;
            RelativeLayout rlMultiFaceChooseMask = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMultiFaceChooseMask == null) {
                break missingId;
            }

            id = R.id.rule_beauty_params;
            AccurateOKRuleView ruleBeautyParams = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleBeautyParams == null) {
                break missingId;
            }

            id = R.id.rv_beauty_params;
            RecyclerView rvBeautyParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvBeautyParams == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.v_mask;
            // No cast is applied here, unlike the other lookups, so this one cannot fail on type;
            // only absence stops it.
            View vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            // Every view is non-null here, and the root is cast to RelativeLayout only at this
            // point.
            return new PageEditSecondLevelMenuPortraitSkinBinding((RelativeLayout) rootView,
                    clManual, ivCancel, ivDone, ivManual, ivVipIcon, rlMultiFaceChooseMask,
                    ruleBeautyParams, rvBeautyParams, tvReset, vMask);
        }
        // Maps the stored id to its resource name so the exception reports the missing view by
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
