/*
 * Gives typed access to a ConstraintLayout root holding a RelativeLayout and two text views of
 * different styles, all three required. Both inflate overloads inflate the layout and pass the
 * root to bind, which resolves rl_shoot_limit, tv_confirm and tv_error_message in that order. The
 * first one not found ends the lookup and raises an exception naming it; only a full match yields
 * a binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraZenteRioErrorViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final RelativeLayout rlShootLimit;

    public final AppUIMediumTextView tvConfirm;

    public final AppUIRegularTextView tvErrorMessage;

    private PageCameraZenteRioErrorViewBinding(ConstraintLayout rootView,
            RelativeLayout rlShootLimit, AppUIMediumTextView tvConfirm,
            AppUIRegularTextView tvErrorMessage) {
        this.rootView = rootView;
        this.rlShootLimit = rlShootLimit;
        this.tvConfirm = tvConfirm;
        this.tvErrorMessage = tvErrorMessage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageCameraZenteRioErrorViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageCameraZenteRioErrorViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards returns the inflated root, not the parent;
        // attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(2131558853, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraZenteRioErrorViewBinding bind(View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.rl_shoot_limit;
            RelativeLayout rlShootLimit = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlShootLimit == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            // tvConfirm is typed AppUIMediumTextView, so the view under tv_confirm in this layout
            // must be that class or a subclass, or the cast throws.
            AppUIMediumTextView tvConfirm = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // If both tv_confirm and tv_error_message were absent, bind would already have left at
            // tv_confirm, so only that name reaches the message.
            id = R.id.tv_error_message;
            AppUIRegularTextView tvErrorMessage = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            return new PageCameraZenteRioErrorViewBinding((ConstraintLayout) rootView,
                    rlShootLimit, tvConfirm, tvErrorMessage);
        }
        // getResourceName gives the full resource name of whichever id was last assigned before
        // the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
