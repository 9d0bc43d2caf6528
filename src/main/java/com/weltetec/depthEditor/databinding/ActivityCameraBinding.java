/*
 * Wraps the inflated activity_camera layout, a ConstraintLayout holding five FragmentContainerView
 * slots, so callers reach each slot through a final field instead of repeated id lookups. Both
 * inflate overloads end in bind, which resolves every slot by id in a fixed order and builds the
 * instance only when all five are present; otherwise it throws with the resource name of the first
 * id not found. An instance holds nothing beyond the view references captured at construction.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.weltetec.depthEditor.R;

public final class ActivityCameraBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final FragmentContainerView fgArea;
    public final FragmentContainerView fgBottomMenu;
    public final FragmentContainerView fgBottomParams;
    public final FragmentContainerView fgOverlay;
    public final FragmentContainerView fgTopMenu;

    private ActivityCameraBinding(ConstraintLayout rootView,
            FragmentContainerView fgArea,
            FragmentContainerView fgBottomMenu,
            FragmentContainerView fgBottomParams,
            FragmentContainerView fgOverlay,
            FragmentContainerView fgTopMenu) {
        this.rootView = rootView;
        this.fgArea = fgArea;
        this.fgBottomMenu = fgBottomMenu;
        this.fgBottomParams = fgBottomParams;
        this.fgOverlay = fgOverlay;
        this.fgTopMenu = fgTopMenu;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached root; with a null parent the inflater has no container from which to
     * build layout params for the root.
     */
    public static ActivityCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the view is added afterwards only when
     * attachToParent is true, so parent is used here for layout params; parent must be non-null
     * when attachToParent is true, because addView is called on it.
     */
    public static ActivityCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup writes id before searching, so when a break leaves the labeled block, id still
     * names the view that was not found. For example, if fgArea and fgBottomMenu are found but
     * fgBottomParams is not, the third break exits with id equal to R.id.fgBottomParams, and the
     * message carries that entry's resource name.
     */
    public static ActivityCameraBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fgArea;
            FragmentContainerView fgArea = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fgArea == null) {
                break missingId;
            }

            id = R.id.fgBottomMenu;
            FragmentContainerView fgBottomMenu = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fgBottomMenu == null) {
                break missingId;
            }

            id = R.id.fgBottomParams;
            FragmentContainerView fgBottomParams = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fgBottomParams == null) {
                break missingId;
            }

            id = R.id.fgOverlay;
            FragmentContainerView fgOverlay = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fgOverlay == null) {
                break missingId;
            }

            id = R.id.fgTopMenu;
            FragmentContainerView fgTopMenu = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fgTopMenu == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a ConstraintLayout; any other root
            // type fails here with ClassCastException rather than with the missing-view exception.
            return new ActivityCameraBinding((ConstraintLayout) rootView, fgArea, fgBottomMenu,
                    fgBottomParams, fgOverlay, fgTopMenu);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
