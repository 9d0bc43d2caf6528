/*
 * Binds the purchase_restore_flow_dialog_found_wx_not_bound_when_pay_record_updated layout to
 * eight typed child views: two buttons, two images, three text views and a
 * ConfirmAgreementBeforeLoginView. The inflate overloads create the tree and bind resolves every
 * child id in a fixed order. One missing child stops the whole binding with an exception, so a
 * caller never receives a partly filled instance. The private constructor only stores the views
 * that bind found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.confirmAgreementBeforeLoginView.ConfirmAgreementBeforeLoginView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class JalneZoFlowDialogFoundWxNotBoundWhenPayRecordUpdatedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each view field is final and is set once by the private constructor. Only bind calls that
     * constructor, and only after every lookup succeeded, so none of these fields is null on a
     * returned instance.
     */
    @NonNull
    public final CommonDialogBtnGrayTextView btnNextTime;

    @NonNull
    public final CommonDialogBtnTextView btnWxLogin;

    @NonNull
    public final ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView;

    @NonNull
    public final ImageView ivSelectAgreeBtn;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final AppUIRegularTextView tvContent;

    @NonNull
    public final AppUIRegularTextView tvTitle;

    @NonNull
    public final AppUIRegularTextView tvWxPolicy;

    private JalneZoFlowDialogFoundWxNotBoundWhenPayRecordUpdatedBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CommonDialogBtnGrayTextView btnNextTime,
            @NonNull CommonDialogBtnTextView btnWxLogin,
            @NonNull ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView,
            @NonNull ImageView ivSelectAgreeBtn,
            @NonNull ImageView ivTitle,
            @NonNull AppUIRegularTextView tvContent,
            @NonNull AppUIRegularTextView tvTitle,
            @NonNull AppUIRegularTextView tvWxPolicy
    ) {
        this.rootView = rootView;
        this.btnNextTime = btnNextTime;
        this.btnWxLogin = btnWxLogin;
        this.confirmAgreementBeforeLoginView = confirmAgreementBeforeLoginView;
        this.ivSelectAgreeBtn = ivSelectAgreeBtn;
        this.ivTitle = ivTitle;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvWxPolicy = tvWxPolicy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JalneZoFlowDialogFoundWxNotBoundWhenPayRecordUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout attributes on the root element have no parent to resolve
        // against. The caller must then provide layout params when it later adds getRoot to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JalneZoFlowDialogFoundWxNotBoundWhenPayRecordUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root instead of the parent.
        // Attachment then happens through addView, which requires parent to be non-null whenever
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.purchase_restore_flow_dialog_found_wx_not_bound_when_pay_record_updated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return JalneZoFlowDialogFoundWxNotBoundWhenPayRecordUpdatedBinding.bind(root);
    }

    @NonNull
    public static JalneZoFlowDialogFoundWxNotBoundWhenPayRecordUpdatedBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnNextTime;
            // Lookups run in the order of the fields, and each one sets id before it searches. The
            // break therefore always carries the id that failed.
            CommonDialogBtnGrayTextView btnNextTime = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnNextTime == null) {
                break missingId;
            }

            id = R.id.btnWxLogin;
            CommonDialogBtnTextView btnWxLogin = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnWxLogin == null) {
                break missingId;
            }

            id = R.id.confirmAgreementBeforeLoginView;
            // This child is a project view type. If the layout places a different class under this
            // id, the cast fails with ClassCastException, not with the missing-view error.
            ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView = (ConfirmAgreementBeforeLoginView) ViewBindings.findChildViewById(rootView, id);
            if (confirmAgreementBeforeLoginView == null) {
                break missingId;
            }

            id = R.id.ivSelectAgreeBtn;
            ImageView ivSelectAgreeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAgreeBtn == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tvContent;
            AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvWxPolicy;
            AppUIRegularTextView tvWxPolicy = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWxPolicy == null) {
                break missingId;
            }

            // The root is cast only after all eight children are found. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new JalneZoFlowDialogFoundWxNotBoundWhenPayRecordUpdatedBinding((ConstraintLayout) rootView, btnNextTime,
                    btnWxLogin, confirmAgreementBeforeLoginView, ivSelectAgreeBtn, ivTitle, tvContent, tvTitle, tvWxPolicy);
        }
        // Example: if the first seven lookups succeed and tvWxPolicy is absent, id equals
        // R.id.tvWxPolicy. The NullPointerException text then ends with that id's full resource
        // name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
