/*
 * Wraps the views of layout page_edit_second_level_menu_portrait_skin_color in a binding whose
 * root is a ConstraintLayout, unlike its sibling bindings. inflate creates the tree and passes the
 * root to bind, which can also bind a tree built elsewhere. bind walks eleven required child ids
 * in a set order, stops at the first one missing and throws with its name; otherwise it passes all
 * views to the private constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * getRoot() returns a ConstraintLayout, and instances come only from bind.
 */
public final class PageEditSecondLevelMenuPortraitSkinColorBinding implements ViewBinding {
    /**
     * Filled by casting bind's argument to ConstraintLayout, so a RelativeLayout root or another
     * root type would throw ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final ImageView ivIntensity;

    @NonNull
    public final ImageView ivTemp;

    @NonNull
    public final LinearLayout llFunc;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final AccurateOKRuleView ruleBeautyParams;

    @NonNull
    public final RecyclerView rvParams;

    @NonNull
    public final AppUILightTextView tvReset;

    @NonNull
    public final AppUILightTextView tvTitle;

    /**
     * The only field typed as AppUIRegularTextView. bind's cast requires that type, or a subclass
     * of it, under R.id.tv_value.
     */
    @NonNull
    public final AppUIRegularTextView tvValue;

    /**
     * Private, so each instance has already passed bind's lookups. It only copies the arguments.
     */
    private PageEditSecondLevelMenuPortraitSkinColorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivIntensity,
            @NonNull ImageView ivTemp, @NonNull LinearLayout llFunc,
            @NonNull RelativeLayout rlBottom, @NonNull AccurateOKRuleView ruleBeautyParams,
            @NonNull RecyclerView rvParams, @NonNull AppUILightTextView tvReset,
            @NonNull AppUILightTextView tvTitle, @NonNull AppUIRegularTextView tvValue) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivIntensity = ivIntensity;
        this.ivTemp = ivTemp;
        this.llFunc = llFunc;
        this.rlBottom = rlBottom;
        this.ruleBeautyParams = ruleBeautyParams;
        this.rvParams = rvParams;
        this.tvReset = tvReset;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false), which gives no parent for layout params and
     * does no attaching.
     */
    @NonNull
    public static PageEditSecondLevelMenuPortraitSkinColorBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageEditSecondLevelMenuPortraitSkinColorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot so the inflater returns the layout root. A non-null parent
        // only shapes the layout params.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_portrait_skin_color, parent, false);
        // Adds the root manually when asked to. A null parent with this flag set throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageEditSecondLevelMenuPortraitSkinColorBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break means a lookup failed, and id still holds that lookup's id
        // for the message below.
        missingId: {
            // The first absent id in this order is reported. For example, if ll_func and tv_value
            // were both missing, four lookups succeed and ll_func is named.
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

            id = R.id.iv_intensity;
            ImageView ivIntensity = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIntensity == null) {
                break missingId;
            }

            id = R.id.iv_temp;
            ImageView ivTemp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTemp == null) {
                break missingId;
            }

            id = R.id.ll_func;
            LinearLayout llFunc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFunc == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rule_beauty_params;
            AccurateOKRuleView ruleBeautyParams = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleBeautyParams == null) {
                break missingId;
            }

            id = R.id.rv_params;
            RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvParams == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppUILightTextView tvTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_value;
            AppUIRegularTextView tvValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The root cast happens only after all eleven children are found, so a missing child
            // is reported before a wrong root type would be.
            return new PageEditSecondLevelMenuPortraitSkinColorBinding((ConstraintLayout) rootView,
                    ivCancel, ivDone, ivIntensity, ivTemp, llFunc, rlBottom, ruleBeautyParams,
                    rvParams, tvReset, tvTitle, tvValue);
        }
        // Resolves the kept id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
