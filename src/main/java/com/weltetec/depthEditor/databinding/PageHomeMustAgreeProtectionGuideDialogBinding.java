/*
 * Binds the title, message and two button views of one dialog layout, so callers can set text and
 * click handlers on them through fields. inflate builds the tree and passes its root to bind. bind
 * requires all four ids to be present beneath a ConstraintLayout root, and otherwise throws naming
 * the first id it could not find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageHomeMustAgreeProtectionGuideDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a project view class, so the view in the layout with this id must be that class
     * or a subclass of it, or the cast in bind fails.
     */
    @NonNull
    public final CommonDialogBtnTextView btnAgree;

    @NonNull
    public final CommonDialogBtnGrayTextView btnExitApp;

    @NonNull
    public final AppUIRegularTextView tvContent;

    @NonNull
    public final AppUIRegularTextView tvTitle;

    private PageHomeMustAgreeProtectionGuideDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonDialogBtnTextView btnAgree,
            @NonNull CommonDialogBtnGrayTextView btnExitApp,
            @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnExitApp = btnExitApp;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
     * until the caller adds it to a container.
     */
    @NonNull
    public static PageHomeMustAgreeProtectionGuideDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageHomeMustAgreeProtectionGuideDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams here; attaching is left to the addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.page_home_must_agree_protection_guide_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the four children in order and stops at the first missing one. For example, a layout
     * without btn_exit_app leaves id at R.id.btn_exit_app, so tv_content and tv_title are not
     * looked up.
     */
    @NonNull
    public static PageHomeMustAgreeProtectionGuideDialogBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error below.
        int id;
        missingId: {
            id = R.id.btn_agree;
            CommonDialogBtnTextView btnAgree = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btn_exit_app;
            CommonDialogBtnGrayTextView btnExitApp = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView,
                    id);
            if (btnExitApp == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast of the root fails if the
            // layout's top-level view is not a ConstraintLayout.
            return new PageHomeMustAgreeProtectionGuideDialogBinding((ConstraintLayout) rootView,
                    btnAgree, btnExitApp, tvContent, tvTitle);
        }
        // Converts the failing int id into its resource name so the message shows a readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
