/*
 * Gives typed access to a ConstraintLayout root with one required text view, tvTip. The inflate
 * overloads inflate the layout and end in bind, which builds the binding when tv_tip is found and
 * otherwise throws with that id's resource name.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraZenteRioFilterCollectTipViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppUIRegularTextView tvTip;

    private PageCameraZenteRioFilterCollectTipViewBinding(ConstraintLayout rootView,
            AppUIRegularTextView tvTip) {
        this.rootView = rootView;
        this.tvTip = tvTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageCameraZenteRioFilterCollectTipViewBinding inflate(
            LayoutInflater inflater) {
        // No parent: the root is returned detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static PageCameraZenteRioFilterCollectTipViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Adding by hand after an unattached inflate returns the inflated root; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(2131558854, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraZenteRioFilterCollectTipViewBinding bind(View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.tv_tip;
            AppUIRegularTextView tvTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root cast runs only after tvTip is found, so a missing view is reported first.
            return new PageCameraZenteRioFilterCollectTipViewBinding((ConstraintLayout) rootView,
                    tvTip);
        }
        // Only reached via the break, with id still set to tv_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
