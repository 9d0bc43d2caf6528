/*
 * Binds the layout_camera_edit_canvas_fragment layout. inflate inflates it and passes the root to
 * bind, which requires a SurfaceView with id surface_view and a view with id v_gesture among the
 * root's descendants. The private constructor runs only when both are found, so neither field is
 * null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class LayoutCyriLixCanvasFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SurfaceView surfaceView;

    /**
     * Typed as plain View, so bind needs no cast for it and a view of any class with id v_gesture
     * binds.
     */
    public final View vGesture;

    private LayoutCyriLixCanvasFragmentBinding(ConstraintLayout rootView,
            SurfaceView surfaceView, View vGesture) {
        this.rootView = rootView;
        this.surfaceView = surfaceView;
        this.vGesture = vGesture;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutCyriLixCanvasFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCyriLixCanvasFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false; attaching, when asked, happens below through addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_camera_edit_canvas_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCyriLixCanvasFragmentBinding bind(View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // A break jumps to the throw with id set to the failed lookup. For example, a missing
        // v_gesture reports id/v_gesture after surface_view was found.
        missingId: {
            id = R.id.surface_view;
            SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.v_gesture;
            View vGesture = ViewBindings.findChildViewById(rootView, id);
            if (vGesture == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutCyriLixCanvasFragmentBinding((ConstraintLayout) rootView,
                    surfaceView, vGesture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
