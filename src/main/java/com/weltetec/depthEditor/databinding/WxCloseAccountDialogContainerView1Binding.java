/*
 * Binds the wx_close_account_dialog_container_view1 layout, a ConstraintLayout holding the views
 * btnCancel, btnCloseAccount and tvTitle, to final fields. The two button fields use the app's own
 * CommonDialogBtnGrayTextView and CommonDialogBtnTextView types, and each lookup is cast to that
 * exact class. Both inflate overloads end in bind, which checks btnCancel, btnCloseAccount and
 * tvTitle in that order. It throws a NullPointerException naming the first missing id; otherwise
 * every field is set.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

public final class WxCloseAccountDialogContainerView1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Cast from the found view, so a view with this id of any other class makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final CommonDialogBtnGrayTextView btnCancel;

    @NonNull
    public final CommonDialogBtnTextView btnCloseAccount;

    @NonNull
    public final AppUIRegularTextView tvTitle;

    private WxCloseAccountDialogContainerView1Binding(@NonNull ConstraintLayout rootView,
            @NonNull CommonDialogBtnGrayTextView btnCancel,
            @NonNull CommonDialogBtnTextView btnCloseAccount,
            @NonNull AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnCloseAccount = btnCloseAccount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxCloseAccountDialogContainerView1Binding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses a null parent and false, leaving the root detached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxCloseAccountDialogContainerView1Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is left to addView below, which
        // needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.wx_close_account_dialog_container_view1, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxCloseAccountDialogContainerView1Binding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // Leaving this block by break skips the return, and id then holds the failing lookup. For
        // example, a layout lacking tvTitle but holding both buttons reports tvTitle.
        missingId: {
            id = R.id.btnCancel;
            CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnCloseAccount;
            CommonDialogBtnTextView btnCloseAccount = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCloseAccount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new WxCloseAccountDialogContainerView1Binding((ConstraintLayout) rootView,
                    btnCancel, btnCloseAccount, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
