/*
 * Binds the page_camera_continuous_shooting_mask layout, a ConstraintLayout root with a Guideline
 * and two plain Views, to final fields. inflate builds the tree and passes its root to bind, which
 * finds guideline, vBottom and vShoot in that order and throws on the first that is absent.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class PageCameraContinuousShootingMaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guideline is a View subclass, so it is found by id like the other children and must exist in
     * the layout for binding to succeed.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final View vBottom;

    @NonNull
    public final View vShoot;

    private PageCameraContinuousShootingMaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline, @NonNull View vBottom, @NonNull View vShoot) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.vBottom = vBottom;
        this.vShoot = vShoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraContinuousShootingMaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraContinuousShootingMaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below so inflate returns the root itself; with
        // attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.page_camera_continuous_shooting_mask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraContinuousShootingMaskBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.vBottom;
            View vBottom = ViewBindings.findChildViewById(rootView, id);
            if (vBottom == null) {
                break missingId;
            }

            id = R.id.vShoot;
            View vShoot = ViewBindings.findChildViewById(rootView, id);
            if (vShoot == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a ConstraintLayout.
            return new PageCameraContinuousShootingMaskBinding((ConstraintLayout) rootView, guideline,
                    vBottom, vShoot);
        }
        // Only a break reaches this, so id names the missing child; if guideline is absent,
        // vBottom and vShoot are not looked up at all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
