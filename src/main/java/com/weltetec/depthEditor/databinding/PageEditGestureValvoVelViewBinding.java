/*
 * Binds a layout with a RelativeLayout root to its three ValvoVel gesture views (linear, radial,
 * rectangle), the magnifier frame, the painting indicator and the gesture overlay view. inflate
 * creates the layout and hands it to bind, which resolves all six children before constructing the
 * object. An instance therefore never holds a null view field. The first child that cannot be
 * found stops the binding with a NullPointerException that names its id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel.ValvoVelLinearView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel.ValvoVelRadialView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel.ValvoVelRectangleView;

import androidx.viewbinding.ViewBindings;

public final class PageEditGestureValvoVelViewBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same view that was passed to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ValvoVelLinearView gestureLinearView;

    public final ValvoVelRadialView gestureRadialView;

    public final ValvoVelRectangleView gestureRectangleView;

    public final FrameLayout magnifierFrameRect;

    public final View paintingIndicator;

    public final View vGesture;

    private PageEditGestureValvoVelViewBinding(RelativeLayout rootView,
                                               ValvoVelLinearView gestureLinearView,
                                               ValvoVelRadialView gestureRadialView,
                                               ValvoVelRectangleView gestureRectangleView,
                                               FrameLayout magnifierFrameRect,
                                               View paintingIndicator,
                                               View vGesture) {
        this.rootView = rootView;
        this.gestureLinearView = gestureLinearView;
        this.gestureRadialView = gestureRadialView;
        this.gestureRectangleView = gestureRectangleView;
        this.magnifierFrameRect = magnifierFrameRect;
        this.paintingIndicator = paintingIndicator;
        this.vGesture = vGesture;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload: no parent and no attachment, so the caller must add getRoot() to a
     * container itself.
     */
    public static PageEditGestureValvoVelViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditGestureValvoVelViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added only on request, so the returned root
        // is the inflated view itself and not the parent.
        View root = inflater.inflate(R.layout.page_edit_gesture_tune_mask_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditGestureValvoVelViewBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookups run in the order the fields are declared, so when several views are absent,
            // the message reports the earliest one in this sequence.
            id = R.id.gestureLinearView;
            // A view found under this id but of another class raises ClassCastException here, not
            // the missing-view exception below.
            ValvoVelLinearView gestureLinearView = (ValvoVelLinearView) ViewBindings.findChildViewById(rootView, id);
            if (gestureLinearView == null) {
                break missingId;
            }

            id = R.id.gestureRadialView;
            ValvoVelRadialView gestureRadialView = (ValvoVelRadialView) ViewBindings.findChildViewById(rootView, id);
            if (gestureRadialView == null) {
                break missingId;
            }

            id = R.id.gestureRectangleView;
            ValvoVelRectangleView gestureRectangleView = (ValvoVelRectangleView) ViewBindings.findChildViewById(rootView, id);
            if (gestureRectangleView == null) {
                break missingId;
            }

            id = R.id.magnifierFrameRect;
            FrameLayout magnifierFrameRect = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (magnifierFrameRect == null) {
                break missingId;
            }

            id = R.id.paintingIndicator;
            View paintingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (paintingIndicator == null) {
                break missingId;
            }

            id = R.id.vGesture;
            View vGesture = ViewBindings.findChildViewById(rootView, id);
            if (vGesture == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null views, which is why every public
            // field may be used without null checks.
            return new PageEditGestureValvoVelViewBinding((RelativeLayout) rootView, gestureLinearView,
                    gestureRadialView, gestureRectangleView, magnifierFrameRect, paintingIndicator,
                    vGesture);
        }
        // The label name is reused as a local string here. This is legal because the label has
        // left scope. The string holds the resource name of the last id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
