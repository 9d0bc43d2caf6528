/*
 * Binds the purchase_restore_flow_dialog_found_wx_bound_after_pay_record_updated layout to typed
 * references for its title image, its title text and one confirm button. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id and then
 * either returns an instance holding all three views or throws, naming the first id it could not
 * find.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class JalneZoFlowDialogFoundWxBoundAfterPayRecordUpdatedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonDialogBtnTextView btnOk;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final AppUIRegularTextView tvTitle;

    private JalneZoFlowDialogFoundWxBoundAfterPayRecordUpdatedBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CommonDialogBtnTextView btnOk,
            @NonNull ImageView ivTitle,
            @NonNull AppUIRegularTextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.ivTitle = ivTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JalneZoFlowDialogFoundWxBoundAfterPayRecordUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JalneZoFlowDialogFoundWxBoundAfterPayRecordUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself rather
        // than the parent. A given parent still supplies layout params. Attaching is done by hand
        // below, so attachToParent true needs a non-null parent.
        final View root = inflater.inflate(R.layout.purchase_restore_flow_dialog_found_wx_bound_after_pay_record_updated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return JalneZoFlowDialogFoundWxBoundAfterPayRecordUpdatedBinding.bind(root);
    }

    @NonNull
    public static JalneZoFlowDialogFoundWxBoundAfterPayRecordUpdatedBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnOk;
            // findChildViewById searches the children of rootView. The cast throws
            // ClassCastException if the view with this id is of another type.
            CommonDialogBtnTextView btnOk = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new JalneZoFlowDialogFoundWxBoundAfterPayRecordUpdatedBinding((ConstraintLayout) rootView, btnOk, ivTitle,
                    tvTitle);
        }
        // This line is reached only through a break, so id holds the first id that was not found.
        // For example, if btnOk is found but ivTitle is absent, the message ends with the full
        // resource name of ivTitle, in package:id/ivTitle form.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
