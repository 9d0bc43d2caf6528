/*
 * Binds the page_edit_second_level_menu_frame layout, whose root must be a ConstraintLayout, and
 * exposes nine required child views as final public fields. A caller either inflates through one
 * of the inflate overloads or hands an already inflated view to bind, and every path reaches bind.
 * bind resolves the children in a fixed order and constructs the binding only when all nine are
 * present. Otherwise it throws a NullPointerException naming the first missing id, so callers can
 * use the fields without null checks.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageEditSecondLevelMenuFrameBinding implements ViewBinding {
    public final AppUILightTextView btnReset;
    public final FrameLayout editViewParent;
    public final ImageView ivCancel;
    public final ImageView ivDone;
    public final ImageView ivVipIcon;
    public final RelativeLayout rlBottomBar;
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final RecyclerView rvTab;
    public final AppUILightTextView tvBottomTitle;
    public final View vDivideLine;

    private PageEditSecondLevelMenuFrameBinding(ConstraintLayout rootView, AppUILightTextView btnReset, FrameLayout editViewParent, ImageView ivCancel, ImageView ivDone, ImageView ivVipIcon, RelativeLayout rlBottomBar, RecyclerView rvTab, AppUILightTextView tvBottomTitle, View vDivideLine) {
        this.rootView = rootView;
        this.btnReset = btnReset;
        this.editViewParent = editViewParent;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.ivVipIcon = ivVipIcon;
        this.rlBottomBar = rlBottomBar;
        this.rvTab = rvTab;
        this.tvBottomTitle = tvBottomTitle;
        this.vDivideLine = vDivideLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PageEditSecondLevelMenuFrameBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root element are not turned into
        // layout params, so the caller must supply them when adding the root elsewhere.
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false even when attaching is wanted: the parent still supplies layout params,
        // and the return value stays the inflated root instead of the parent that inflate returns
        // on attach.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; the one-argument overload
            // passes false, so it never reaches this call.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFrameBinding bind(View rootView) {
        // i is reassigned before each lookup, so if any check fails, control drops past all the
        // nested ifs with i holding the id of the first missing view.
        int i = R.id.btn_reset;
        // The casts fix each id to a view type; a node of another type in the layout raises
        // ClassCastException here rather than producing a null.
        AppUILightTextView btnReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.btn_reset);
        if (btnReset != null) {
            i = R.id.edit_view_parent;
            FrameLayout editViewParent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.edit_view_parent);
            if (editViewParent != null) {
                i = R.id.iv_cancel;
                ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_cancel);
                if (ivCancel != null) {
                    i = R.id.iv_done;
                    ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_done);
                    if (ivDone != null) {
                        i = R.id.iv_vip_icon;
                        ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_vip_icon);
                        if (ivVipIcon != null) {
                            i = R.id.rl_bottom_bar;
                            RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_bottom_bar);
                            if (rlBottomBar != null) {
                                i = R.id.rv_tab;
                                RecyclerView rvTab = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_tab);
                                if (rvTab != null) {
                                    i = R.id.tv_bottom_title;
                                    AppUILightTextView tvBottomTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_bottom_title);
                                    if (tvBottomTitle != null) {
                                        i = R.id.v_divide_line;
                                        View vDivideLine = ViewBindings.findChildViewById(rootView, R.id.v_divide_line);
                                        if (vDivideLine != null) {
                                            // rootView is cast to ConstraintLayout only after all
                                            // nine children are found, so a root of another type
                                            // fails last.
                                            return new PageEditSecondLevelMenuFrameBinding((ConstraintLayout) rootView, btnReset, editViewParent, ivCancel, ivDone, ivVipIcon, rlBottomBar, rvTab, tvBottomTitle, vDivideLine);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:id/name form; for example, a
        // layout lacking rv_tab but holding every earlier view yields a message ending in
        // id/rv_tab.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
