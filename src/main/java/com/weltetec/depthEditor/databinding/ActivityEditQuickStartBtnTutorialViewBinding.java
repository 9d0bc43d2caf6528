/*
 * Binds the activity_edit_quick_start_btn_tutorial_view layout to typed fields. Both inflate
 * overloads inflate the layout and then call bind, and bind may also be given an existing root.
 * bind checks seven required children one after another and builds the object only when all are
 * present. Otherwise it throws, naming the first missing id. The root is treated as the
 * settings-package PageRootViewGroup.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.setting.PageRootViewGroup;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityEditQuickStartBtnTutorialViewBinding implements ViewBinding {
    /**
     * This PageRootViewGroup comes from the app.page.setting package, not the app.page.edit type
     * of the same simple name used by ActivityEditBinding.
     */
    private final PageRootViewGroup rootView;

    /**
     * Declared as AppUIMediumTextView, so bind's cast requires that class (or a subclass) under
     * btn_ok, or it throws ClassCastException.
     */
    public final AppUIMediumTextView btnOk;

    public final ImageView btnQuickStart;

    public final ImageView ivBack;

    public final ImageView ivTutorial;

    public final RelativeLayout rlCommonPanel;

    public final RelativeLayout rlTopBar;

    public final AppUIRegularTextView tvTip;

    /**
     * Receives only references that bind has already found and checked.
     */
    private ActivityEditQuickStartBtnTutorialViewBinding(PageRootViewGroup rootView,
                                                         AppUIMediumTextView btnOk,
                                                         ImageView btnQuickStart,
                                                         ImageView ivBack,
                                                         ImageView ivTutorial,
                                                         RelativeLayout rlCommonPanel,
                                                         RelativeLayout rlTopBar,
                                                         AppUIRegularTextView tvTip) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnQuickStart = btnQuickStart;
        this.ivBack = ivBack;
        this.ivTutorial = ivTutorial;
        this.rlCommonPanel = rlCommonPanel;
        this.rlTopBar = rlTopBar;
        this.tvTip = tvTip;
    }

    @Override
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    /**
     * Returns a detached root, with no parent used for layout params.
     */
    public static ActivityEditQuickStartBtnTutorialViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditQuickStartBtnTutorialViewBinding inflate(LayoutInflater inflater,
                                                                       ViewGroup parent,
                                                                       boolean attachToParent) {
        // Layout params come from parent when it is given, and attachment happens only through the
        // addView below. attachToParent set to true with a null parent cannot work, since addView
        // is then called on null.
        View root = inflater.inflate(R.layout.activity_edit_quick_start_btn_tutorial_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditQuickStartBtnTutorialViewBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one jumps to the error below.
        int id;
        // Once a lookup breaks out of this block, no binding exists, and control falls to the
        // exception with id left at the failing child.
        missingId:
        {
            id = R.id.btn_ok;
            AppUIMediumTextView btnOk = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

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

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            // This is the last required child. Reaching the return below means all seven lookups
            // returned non-null.
            id = R.id.tv_tip;
            AppUIRegularTextView tvTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root cast assumes the layout's root is the settings-package PageRootViewGroup.
            // Another root type throws ClassCastException here.
            return new ActivityEditQuickStartBtnTutorialViewBinding((PageRootViewGroup) rootView,
                    btnOk, btnQuickStart, ivBack, ivTutorial, rlCommonPanel, rlTopBar, tvTip);
        }
        // For example, if btn_ok and btn_quick_start are found but iv_back is not, id holds
        // R.id.iv_back and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
