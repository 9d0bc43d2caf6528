/*
 * Binds the page_edit_second_level_menu_tune_dispersion layout, exposing its seven required child
 * views as typed final fields. Each inflate overload creates the view tree and passes it to bind.
 * bind checks every id in a fixed order and builds the object only when all are found, so callers
 * never see a partly filled binding. A missing child produces an exception naming the first absent
 * id.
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
 * The fields are set once in the private constructor and never change.
 */
public final class PageEditSecondLevelMenuTuneDispersionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final LinearLayout llParams;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final AccurateOKRuleView ruleTuneParams;

    @NonNull
    public final AppUILightTextView tvReset;

    @NonNull
    public final AppUILightTextView tvValue;

    private PageEditSecondLevelMenuTuneDispersionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
            @NonNull LinearLayout llParams, @NonNull RelativeLayout rlTopBar,
            @NonNull AccurateOKRuleView ruleTuneParams, @NonNull AppUILightTextView tvReset,
            @NonNull AppUILightTextView tvValue) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.llParams = llParams;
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
    public static PageEditSecondLevelMenuTuneDispersionBinding inflate(@NonNull LayoutInflater inflater) {
        // This shortcut passes a null parent and false, so the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageEditSecondLevelMenuTuneDispersionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater does not attach the view itself, which lets the
        // attachToParent check below decide. A true flag with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_dispersion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageEditSecondLevelMenuTuneDispersionBinding bind(@NonNull View rootView) {
        int id;
        // Control leaves this labelled block either by returning a binding or by a break on the
        // first lookup that yields null; nothing else reaches the code after it.
        missingId:
        {
            id = R.id.iv_cancel;
            // Here and in every later lookup, a view of the wrong class fails at the cast rather
            // than at the null check.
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

            // A root that is not a RelativeLayout throws ClassCastException here, after all
            // children were found.
            return new PageEditSecondLevelMenuTuneDispersionBinding((RelativeLayout) rootView, ivCancel,
                    ivDone, llParams, rlTopBar, ruleTuneParams, tvReset, tvValue);
        }
        // id still holds the value set just before the failed lookup, so this is the name of the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
