/*
 * Binds the purchase_restore_flow_dialog_purchase_record_anti_lost layout to eight typed children:
 * a gray and a regular button, a ConfirmAgreementBeforeLoginView, two images and three text views.
 * The inflate overloads produce the view tree and hand its root to bind. bind resolves each id in
 * turn and builds an instance only when all eight are present. Otherwise it throws, naming the id
 * that failed first.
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

public final class JalneZoFlowDialogPurchaseRecordAntiLostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is final and assigned exactly once, in a constructor that only bind
     * reaches after a successful lookup of every child. A returned binding therefore holds no null
     * views.
     */
    @NonNull
    public final CommonDialogBtnGrayTextView btnNoNeed;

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

    private JalneZoFlowDialogPurchaseRecordAntiLostBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CommonDialogBtnGrayTextView btnNoNeed,
            @NonNull CommonDialogBtnTextView btnWxLogin,
            @NonNull ConfirmAgreementBeforeLoginView confirmAgreementBeforeLoginView,
            @NonNull ImageView ivSelectAgreeBtn,
            @NonNull ImageView ivTitle,
            @NonNull AppUIRegularTextView tvContent,
            @NonNull AppUIRegularTextView tvTitle,
            @NonNull AppUIRegularTextView tvWxPolicy
    ) {
        this.rootView = rootView;
        this.btnNoNeed = btnNoNeed;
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
    public static JalneZoFlowDialogPurchaseRecordAntiLostBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating against a null parent leaves the root element's layout attributes unresolved.
        // Whoever adds getRoot to a container later must supply layout params for it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JalneZoFlowDialogPurchaseRecordAntiLostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater, so the returned view is always the layout
        // root. The manual addView below needs parent to be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.purchase_restore_flow_dialog_purchase_record_anti_lost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return JalneZoFlowDialogPurchaseRecordAntiLostBinding.bind(root);
    }

    @NonNull
    public static JalneZoFlowDialogPurchaseRecordAntiLostBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnNoNeed;
            // findChildViewById searches beneath rootView for this id. A view of another class
            // under the same id makes the cast throw ClassCastException.
            CommonDialogBtnGrayTextView btnNoNeed = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnNoNeed == null) {
                break missingId;
            }

            id = R.id.btnWxLogin;
            CommonDialogBtnTextView btnWxLogin = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnWxLogin == null) {
                break missingId;
            }

            id = R.id.confirmAgreementBeforeLoginView;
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

            // Reached only after all eight children are found. rootView must itself be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new JalneZoFlowDialogPurchaseRecordAntiLostBinding((ConstraintLayout) rootView, btnNoNeed, btnWxLogin,
                    confirmAgreementBeforeLoginView, ivSelectAgreeBtn, ivTitle, tvContent, tvTitle, tvWxPolicy);
        }
        // Example: if btnNoNeed and btnWxLogin are found but confirmAgreementBeforeLoginView is
        // not, id holds R.id.confirmAgreementBeforeLoginView. The later lookups are skipped, and
        // the message ends with that id's full resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
