/*
 * Binds the continuous-shoot zoom overlay: a ConstraintLayout root holding a nested
 * ConstraintLayout item, a RecyclerView, and a custom semicircle view. inflate creates the tree
 * and may attach it to a parent, then calls bind. bind resolves the three children by ID in order
 * and builds the holder through the private constructor only if all are present. Otherwise it
 * throws with the first missing ID's name.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootZoomView.ContinuousShootZoomSemiCircleView;

public final class PageCameraOverlayFeatureContinuosShootZoomViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Shares the root's ConstraintLayout type but is a separate child. Lookups search beneath the
     * root, so the root can never satisfy this ID.
     */
    @NonNull
    public final ConstraintLayout clZoomItem;

    @NonNull
    public final RecyclerView rvZoom;

    /**
     * A custom view class from the zoom feature package. A view with this ID must be that exact
     * type, or bind's assignment throws ClassCastException.
     */
    @NonNull
    public final ContinuousShootZoomSemiCircleView zoomSemicircleView;

    /**
     * Only bind calls this; the three children and the root are stored as passed.
     */
    private PageCameraOverlayFeatureContinuosShootZoomViewBinding(@NonNull ConstraintLayout rootView,
                                                                  @NonNull ConstraintLayout clZoomItem,
                                                                  @NonNull RecyclerView rvZoom,
                                                                  @NonNull ContinuousShootZoomSemiCircleView zoomSemicircleView) {
        this.rootView = rootView;
        this.clZoomItem = clZoomItem;
        this.rvZoom = rvZoom;
        this.zoomSemicircleView = zoomSemicircleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeatureContinuosShootZoomViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureContinuosShootZoomViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                                @Nullable ViewGroup parent,
                                                                                boolean attachToParent) {
        // Passes false for attachment so bind always gets this layout's own root; a requested
        // attachment happens next and requires a non-null parent.
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_continuos_shoot_zoom_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraOverlayFeatureContinuosShootZoomViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // These IDs use camelCase names, unlike the other layouts, so R.id references must be
            // spelled exactly as written.
            id = R.id.clZoomItem;
            ConstraintLayout clZoomItem = ViewBindings.findChildViewById(rootView, id);
            if (clZoomItem == null) {
                break missingId;
            }

            // With clZoomItem present and rvZoom absent, the lookups stop here and rvZoom is the
            // ID reported.
            id = R.id.rvZoom;
            RecyclerView rvZoom = ViewBindings.findChildViewById(rootView, id);
            if (rvZoom == null) {
                break missingId;
            }

            id = R.id.zoomSemicircleView;
            ContinuousShootZoomSemiCircleView zoomSemicircleView = ViewBindings.findChildViewById(rootView, id);
            if (zoomSemicircleView == null) {
                break missingId;
            }

            // All three children were found; the root must also be a ConstraintLayout for this
            // cast to succeed.
            return new PageCameraOverlayFeatureContinuosShootZoomViewBinding((ConstraintLayout) rootView, clZoomItem,
                    rvZoom, zoomSemicircleView);
        }
        // Produces the resource name of the first ID not found and throws it as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
