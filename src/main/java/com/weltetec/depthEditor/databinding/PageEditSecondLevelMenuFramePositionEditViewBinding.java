/*
 * Binds a ConstraintLayout-rooted layout to three required children, held as plain View fields for
 * center, left and right. The inflate overloads build the tree and pass the root to bind. bind
 * resolves each ID in order and either returns a complete binding or throws a NullPointerException
 * naming the first missing ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class PageEditSecondLevelMenuFramePositionEditViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so bind needs no casts for these children and accepts any view class
     * under the ID.
     */
    public final View vCenter;

    public final View vLeft;

    public final View vRight;

    private PageEditSecondLevelMenuFramePositionEditViewBinding(ConstraintLayout rootView, View vCenter, View vLeft, View vRight) {
        this.rootView = rootView;
        this.vCenter = vCenter;
        this.vLeft = vLeft;
        this.vRight = vRight;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuFramePositionEditViewBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFramePositionEditViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attachment happens through the explicit addView, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(2131558995, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFramePositionEditViewBinding bind(View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.v_center;
            // Only presence is checked here; the view's type is not.
            View vCenter = ViewBindings.findChildViewById(rootView, id);
            if (vCenter == null) {
                break missingId;
            }

            id = R.id.v_left;
            View vLeft = ViewBindings.findChildViewById(rootView, id);
            if (vLeft == null) {
                break missingId;
            }

            id = R.id.v_right;
            View vRight = ViewBindings.findChildViewById(rootView, id);
            if (vRight == null) {
                break missingId;
            }

            // The cast of rootView requires a ConstraintLayout root; otherwise a
            // ClassCastException is thrown instead of a binding being returned.
            return new PageEditSecondLevelMenuFramePositionEditViewBinding((ConstraintLayout) rootView,
                    vCenter, vLeft, vRight);
        }
        // Example: with v_center present and v_left missing, the message ends with id/v_left and
        // v_right is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
