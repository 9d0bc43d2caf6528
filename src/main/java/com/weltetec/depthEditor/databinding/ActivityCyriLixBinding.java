/*
 * Binds the activity_camera_edit layout: a ConstraintLayout root holding four FrameLayout
 * containers exposed as flBottomPanel, flCanvas, flOverlay and flTopPanel. Both inflate overloads
 * pass the detached root to bind, which finds the four frames in that order and builds the binding
 * only when all exist; the first missing one is named in a NullPointerException.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class ActivityCyriLixBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout flBottomPanel;
    public final FrameLayout flCanvas;
    public final FrameLayout flOverlay;
    public final FrameLayout flTopPanel;

    private ActivityCyriLixBinding(ConstraintLayout rootView,
            FrameLayout flBottomPanel,
            FrameLayout flCanvas,
            FrameLayout flOverlay,
            FrameLayout flTopPanel) {
        this.rootView = rootView;
        this.flBottomPanel = flBottomPanel;
        this.flCanvas = flCanvas;
        this.flOverlay = flOverlay;
        this.flTopPanel = flTopPanel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCyriLixBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Loads R.layout.activity_camera_edit, whose name differs from this class's name, so searching
     * for a layout named after the class will not find the one bound here.
     */
    public static ActivityCyriLixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_camera_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first absent frame. For example, with flBottomPanel present and flCanvas
     * absent, the break leaves id at R.id.flCanvas, so flOverlay and flTopPanel are never searched
     * and the message names flCanvas.
     */
    public static ActivityCyriLixBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.flBottomPanel;
            FrameLayout flBottomPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBottomPanel == null) {
                break missingId;
            }

            id = R.id.flCanvas;
            FrameLayout flCanvas = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flCanvas == null) {
                break missingId;
            }

            id = R.id.flOverlay;
            FrameLayout flOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flOverlay == null) {
                break missingId;
            }

            id = R.id.flTopPanel;
            FrameLayout flTopPanel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTopPanel == null) {
                break missingId;
            }

            // All four frames were found, so every field of the result is non-null; the root
            // itself must be a ConstraintLayout or this cast throws.
            return new ActivityCyriLixBinding((ConstraintLayout) rootView, flBottomPanel, flCanvas,
                    flOverlay, flTopPanel);
        }
        // Only a break reaches here, with id set by the step that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
