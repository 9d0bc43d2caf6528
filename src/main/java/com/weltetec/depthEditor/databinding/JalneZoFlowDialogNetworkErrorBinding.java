/*
 * Binds the purchase_restore_flow_dialog_network_error layout to its confirm button and title
 * image. inflate builds the tree and delegates to bind, which resolves both children by id. bind
 * either returns the filled instance or throws with the name of the first absent id.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;

public final class JalneZoFlowDialogNetworkErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonDialogBtnTextView btnOk;

    @NonNull
    public final ImageView ivTitle;

    private JalneZoFlowDialogNetworkErrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonDialogBtnTextView btnOk, @NonNull ImageView ivTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.ivTitle = ivTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JalneZoFlowDialogNetworkErrorBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JalneZoFlowDialogNetworkErrorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // No attach is requested from the inflater, so it returns the layout root. A parent, when
        // given, only supplies layout params until addView is called. That addView call requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.purchase_restore_flow_dialog_network_error, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JalneZoFlowDialogNetworkErrorBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnOk;
            CommonDialogBtnTextView btnOk = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            // The root cast happens only when both lookups have succeeded. A root of another type
            // throws ClassCastException here.
            return new JalneZoFlowDialogNetworkErrorBinding((ConstraintLayout) rootView,
                    btnOk, ivTitle);
        }
        // id still holds the last id that was tried. If btnOk is missing, ivTitle is never looked
        // up and the message names btnOk.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
