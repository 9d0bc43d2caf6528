/*
 * Binds the purchase_restore_flow_dialog_purchase_record_not_found_and_ask_resync layout to six
 * children: cancel and resync buttons, two images and two text views. The inflate overloads build
 * the tree and call bind. bind resolves the ids in a fixed order and returns a filled instance
 * only if every child exists. The first missing one ends the process with an exception that names
 * its id.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class JalneZoFlowDialogPurchaseRecordNotFoundAndAskResyncBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonDialogBtnGrayTextView btnCancel;

    @NonNull
    public final CommonDialogBtnTextView btnResync;

    @NonNull
    public final ImageView ivIconCustomerService;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final AppUIRegularTextView tvLinkLookForCustomerService;

    @NonNull
    public final AppUIRegularTextView tvTitle;

    /**
     * The constructor is private and only stores references. bind is the sole caller and passes it
     * views that were all found, which keeps every field non-null.
     */
    private JalneZoFlowDialogPurchaseRecordNotFoundAndAskResyncBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CommonDialogBtnGrayTextView btnCancel,
            @NonNull CommonDialogBtnTextView btnResync,
            @NonNull ImageView ivIconCustomerService,
            @NonNull ImageView ivTitle,
            @NonNull AppUIRegularTextView tvLinkLookForCustomerService,
            @NonNull AppUIRegularTextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnResync = btnResync;
        this.ivIconCustomerService = ivIconCustomerService;
        this.ivTitle = ivTitle;
        this.tvLinkLookForCustomerService = tvLinkLookForCustomerService;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JalneZoFlowDialogPurchaseRecordNotFoundAndAskResyncBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout attributes are not turned into layout params.
        // These must be supplied when getRoot is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JalneZoFlowDialogPurchaseRecordNotFoundAndAskResyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root rather than the
        // parent. The addView call that follows requires a non-null parent whenever attachToParent
        // is true.
        final View root = inflater.inflate(R.layout.purchase_restore_flow_dialog_purchase_record_not_found_and_ask_resync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return JalneZoFlowDialogPurchaseRecordNotFoundAndAskResyncBinding.bind(root);
    }

    @NonNull
    public static JalneZoFlowDialogPurchaseRecordNotFoundAndAskResyncBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnCancel;
            CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnResync;
            CommonDialogBtnTextView btnResync = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnResync == null) {
                break missingId;
            }

            id = R.id.ivIconCustomerService;
            ImageView ivIconCustomerService = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconCustomerService == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tvLinkLookForCustomerService;
            AppUIRegularTextView tvLinkLookForCustomerService = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLinkLookForCustomerService == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All six lookups have passed when this line runs. Casting rootView to
            // ConstraintLayout throws ClassCastException if the layout root is another type.
            return new JalneZoFlowDialogPurchaseRecordNotFoundAndAskResyncBinding((ConstraintLayout) rootView, btnCancel,
                    btnResync, ivIconCustomerService, ivTitle, tvLinkLookForCustomerService, tvTitle);
        }
        // Example: if btnCancel, btnResync and ivIconCustomerService are found but ivTitle is
        // missing, id equals R.id.ivTitle. The last two lookups never run, and the message ends
        // with ivTitle's full resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
