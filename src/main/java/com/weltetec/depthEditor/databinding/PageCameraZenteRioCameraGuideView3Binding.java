/*
 * Gives typed access to a ConstraintLayout root holding one required text view. The inflate
 * overloads inflate the layout and pass its root to bind, which returns a binding once the text
 * view is found and otherwise throws with the name of its id.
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

public final class PageCameraZenteRioCameraGuideView3Binding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppUIRegularTextView tvConfirm;

    private PageCameraZenteRioCameraGuideView3Binding(ConstraintLayout rootView,
            AppUIRegularTextView tvConfirm) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageCameraZenteRioCameraGuideView3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageCameraZenteRioCameraGuideView3Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is added by hand after inflating unattached, so the returned root is the
        // inflated view and not the parent; attachToParent needs a non-null parent.
        View root = inflater.inflate(2131558849, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraZenteRioCameraGuideView3Binding bind(View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.tv_confirm;
            AppUIRegularTextView tvConfirm = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a missing child is reported
            // before a root of the wrong type would fail with ClassCastException.
            return new PageCameraZenteRioCameraGuideView3Binding((ConstraintLayout) rootView,
                    tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
