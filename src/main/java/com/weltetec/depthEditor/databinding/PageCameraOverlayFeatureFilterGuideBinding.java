/*
 * Binds a layout with a ConstraintLayout root and a single required ImageView. inflate creates the
 * tree and passes it to bind, which returns the binding or throws if the image is absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureFilterGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMessageGuide;

    private PageCameraOverlayFeatureFilterGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivMessageGuide) {
        this.rootView = rootView;
        this.ivMessageGuide = ivMessageGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeatureFilterGuideBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureFilterGuideBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_filter_guide, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraOverlayFeatureFilterGuideBinding bind(@NonNull View rootView) {
        // With only one child there is nothing to skip, so the missing case throws inline instead
        // of breaking out of a labeled block.
        int id = R.id.iv_message_guide;
        ImageView ivMessageGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivMessageGuide == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root element to be a ConstraintLayout.
        return new PageCameraOverlayFeatureFilterGuideBinding((ConstraintLayout) rootView,
                ivMessageGuide);
    }
}
