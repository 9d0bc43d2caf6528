/*
 * Binds the view_switch_camera_tutorial layout, a ConstraintLayout root holding two ImageViews and
 * a nested ConstraintLayout, to final fields. Both inflate overloads produce the root detached,
 * optionally add it to the parent and pass it to bind. bind looks up ivMoreCamera,
 * ivMoreCameraArrow and moreCameraTipContainer in that order. It either builds the binding with
 * all three or throws a NullPointerException naming the first one absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class ViewSwitchCameraTutorialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMoreCamera;

    @NonNull
    public final ImageView ivMoreCameraArrow;

    /**
     * A child container found by id, distinct from rootView even though both are
     * ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout moreCameraTipContainer;

    private ViewSwitchCameraTutorialBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivMoreCamera, @NonNull ImageView ivMoreCameraArrow,
            @NonNull ConstraintLayout moreCameraTipContainer) {
        this.rootView = rootView;
        this.ivMoreCamera = ivMoreCamera;
        this.ivMoreCameraArrow = ivMoreCameraArrow;
        this.moreCameraTipContainer = moreCameraTipContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSwitchCameraTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSwitchCameraTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's root rather than parent; the
        // optional addView below then needs parent non-null.
        View root = inflater.inflate(R.layout.view_switch_camera_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSwitchCameraTutorialBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // A break leaves id at the failed lookup. If only moreCameraTipContainer is missing, the
        // two image views are discarded and its name is reported.
        missingId: {
            id = R.id.ivMoreCamera;
            ImageView ivMoreCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMoreCamera == null) {
                break missingId;
            }

            id = R.id.ivMoreCameraArrow;
            ImageView ivMoreCameraArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMoreCameraArrow == null) {
                break missingId;
            }

            id = R.id.moreCameraTipContainer;
            ConstraintLayout moreCameraTipContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (moreCameraTipContainer == null) {
                break missingId;
            }

            // The root is cast only here, after the three lookups, so a root of another type
            // throws ClassCastException instead of the missing-view error.
            return new ViewSwitchCameraTutorialBinding((ConstraintLayout) rootView, ivMoreCamera,
                    ivMoreCameraArrow, moreCameraTipContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
