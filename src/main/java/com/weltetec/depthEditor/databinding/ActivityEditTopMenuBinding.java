/*
 * Binds the activity_edit_top_menu layout, whose root is a RelativeLayout, to fifteen typed child
 * fields. Both inflate overloads end in bind. bind looks up each child below the root in a fixed
 * order, casts it and passes all of them to the private constructor. The first missing child ends
 * the lookup, and an exception names its id. Several ids here, such as iv_back and rl_top_bar,
 * also appear in the other bindings. Each bind searches only under its own root, so the shared
 * names do not clash.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityEditTopMenuBinding implements ViewBinding {
    /**
     * Returned by getRoot as a RelativeLayout, so callers can use that type without a cast.
     */
    private final RelativeLayout rootView;

    public final ImageView btnQuickStart;

    public final ImageView ivBack;

    public final ImageView ivBtnEditSetting;

    public final ImageView ivDemoBack;

    public final ImageView ivDemoExport;

    public final ImageView ivExport;

    public final ImageView ivIconExportVip;

    public final ImageView ivTitle;

    public final ImageView ivTitleVip;

    public final ImageView ivTutorial;

    public final RelativeLayout rlCommonPanel;

    public final RelativeLayout rlDemoTopMenu;

    public final RelativeLayout rlTopBar;

    public final TextView tvDebug;

    public final AppUIRegularTextView tvTopBefore;

    /**
     * Only bind calls this, and it passes all fifteen children already checked for null, in the
     * same order as the fields.
     */
    private ActivityEditTopMenuBinding(RelativeLayout rootView,
                                       ImageView btnQuickStart,
                                       ImageView ivBack,
                                       ImageView ivBtnEditSetting,
                                       ImageView ivDemoBack,
                                       ImageView ivDemoExport,
                                       ImageView ivExport,
                                       ImageView ivIconExportVip,
                                       ImageView ivTitle,
                                       ImageView ivTitleVip,
                                       ImageView ivTutorial,
                                       RelativeLayout rlCommonPanel,
                                       RelativeLayout rlDemoTopMenu,
                                       RelativeLayout rlTopBar,
                                       TextView tvDebug,
                                       AppUIRegularTextView tvTopBefore) {
        this.rootView = rootView;
        this.btnQuickStart = btnQuickStart;
        this.ivBack = ivBack;
        this.ivBtnEditSetting = ivBtnEditSetting;
        this.ivDemoBack = ivDemoBack;
        this.ivDemoExport = ivDemoExport;
        this.ivExport = ivExport;
        this.ivIconExportVip = ivIconExportVip;
        this.ivTitle = ivTitle;
        this.ivTitleVip = ivTitleVip;
        this.ivTutorial = ivTutorial;
        this.rlCommonPanel = rlCommonPanel;
        this.rlDemoTopMenu = rlDemoTopMenu;
        this.rlTopBar = rlTopBar;
        this.tvDebug = tvDebug;
        this.tvTopBefore = tvTopBefore;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attach off, so the root is returned detached with no
     * parent-derived layout params.
     */
    public static ActivityEditTopMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditTopMenuBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // Parent is handed to the inflater only for layout params, and the optional addView does
        // the attaching. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_edit_top_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditTopMenuBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one jumps to the error below.
        int id;
        // All fifteen lookups share this block. Any one of them can break out, leaving id set to
        // the child that failed.
        missingId:
        {
            // Order matters only for the error. If several children are absent, the message names
            // the earliest one in this sequence.
            id = R.id.btn_quick_start;
            ImageView btnQuickStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnQuickStart == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_btn_edit_setting;
            ImageView ivBtnEditSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBtnEditSetting == null) {
                break missingId;
            }

            id = R.id.iv_demo_back;
            ImageView ivDemoBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDemoBack == null) {
                break missingId;
            }

            id = R.id.iv_demo_export;
            ImageView ivDemoExport = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDemoExport == null) {
                break missingId;
            }

            id = R.id.iv_export;
            ImageView ivExport = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExport == null) {
                break missingId;
            }

            id = R.id.iv_icon_export_vip;
            ImageView ivIconExportVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconExportVip == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.iv_title_vip;
            ImageView ivTitleVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitleVip == null) {
                break missingId;
            }

            id = R.id.iv_tutorial;
            ImageView ivTutorial = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTutorial == null) {
                break missingId;
            }

            id = R.id.rl_common_panel;
            RelativeLayout rlCommonPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCommonPanel == null) {
                break missingId;
            }

            id = R.id.rl_demo_top_menu;
            RelativeLayout rlDemoTopMenu = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlDemoTopMenu == null) {
                break missingId;
            }

            // rl_top_bar is found by searching below this root only, so views with the same id in
            // other layouts are not matched.
            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            // Declared as a plain TextView, so any TextView subclass under tv_debug passes the
            // cast.
            id = R.id.tv_debug;
            TextView tvDebug = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDebug == null) {
                break missingId;
            }

            // This is the last required lookup. Past this check, all fifteen children are
            // non-null.
            id = R.id.tv_top_before;
            AppUIRegularTextView tvTopBefore = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopBefore == null) {
                break missingId;
            }

            // The root cast expects a RelativeLayout. Any other root type throws
            // ClassCastException here, after all children were found.
            return new ActivityEditTopMenuBinding((RelativeLayout) rootView, btnQuickStart, ivBack,
                    ivBtnEditSetting, ivDemoBack, ivDemoExport, ivExport, ivIconExportVip, ivTitle,
                    ivTitleVip, ivTutorial, rlCommonPanel, rlDemoTopMenu, rlTopBar, tvDebug,
                    tvTopBefore);
        }
        // For example, if every lookup up to iv_title succeeds and iv_title_vip is absent, id
        // holds R.id.iv_title_vip and the message carries that entry's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
