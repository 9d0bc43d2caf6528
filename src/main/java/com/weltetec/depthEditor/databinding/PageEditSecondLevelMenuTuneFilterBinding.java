/*
 * Binds the page_edit_second_level_menu_tune_filter layout, whose root is a ConstraintLayout, and
 * exposes its 23 required descendants as typed final fields. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up each id in turn, casting it to the class the
 * layout is expected to use, and calls the private constructor only after all are present. An
 * absent id ends the lookups at once and throws, naming that id, so no instance with a null field
 * is ever returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Instances are immutable holders of view references; they keep no other state.
 */
public final class PageEditSecondLevelMenuTuneFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clImportLut;

    @NonNull
    public final ConstraintLayout clRuleBar;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final ImageView ivFilterNone;

    @NonNull
    public final ImageView ivImportLut;

    /**
     * ivVipIcon and ivVipLut are separate fields, so each needs its own id in the layout.
     */
    @NonNull
    public final ImageView ivVipIcon;

    @NonNull
    public final ImageView ivVipLut;

    @NonNull
    public final LinearLayout llLut;

    @NonNull
    public final LinearLayout llStore;

    @NonNull
    public final RelativeLayout rlBottomBar;

    @NonNull
    public final RelativeLayout rlNoCollectTip;

    @NonNull
    public final AccurateOKRuleView ruleView;

    /**
     * The binding only finds these four RecyclerViews; the caller must still give them adapters
     * and layout managers.
     */
    @NonNull
    public final RecyclerView rvCategory;

    @NonNull
    public final RecyclerView rvFilter;

    @NonNull
    public final RecyclerView rvFilterCollect;

    @NonNull
    public final RecyclerView rvLut;

    /**
     * tvImportLut and tvRuleValue are AppUIRegularTextView while tvReset is AppUILightTextView; if
     * the layout changes a tag, the matching cast in bind must change too.
     */
    @NonNull
    public final AppUIRegularTextView tvImportLut;

    @NonNull
    public final AppUILightTextView tvReset;

    @NonNull
    public final AppUIRegularTextView tvRuleValue;

    /**
     * vDivideLine and vStoreMask are typed as plain View, so bind applies no cast and any view
     * class with these ids is accepted.
     */
    @NonNull
    public final View vDivideLine;

    @NonNull
    public final View vStoreMask;

    /**
     * Arguments follow field order one to one; adding a view means changing this signature, the
     * assignments and the call in bind together.
     */
    private PageEditSecondLevelMenuTuneFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clImportLut, @NonNull ConstraintLayout clRuleBar,
            @NonNull ConstraintLayout clTopBar, @NonNull ImageView ivCancel,
            @NonNull ImageView ivDone, @NonNull ImageView ivFilterNone, @NonNull ImageView ivImportLut,
            @NonNull ImageView ivVipIcon, @NonNull ImageView ivVipLut, @NonNull LinearLayout llLut,
            @NonNull LinearLayout llStore, @NonNull RelativeLayout rlBottomBar,
            @NonNull RelativeLayout rlNoCollectTip, @NonNull AccurateOKRuleView ruleView,
            @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvFilter,
            @NonNull RecyclerView rvFilterCollect, @NonNull RecyclerView rvLut,
            @NonNull AppUIRegularTextView tvImportLut, @NonNull AppUILightTextView tvReset,
            @NonNull AppUIRegularTextView tvRuleValue, @NonNull View vDivideLine,
            @NonNull View vStoreMask) {
        this.rootView = rootView;
        this.clImportLut = clImportLut;
        this.clRuleBar = clRuleBar;
        this.clTopBar = clTopBar;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivFilterNone = ivFilterNone;
        this.ivImportLut = ivImportLut;
        this.ivVipIcon = ivVipIcon;
        this.ivVipLut = ivVipLut;
        this.llLut = llLut;
        this.llStore = llStore;
        this.rlBottomBar = rlBottomBar;
        this.rlNoCollectTip = rlNoCollectTip;
        this.ruleView = ruleView;
        this.rvCategory = rvCategory;
        this.rvFilter = rvFilter;
        this.rvFilterCollect = rvFilterCollect;
        this.rvLut = rvLut;
        this.tvImportLut = tvImportLut;
        this.tvReset = tvReset;
        this.tvRuleValue = tvRuleValue;
        this.vDivideLine = vDivideLine;
        this.vStoreMask = vStoreMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view given to bind, so attaching or detaching it changes the layout these
        // fields point into.
        return rootView;
    }

    @NonNull
    public static PageEditSecondLevelMenuTuneFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and false for attachToParent, the inflated view is left for the caller to
        // attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageEditSecondLevelMenuTuneFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so attaching happens only through the addView
        // below; a null parent with attachToParent true makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageEditSecondLevelMenuTuneFilterBinding bind(@NonNull View rootView) {
        // On a break, id holds the last id tried, which is the one that was missing.
        int id;
        missingId:
        {
            // The lookups run in alphabetical order of id name, so when several views are absent
            // the alphabetically first is the one reported. For example, if both ll_store and
            // rv_lut are missing, the break happens at ll_store and rv_lut is never looked up.
            id = R.id.cl_import_lut;
            // findChildViewById searches only below rootView, so ids reused in other layouts
            // resolve to this layout's views.
            ConstraintLayout clImportLut = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clImportLut == null) {
                break missingId;
            }

            id = R.id.cl_rule_bar;
            ConstraintLayout clRuleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRuleBar == null) {
                break missingId;
            }

            id = R.id.cl_top_bar;
            ConstraintLayout clTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopBar == null) {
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

            id = R.id.iv_filter_none;
            ImageView ivFilterNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFilterNone == null) {
                break missingId;
            }

            id = R.id.iv_import_lut;
            ImageView ivImportLut = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImportLut == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.iv_vip_lut;
            ImageView ivVipLut = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipLut == null) {
                break missingId;
            }

            id = R.id.ll_lut;
            LinearLayout llLut = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLut == null) {
                break missingId;
            }

            id = R.id.ll_store;
            LinearLayout llStore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llStore == null) {
                break missingId;
            }

            id = R.id.rl_bottom_bar;
            RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.rl_no_collect_tip;
            RelativeLayout rlNoCollectTip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlNoCollectTip == null) {
                break missingId;
            }

            id = R.id.rule_view;
            AccurateOKRuleView ruleView = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
            if (ruleView == null) {
                break missingId;
            }

            id = R.id.rv_category;
            RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCategory == null) {
                break missingId;
            }

            id = R.id.rv_filter;
            RecyclerView rvFilter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvFilter == null) {
                break missingId;
            }

            id = R.id.rv_filter_collect;
            RecyclerView rvFilterCollect = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvFilterCollect == null) {
                break missingId;
            }

            id = R.id.rv_lut;
            RecyclerView rvLut = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLut == null) {
                break missingId;
            }

            id = R.id.tv_import_lut;
            AppUIRegularTextView tvImportLut = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvImportLut == null) {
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

            id = R.id.v_divide_line;
            // No cast is applied, so only absence can fail this lookup.
            View vDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (vDivideLine == null) {
                break missingId;
            }

            id = R.id.v_store_mask;
            View vStoreMask = ViewBindings.findChildViewById(rootView, id);
            if (vStoreMask == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException unless the layout's top view is a
            // ConstraintLayout.
            return new PageEditSecondLevelMenuTuneFilterBinding((ConstraintLayout) rootView, clImportLut,
                    clRuleBar, clTopBar, ivCancel, ivDone, ivFilterNone, ivImportLut, ivVipIcon,
                    ivVipLut, llLut, llStore, rlBottomBar, rlNoCollectTip, ruleView, rvCategory,
                    rvFilter, rvFilterCollect, rvLut, tvImportLut, tvReset, tvRuleValue, vDivideLine,
                    vStoreMask);
        }
        // The numeric id becomes its full resource name so the exception names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
