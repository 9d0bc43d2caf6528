/*
 * Binds the views of the revoke-privacy-agreement confirmation dialog layout, whose root is a
 * RelativeLayout, to five typed final fields. Each inflate method inflates the layout and hands
 * the root to bind. Bind looks up each child by ID in order and either builds the binding or
 * throws, naming the first ID it could not find. It uses the same five IDs and types as
 * PagePrivacySettingRevokePrivacyAgreementViewBinding; the two differ only in the layout resource
 * that inflate loads.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PagePrivacySettingRevokePrivacyAgreementConfirmViewBinding implements ViewBinding {
    /**
     * Root returned by getRoot. Bind casts the given view to RelativeLayout only at the
     * constructor call, after all five lookups have passed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout dialogRlBtngroup;

    @NonNull
    public final CommonDialogBtnYellowTextView dialogTvCancel;

    @NonNull
    public final CommonDialogBtnGrayTextView dialogTvConfirm;

    @NonNull
    public final AppUIRegularTextView dialogTvPolicyContent;

    @NonNull
    public final AppUISemiBoldTextView dialogTvPolicyTitle;

    /**
     * Private, so instances come only from bind, and only after every child has been found.
     */
    private PagePrivacySettingRevokePrivacyAgreementConfirmViewBinding(
            @NonNull RelativeLayout rootView, @NonNull LinearLayout dialogRlBtngroup,
            @NonNull CommonDialogBtnYellowTextView dialogTvCancel,
            @NonNull CommonDialogBtnGrayTextView dialogTvConfirm,
            @NonNull AppUIRegularTextView dialogTvPolicyContent,
            @NonNull AppUISemiBoldTextView dialogTvPolicyTitle) {
        this.rootView = rootView;
        this.dialogRlBtngroup = dialogRlBtngroup;
        this.dialogTvCancel = dialogTvCancel;
        this.dialogTvConfirm = dialogTvConfirm;
        this.dialogTvPolicyContent = dialogTvPolicyContent;
        this.dialogTvPolicyTitle = dialogTvPolicyTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagePrivacySettingRevokePrivacyAgreementConfirmViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached, with parent supplying only layout params, and is then added
     * with addView when attachToParent is true; in that case parent must be non-null.
     */
    @NonNull
    public static PagePrivacySettingRevokePrivacyAgreementConfirmViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_privacy_setting_revoke_privacy_agreement_confirm_view, parent, false);
        if (attachToParent)
                parent.addView(root);
        return bind(root);
    }

    /**
     * Returns a binding only when all five child IDs are found. Otherwise it throws
     * NullPointerException naming the first missing ID; for example, if dialog_tv_cancel is found
     * but dialog_tv_confirm is not, the message names dialog_tv_confirm. A found view of the wrong
     * class, or a root that is not a RelativeLayout, fails with ClassCastException instead.
     */
    @NonNull
    public static PagePrivacySettingRevokePrivacyAgreementConfirmViewBinding bind(
            @NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.dialog_rl_btngroup;
            LinearLayout dialogRlBtngroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogRlBtngroup == null) {
                break missingId;
            }

            id = R.id.dialog_tv_cancel;
            CommonDialogBtnYellowTextView dialogTvCancel = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogTvCancel == null) {
                break missingId;
            }

            id = R.id.dialog_tv_confirm;
            CommonDialogBtnGrayTextView dialogTvConfirm = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogTvConfirm == null) {
                break missingId;
            }

            id = R.id.dialog_tv_policy_content;
            AppUIRegularTextView dialogTvPolicyContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogTvPolicyContent == null) {
                break missingId;
            }

            id = R.id.dialog_tv_policy_title;
            AppUISemiBoldTextView dialogTvPolicyTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogTvPolicyTitle == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block, so all five arguments are
            // non-null.
            return new PagePrivacySettingRevokePrivacyAgreementConfirmViewBinding((RelativeLayout) rootView,
                    dialogRlBtngroup, dialogTvCancel, dialogTvConfirm, dialogTvPolicyContent,
                    dialogTvPolicyTitle);
        }
        // id still holds the ID of the lookup that returned null, and getResourceName converts it
        // into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
