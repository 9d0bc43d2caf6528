/*
 * Binds the layout_dslr_half_vip_camera_dialog layout to seven typed children under a
 * ConstraintLayout root: four ImageViews and three text views. inflate builds the view tree and
 * passes its root to bind. bind resolves each child by id, in the order the fields are declared,
 * and builds the binding only when none is missing. A missing child ends bind with a
 * NullPointerException that names the resource.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class LayoutDslrHalfVipCameraDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCamera;

    @NonNull
    public final ImageView ivCameraBg;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivTry;

    @NonNull
    public final AppUISemiBoldTextView tvShoot;

    @NonNull
    public final AppUIRegularTextView tvSubTitle;

    @NonNull
    public final AppUISemiBoldTextView tvTitle;

    private LayoutDslrHalfVipCameraDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCamera,
            @NonNull ImageView ivCameraBg,
            @NonNull ImageView ivCancel,
            @NonNull ImageView ivTry,
            @NonNull AppUISemiBoldTextView tvShoot,
            @NonNull AppUIRegularTextView tvSubTitle,
            @NonNull AppUISemiBoldTextView tvTitle) {
        this.rootView = rootView;
        this.ivCamera = ivCamera;
        this.ivCameraBg = ivCameraBg;
        this.ivCancel = ivCancel;
        this.ivTry = ivTry;
        this.tvShoot = tvShoot;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDslrHalfVipCameraDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the one-argument form. The root is created without a parent, so its layout
        // attributes get no parent LayoutParams until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDslrHalfVipCameraDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given the parent but told not to attach, so the root receives suitable
        // LayoutParams. The manual addView below then does the attach, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_dslr_half_vip_camera_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDslrHalfVipCameraDialogBinding bind(@NonNull View rootView) {
        // The label lets any failed lookup jump past the constructor call straight to the error
        // path, while id keeps the id that failed.
        int id;
        missingId: {
            id = R.id.ivCamera;
            // The first null result breaks out, so views later in the list are never looked up.
            // For example, with ivCancel absent, ivTry, tvShoot, tvSubTitle and tvTitle are
            // skipped.
            ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.ivCameraBg;
            ImageView ivCameraBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCameraBg == null) {
                break missingId;
            }

            id = R.id.ivCancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.ivTry;
            ImageView ivTry = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTry == null) {
                break missingId;
            }

            id = R.id.tvShoot;
            AppUISemiBoldTextView tvShoot = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShoot == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            AppUIRegularTextView tvSubTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to ConstraintLayout requires the root view passed in to be that class, or
            // ClassCastException is thrown here.
            return new LayoutDslrHalfVipCameraDialogBinding((ConstraintLayout) rootView, ivCamera,
                    ivCameraBg, ivCancel, ivTry, tvShoot, tvSubTitle, tvTitle);
        }
        // The entry name is found through the root's Resources, so the message shows a readable
        // name such as package:id/tvTitle rather than the integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
