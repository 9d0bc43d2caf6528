/*
 * Exposes the three children of the page_camera_focus_exposure_control_view layout, an ImageView
 * and two plain Views under a ConstraintLayout root. inflate creates the tree and delegates to
 * bind, which finds each child by id and throws on the first absent one instead of returning a
 * partial binding.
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

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class PageCameraFocusExposureControlViewBinding implements ViewBinding {
    /**
     * getRoot returns this; bind's cast to ConstraintLayout fixes the type the layout root must
     * have.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivShotLightIcon;

    @NonNull
    public final View vBottomLine;

    @NonNull
    public final View vTopLine;

    private PageCameraFocusExposureControlViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivShotLightIcon, @NonNull View vBottomLine, @NonNull View vTopLine) {
        this.rootView = rootView;
        this.ivShotLightIcon = ivShotLightIcon;
        this.vBottomLine = vBottomLine;
        this.vTopLine = vTopLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraFocusExposureControlViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraFocusExposureControlViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, inflate returns this layout's root rather than parent.
        // When attachToParent is true the root is added by hand, so parent must be non-null.
        View root = inflater.inflate(R.layout.page_camera_focus_exposure_control_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraFocusExposureControlViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.iv_shot_light_icon;
            ImageView ivShotLightIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivShotLightIcon == null) {
                break missingId;
            }

            id = R.id.v_bottom_line;
            // Plain View type, so only the presence of v_bottom_line is checked, not its class;
            // the same holds for v_top_line.
            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine == null) {
                break missingId;
            }

            id = R.id.v_top_line;
            View vTopLine = ViewBindings.findChildViewById(rootView, id);
            if (vTopLine == null) {
                break missingId;
            }

            return new PageCameraFocusExposureControlViewBinding((ConstraintLayout) rootView,
                    ivShotLightIcon, vBottomLine, vTopLine);
        }
        // id holds the failed lookup: with the icon present but v_bottom_line absent, the message
        // names v_bottom_line and v_top_line is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
