/*
 * Binds a dialog layout with a cancel button, an OK button, a preview image and two text views,
 * each exposed as a final public field over a root ConstraintLayout. inflate reads the
 * page_hd_enhance_privacy_dialog layout and passes its root to bind. bind finds the five children
 * in order and throws with the name of the first id it cannot find.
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

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageRenvoVoPrivacyDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field and btnOk use different custom view classes. The layout must declare each id with
     * exactly that class or a subclass, or the casts in bind throw ClassCastException.
     */
    @NonNull
    public final CommonDialogBtnGrayTextView btnCancel;

    @NonNull
    public final CommonDialogBtnYellowTextView btnOk;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final AppUIRegularTextView tvHdPrivacyDesc;

    @NonNull
    public final AppUIRegularTextView tvHdPrivacyTip;

    /**
     * Private, so bind is the only path in, and it passes only views it has found, keeping every
     * field non-null.
     */
    private PageRenvoVoPrivacyDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonDialogBtnGrayTextView btnCancel,
            @NonNull CommonDialogBtnYellowTextView btnOk, @NonNull ImageView ivPreview,
            @NonNull AppUIRegularTextView tvHdPrivacyDesc,
            @NonNull AppUIRegularTextView tvHdPrivacyTip) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.ivPreview = ivPreview;
        this.tvHdPrivacyDesc = tvHdPrivacyDesc;
        this.tvHdPrivacyTip = tvHdPrivacyTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageRenvoVoPrivacyDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips all remaining lookups. If btnOk and ivPreview were both missing, the
        // exception would name btnOk, since it is checked first.
        missingId: {
            id = R.id.btnCancel;
            CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnOk;
            CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.ivPreview;
            ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.tvHdPrivacyDesc;
            AppUIRegularTextView tvHdPrivacyDesc = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHdPrivacyDesc == null) {
                break missingId;
            }

            id = R.id.tvHdPrivacyTip;
            AppUIRegularTextView tvHdPrivacyTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHdPrivacyTip == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to pass, and the cast runs only
            // after all five children were found.
            return new PageRenvoVoPrivacyDialogBinding((ConstraintLayout) rootView, btnCancel,
                    btnOk, ivPreview, tvHdPrivacyDesc, tvHdPrivacyTip);
        }
        // The numeric id is turned into its full resource name so the exception shows which
        // required child the view lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageRenvoVoPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageRenvoVoPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // bind checks only ids and view types, not which layout file produced the view. A view
        // passed to bind directly must therefore carry these five ids with matching types.
        View root = inflater.inflate(R.layout.page_hd_enhance_privacy_dialog, parent, false);
        // The view is attached here rather than by the inflater so that bind gets the layout root.
        // With this flag true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
