/*
 * Binds the change-shoot-mode overlay: a ConstraintLayout root with two required children, a
 * guideline and the mode list. inflate creates the tree, optionally adds it to a parent, and
 * passes it to bind. bind resolves both children and builds the holder through the private
 * constructor, or throws naming the first ID it could not find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;

public final class PageCameraOverlayFeatureChangeShootModeViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout helper view. It is required here, so bind fails if the layout drops it.
     */
    @NonNull
    public final Guideline guideline1;

    /**
     * The mode list. This class does not set its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView rvMode;

    private PageCameraOverlayFeatureChangeShootModeViewBinding(@NonNull ConstraintLayout rootView,
                                                               @NonNull Guideline guideline1,
                                                               @NonNull RecyclerView rvMode) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.rvMode = rvMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeatureChangeShootModeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureChangeShootModeViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false, so bind gets this layout's root; any attachment is done
        // separately when requested, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_change_shoot_mode_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraOverlayFeatureChangeShootModeViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // guideline1 is checked first, so if both children are absent, its name is the one
            // reported.
            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.rv_mode;
            RecyclerView rvMode = ViewBindings.findChildViewById(rootView, id);
            if (rvMode == null) {
                break missingId;
            }

            // Requires that the root be a ConstraintLayout; any other root type fails this cast.
            return new PageCameraOverlayFeatureChangeShootModeViewBinding((ConstraintLayout) rootView, guideline1, rvMode
            );
        }
        // Resolves the failed ID to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
