/*
 * Binds a dialog layout with a ConstraintLayout root to its cancel and OK buttons and its title
 * and content texts. inflate loads the layout and calls bind. bind resolves the four children in a
 * fixed sequence and constructs the binding only when all are present. The field names differ from
 * the resource ids in form: btn_cancel becomes btnCancel, and tv_title becomes tvTitle.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditImportedElreVanDialogBinding implements ViewBinding {
    /**
     * The dialog's root. getRoot returns this as a ConstraintLayout, so callers get that type
     * without casting.
     */
    private final ConstraintLayout rootView;

    public final CommonDialogBtnGrayTextView btnCancel;

    public final CommonDialogBtnYellowTextView btnOk;

    public final AppUIRegularTextView tvContent;

    public final AppUIRegularTextView tvTitle;

    private PageEditImportedElreVanDialogBinding(ConstraintLayout rootView,
                                                   CommonDialogBtnGrayTextView btnCancel,
                                                   CommonDialogBtnYellowTextView btnOk,
                                                   AppUIRegularTextView tvContent,
                                                   AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditImportedElreVanDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns a binding whose root is attached to parent only if attachToParent is true. A null
     * parent is accepted only when it is false.
     */
    public static PageEditImportedElreVanDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_edit_imported_lut_delete_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditImportedElreVanDialogBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The lookup uses the underscore id R.id.btn_cancel, while the field is btnCancel.
            // Renaming either one requires matching the other.
            id = R.id.btn_cancel;
            // The cast ties this id to CommonDialogBtnGrayTextView. A different widget under the
            // same id throws ClassCastException.
            CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both text views share the type AppUIRegularTextView, so the argument order here
            // decides which one is tvContent and which is tvTitle.
            return new PageEditImportedElreVanDialogBinding((ConstraintLayout) rootView, btnCancel,
                    btnOk, tvContent, tvTitle);
        }
        // The id left from the last assignment before the break identifies the missing view. For
        // example, if only tv_title is absent, the message names tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
