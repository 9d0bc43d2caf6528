/*
 * Wraps the page_camera_camera_area_view layout: a ConstraintLayout root holding a FrameLayout
 * container, two ImageViews and a plain View. inflate produces the tree and bind checks that all
 * four children exist before building the binding, so a binding either has every field set or is
 * never created.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class PageCameraCameraAreaViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so bind must
     * receive the layout's root, not a child.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout cameraContainer;

    @NonNull
    public final ImageView cameraCover;

    @NonNull
    public final ImageView cameraShootCover;

    @NonNull
    public final View vMask;

    private PageCameraCameraAreaViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout cameraContainer, @NonNull ImageView cameraCover,
            @NonNull ImageView cameraShootCover, @NonNull View vMask) {
        this.rootView = rootView;
        this.cameraContainer = cameraContainer;
        this.cameraCover = cameraCover;
        this.cameraShootCover = cameraShootCover;
        this.vMask = vMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraCameraAreaViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraCameraAreaViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so it returns this root. The optional attach follows
        // through addView and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.page_camera_camera_area_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraCameraAreaViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.camera_container;
            FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (cameraContainer == null) {
                break missingId;
            }

            id = R.id.camera_cover;
            ImageView cameraCover = ViewBindings.findChildViewById(rootView, id);
            if (cameraCover == null) {
                break missingId;
            }

            id = R.id.camera_shoot_cover;
            ImageView cameraShootCover = ViewBindings.findChildViewById(rootView, id);
            if (cameraShootCover == null) {
                break missingId;
            }

            id = R.id.vMask;
            // Typed as plain View, so any view class with this id satisfies the lookup. The three
            // assignments above also enforce their declared classes through the cast.
            View vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            return new PageCameraCameraAreaViewBinding((ConstraintLayout) rootView, cameraContainer,
                    cameraCover, cameraShootCover, vMask);
        }
        // id is whatever was assigned just before the break, for example R.id.camera_cover when
        // camera_container exists but the cover does not, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
