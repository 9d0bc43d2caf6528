/*
 * Binds the revoke-privacy-agreement dialog layout, rooted in a RelativeLayout, to five typed
 * final fields. Both inflate methods load the layout and pass its root to bind. Bind checks the
 * children in field order and either returns the binding or throws on the first absent ID. Its IDs
 * and view types match PagePrivacySettingRevokePrivacyAgreementConfirmViewBinding; only the
 * inflated layout resource differs.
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

public final class PagePrivacySettingRevokePrivacyAgreementViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is set only from bind, which casts the inflated root to
     * RelativeLayout.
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
     * Only stores references; the null and type checks have already been done in bind before this
     * private constructor is called.
     */
    private PagePrivacySettingRevokePrivacyAgreementViewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout dialogRlBtngroup,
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

    /**
     * Equivalent to inflate(inflater, null, false), so the root has no parent-supplied layout
     * params and is not attached anywhere.
     */
    @NonNull
    public static PagePrivacySettingRevokePrivacyAgreementViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagePrivacySettingRevokePrivacyAgreementViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because with true LayoutInflater would return the
        // parent instead of the layout root, and bind must receive the layout root. Attaching
        // happens separately through addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.page_privacy_setting_revoke_privacy_agreement_view, parent, false);
        if (attachToParent)
                parent.addView(root);
        return bind(root);
    }

    /**
     * Returns a binding only if every one of the five IDs resolves to a view under rootView. A
     * null lookup breaks to the throw below, and a view of an unexpected class fails its cast with
     * ClassCastException.
     */
    @NonNull
    public static PagePrivacySettingRevokePrivacyAgreementViewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            // The order of lookups decides which ID is reported when several are absent: the first
            // null result stops the search.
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

            // All five lookups succeeded; the root is cast to RelativeLayout only at this point.
            return new PagePrivacySettingRevokePrivacyAgreementViewBinding((RelativeLayout) rootView,
                    dialogRlBtngroup, dialogTvCancel, dialogTvConfirm, dialogTvPolicyContent,
                    dialogTvPolicyTitle);
        }
        // id is the ID from the lookup that broke out, and its resource name makes the
        // NullPointerException message identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
