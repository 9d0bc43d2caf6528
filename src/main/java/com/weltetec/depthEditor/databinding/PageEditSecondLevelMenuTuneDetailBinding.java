/*
 * Wraps the views of the page_edit_second_level_menu_tune_detail layout so callers reach its eight
 * required children through typed final fields instead of repeated lookups. Both inflate overloads
 * end in bind, which finds every id before calling the private constructor, so a returned instance
 * never has a null field. The region tab child is kept as a nested binding object rather than a
 * raw view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;

/**
 * Only bind creates instances, and every field is final, so the view references cannot change
 * after binding.
 */
public final class PageEditSecondLevelMenuTuneDetailBinding implements ViewBinding {
    /**
     * This is the same view passed to bind, cast to RelativeLayout, and getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final LinearLayout llParams;

    /**
     * This holds a binding, not a view, so the tab bar's own children are reached through this
     * object.
     */
    @NonNull
    public final PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final AccurateOKRuleView ruleTuneParams;

    @NonNull
    public final AppUILightTextView tvReset;

    @NonNull
    public final AppUILightTextView tvValue;

    private PageEditSecondLevelMenuTuneDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
            @NonNull LinearLayout llParams, @NonNull PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout,
            @NonNull RelativeLayout rlTopBar, @NonNull AccurateOKRuleView ruleTuneParams,
            @NonNull AppUILightTextView tvReset, @NonNull AppUILightTextView tvValue) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.llParams = llParams;
        this.regionTabLayout = regionTabLayout;
        this.rlTopBar = rlTopBar;
        this.ruleTuneParams = ruleTuneParams;
        this.tvReset = tvReset;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageEditSecondLevelMenuTuneDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view comes back detached and the caller must add it to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageEditSecondLevelMenuTuneDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately below. If
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageEditSecondLevelMenuTuneDetailBinding bind(@NonNull View rootView) {
        // Each lookup sets id before its null check, so a break leaves id holding the first id not
        // found. For example, if iv_cancel exists but iv_done does not, id is R.id.iv_done when
        // the block is left.
        int id;
        missingId:
        {
            id = R.id.iv_cancel;
            // findChildViewById returns null when no view under rootView has this id, and the cast
            // throws ClassCastException if the view found is another type.
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_done;
            ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.ll_params;
            LinearLayout llParams = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llParams == null) {
                break missingId;
            }

            id = R.id.region_tab_layout;
            View regionTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (regionTabLayout == null) {
                break missingId;
            }
            // The nested bind runs only once the included view has been found, and any exception
            // it throws passes straight out of this method.
            PageEditSecondLevelMenuTopRegionTabLayoutBinding binding_regionTabLayout = PageEditSecondLevelMenuTopRegionTabLayoutBinding.bind(regionTabLayout);

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.rule_tune_params;
            AccurateOKRuleView ruleTuneParams = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleTuneParams == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_value;
            AppUILightTextView tvValue = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            return new PageEditSecondLevelMenuTuneDetailBinding((RelativeLayout) rootView, ivCancel, ivDone,
                    llParams, binding_regionTabLayout, rlTopBar, ruleTuneParams, tvReset,
                    tvValue);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
