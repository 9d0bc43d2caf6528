/*
 * Gives typed access to a ConstraintLayout root holding a guideline and a text view, both
 * required. Either inflate overload inflates the layout and passes the root to bind, which finds
 * guideline1 and then tvTip and returns a binding only when both exist.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraZenteRioFilterNameTipViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final Guideline guideline1;

    public final AppUIRegularTextView tvTip;

    private PageCameraZenteRioFilterNameTipViewBinding(ConstraintLayout rootView,
            Guideline guideline1, AppUIRegularTextView tvTip) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.tvTip = tvTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageCameraZenteRioFilterNameTipViewBinding inflate(
            LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    public static PageCameraZenteRioFilterNameTipViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added so that the returned root is the inflated
        // view; attachToParent requires a non-null parent.
        View root = inflater.inflate(2131558855, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraZenteRioFilterNameTipViewBinding bind(View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss, so with both views absent the
            // message names guideline1.
            id = R.id.guideline1;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppUIRegularTextView tvTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new PageCameraZenteRioFilterNameTipViewBinding((ConstraintLayout) rootView,
                    guideline1, tvTip);
        }
        // getResourceName turns the int id left by the break into its full resource name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
