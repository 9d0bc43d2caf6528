/*
 * Gives typed access to a RelativeLayout root holding a RelativeLayout container and a plain view,
 * both required. inflate builds the tree and defers to bind, which resolves rlContainer then vLine
 * and stops at the first one absent, throwing with its resource name.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageCameraZenteRioCameraVipRemaintimeViewBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final RelativeLayout rlContainer;

    /**
     * Typed as View, so bind takes whatever view carries this id without a cast.
     */
    public final View vLine;

    private PageCameraZenteRioCameraVipRemaintimeViewBinding(RelativeLayout rootView,
            RelativeLayout rlContainer, View vLine) {
        this.rootView = rootView;
        this.rlContainer = rlContainer;
        this.vLine = vLine;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageCameraZenteRioCameraVipRemaintimeViewBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageCameraZenteRioCameraVipRemaintimeViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added, so the method returns the inflated root; a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(2131558850, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraZenteRioCameraVipRemaintimeViewBinding bind(View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        missingId: {
            // Unlike the root, the container is a child found by id, so rlContainer and rootView
            // are different objects.
            id = R.id.rl_container;
            RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new PageCameraZenteRioCameraVipRemaintimeViewBinding((RelativeLayout) rootView,
                    rlContainer, vLine);
        }
        // Only reached after a break; the message carries the full resource name of the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
