/*
 * Binds the purchase_restore_flow_dialog_purchase_record_in_sync layout to its gray cancel button
 * and its title image. inflate creates the tree and passes the root to bind. bind finds both
 * children by id and throws with the name of the first one that is absent.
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

public final class JalneZoFlowDialogPurchaseRecordInSyncBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonDialogBtnGrayTextView btnCancel;

    @NonNull
    public final ImageView ivTitle;

    private JalneZoFlowDialogPurchaseRecordInSyncBinding(
            @NonNull ConstraintLayout rootView, @NonNull CommonDialogBtnGrayTextView btnCancel,
            @NonNull ImageView ivTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.ivTitle = ivTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JalneZoFlowDialogPurchaseRecordInSyncBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout attributes unresolved. The caller must set layout
        // params when it adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JalneZoFlowDialogPurchaseRecordInSyncBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.purchase_restore_flow_dialog_purchase_record_in_sync,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JalneZoFlowDialogPurchaseRecordInSyncBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnCancel;
            // The lookup covers the children of rootView, and the cast throws ClassCastException
            // if this id belongs to a view of another class.
            CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            return new JalneZoFlowDialogPurchaseRecordInSyncBinding(
                    (ConstraintLayout) rootView, btnCancel, ivTitle);
        }
        // Only a break reaches this line. If btnCancel is absent, id is R.id.btnCancel and ivTitle
        // is never searched, so the message names btnCancel alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
