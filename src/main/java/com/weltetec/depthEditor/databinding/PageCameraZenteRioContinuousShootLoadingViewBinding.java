/*
 * Gives typed access to a ConstraintLayout root that holds a single ShootLoadingView. Both inflate
 * overloads inflate the layout and end in bind, which returns a binding once that view is found
 * and throws otherwise, naming the missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.continuousShootLoadingView.ShootLoadingView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraZenteRioContinuousShootLoadingViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ShootLoadingView vShootLoadingView;

    private PageCameraZenteRioContinuousShootLoadingViewBinding(ConstraintLayout rootView,
            ShootLoadingView vShootLoadingView) {
        this.rootView = rootView;
        this.vShootLoadingView = vShootLoadingView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageCameraZenteRioContinuousShootLoadingViewBinding inflate(
            LayoutInflater inflater) {
        // With no parent the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static PageCameraZenteRioContinuousShootLoadingViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Adding after an unattached inflate keeps the return value the inflated root;
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(2131558851, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraZenteRioContinuousShootLoadingViewBinding bind(View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.v_shootLoadingView;
            // The view under this id must be a ShootLoadingView or a subclass, or the cast throws
            // ClassCastException.
            ShootLoadingView vShootLoadingView = (ShootLoadingView) ViewBindings.findChildViewById(rootView, id);
            if (vShootLoadingView == null) {
                break missingId;
            }

            return new PageCameraZenteRioContinuousShootLoadingViewBinding((ConstraintLayout) rootView,
                    vShootLoadingView);
        }
        // Runs only after the break, when id still holds v_shootLoadingView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
