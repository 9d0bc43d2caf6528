/*
 * Gives typed access to a ConstraintLayout root holding a RelativeLayout and two differently
 * styled text views, all required. The inflate overloads inflate the layout and hand the root to
 * bind, which resolves permission_tips, tv_permission_tips_content and tv_permission_tips_title in
 * that order. Each lookup searches the root's descendants; the first one absent ends bind with an
 * exception naming its id, so a binding exists only when all three are found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraZenteRioPermissionTipViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final RelativeLayout permissionTips;

    public final AppUIRegularTextView tvPermissionTipsContent;

    public final AppUISemiBoldTextView tvPermissionTipsTitle;

    private PageCameraZenteRioPermissionTipViewBinding(ConstraintLayout rootView,
            RelativeLayout permissionTips, AppUIRegularTextView tvPermissionTipsContent,
            AppUISemiBoldTextView tvPermissionTipsTitle) {
        this.rootView = rootView;
        this.permissionTips = permissionTips;
        this.tvPermissionTipsContent = tvPermissionTipsContent;
        this.tvPermissionTipsTitle = tvPermissionTipsTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageCameraZenteRioPermissionTipViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageCameraZenteRioPermissionTipViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards returns the inflated root rather than the
        // parent; parent must be non-null if attachToParent is true.
        View root = inflater.inflate(2131558856, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraZenteRioPermissionTipViewBinding bind(View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.permission_tips;
            RelativeLayout permissionTips = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (permissionTips == null) {
                break missingId;
            }

            // The text views are found from the root, so the lookup succeeds whether or not they
            // sit inside permissionTips.
            id = R.id.tv_permission_tips_content;
            AppUIRegularTextView tvPermissionTipsContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionTipsContent == null) {
                break missingId;
            }

            id = R.id.tv_permission_tips_title;
            AppUISemiBoldTextView tvPermissionTipsTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionTipsTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all three children were found.
            return new PageCameraZenteRioPermissionTipViewBinding((ConstraintLayout) rootView,
                    permissionTips, tvPermissionTipsContent, tvPermissionTipsTitle);
        }
        // Reached only through a break; id then holds the first missing view's id, for example
        // tv_permission_tips_content when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
