/*
 * Gives typed access to a ConstraintLayout root holding a guideline and a text view, both
 * required. The inflate overloads inflate the layout and hand the root to bind, which looks up
 * guideline1 and then tvTip and builds the binding only if both exist.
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

public final class PageCameraZenteRioContinuousShootTipViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final Guideline guideline1;

    public final AppUIRegularTextView tvTip;

    private PageCameraZenteRioContinuousShootTipViewBinding(ConstraintLayout rootView,
            Guideline guideline1, AppUIRegularTextView tvTip) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.tvTip = tvTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageCameraZenteRioContinuousShootTipViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageCameraZenteRioContinuousShootTipViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Adding the view after an unattached inflate makes the method return the inflated root
        // instead of the parent; parent must be non-null if attachToParent is true.
        View root = inflater.inflate(2131558852, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraZenteRioContinuousShootTipViewBinding bind(View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        missingId: {
            // Lookup order decides the reported id: if guideline1 and tv_tip are both absent, the
            // message names guideline1, because bind stops at the first failure.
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

            // The root is cast only now, after both children were found.
            return new PageCameraZenteRioContinuousShootTipViewBinding((ConstraintLayout) rootView,
                    guideline1, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
