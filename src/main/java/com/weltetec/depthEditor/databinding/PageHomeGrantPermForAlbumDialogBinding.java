/*
 * Inflates the page_home_grant_perm_for_album_dialog layout, or wraps a root that is already
 * inflated, and binds four required descendants of its ConstraintLayout root to public final
 * fields. Two of these are typed CommonDialogBtnGrayTextView and CommonDialogBtnTextView, and two
 * are AppUIRegularTextView. inflate delegates to bind, the only caller of the private constructor,
 * so each instance holds all four.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeGrantPermForAlbumDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Looked up by btn_cancel and cast to CommonDialogBtnGrayTextView. A view of another class
     * under that id throws ClassCastException in bind.
     */
    public final CommonDialogBtnGrayTextView btnCancel;

    public final CommonDialogBtnTextView btnGotoSetting;

    public final AppUIRegularTextView tvContent;

    public final AppUIRegularTextView tvTitle;

    private PageHomeGrantPermForAlbumDialogBinding(ConstraintLayout rootView, CommonDialogBtnGrayTextView btnCancel, CommonDialogBtnTextView btnGotoSetting, AppUIRegularTextView tvContent, AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnGotoSetting = btnGotoSetting;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageHomeGrantPermForAlbumDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageHomeGrantPermForAlbumDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching yields layout params fitting parent. The
        // addView below attaches only on request and then requires parent to be non-null.
        View root = inflater.inflate(R.layout.page_home_grant_perm_for_album_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageHomeGrantPermForAlbumDialogBinding bind(View rootView) {
        int id;
        // Lookups stop at the first null and keep that id. For example, if btn_cancel and
        // btn_goto_setting are found but tv_content is not, id still holds tv_content's id at the
        // break and tv_title is never searched.
        missingId: {
            id = R.id.btn_cancel;
            CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_goto_setting;
            CommonDialogBtnTextView btnGotoSetting = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnGotoSetting == null) {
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

            return new PageHomeGrantPermForAlbumDialogBinding((ConstraintLayout) rootView, btnCancel,
                    btnGotoSetting, tvContent, tvTitle);
        }
        // Reached only by a break, so id is the first missing view's id, which is turned into its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
