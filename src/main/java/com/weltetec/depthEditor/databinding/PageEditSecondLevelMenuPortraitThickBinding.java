/*
 * Provides typed fields for the views of layout page_edit_second_level_menu_portrait_thick.
 * inflate builds the tree and sends its root to bind, and bind can be used directly on an existing
 * tree. bind resolves seven required child ids one at a time, throws on the first one that is
 * absent, and otherwise returns a fully populated binding.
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

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

/**
 * Implements ViewBinding with a RelativeLayout root, and is created only through bind.
 */
public final class PageEditSecondLevelMenuPortraitThickBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final ImageView ivVipIcon;

    @NonNull
    public final RelativeLayout rlMultiFaceChooseMask;

    @NonNull
    public final AccurateOKRuleView ruleBeautyParams;

    /**
     * Bound to R.id.rv_beauty_params. Only the view reference is stored; nothing in this class
     * configures it.
     */
    @NonNull
    public final RecyclerView rvBeautyParams;

    @NonNull
    public final AppUILightTextView tvReset;

    /**
     * Private, so every instance has passed bind's null checks. It only assigns fields.
     */
    private PageEditSecondLevelMenuPortraitThickBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
            @NonNull RelativeLayout rlMultiFaceChooseMask,
            @NonNull AccurateOKRuleView ruleBeautyParams, @NonNull RecyclerView rvBeautyParams,
            @NonNull AppUILightTextView tvReset) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivVipIcon = ivVipIcon;
        this.rlMultiFaceChooseMask = rlMultiFaceChooseMask;
        this.ruleBeautyParams = ruleBeautyParams;
        this.rvBeautyParams = rvBeautyParams;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false).
     */
    @NonNull
    public static PageEditSecondLevelMenuPortraitThickBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageEditSecondLevelMenuPortraitThickBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so the returned view is the layout root that bind expects.
        // Attaching, when requested, is done on the next lines.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_thick, parent, false);
        // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageEditSecondLevelMenuPortraitThickBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break leaves the failing id in place.
        missingId: {
            // Reporting follows this order. For example, if rule_beauty_params and tv_reset were
            // both absent, four lookups succeed and rule_beauty_params is named.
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

            // All seven children are non-null here, and only now is the root cast to
            // RelativeLayout.
            return new PageEditSecondLevelMenuPortraitThickBinding((RelativeLayout) rootView,
                    ivCancel, ivDone, ivVipIcon, rlMultiFaceChooseMask, ruleBeautyParams,
                    rvBeautyParams, tvReset);
        }
        // Converts the stored id to its resource name so the thrown message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
