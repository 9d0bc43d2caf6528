/*
 * Binds the crop frame layout: bind requires a RoundHighLightView, a regular text view and a plain
 * frame view under a ConstraintLayout root, and inflate reaches the same checks after optionally
 * adding the inflated root to a parent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.pokecut.widget.bubble.RoundHighLightView;

import androidx.viewbinding.ViewBindings;

public final class LayoutDslrCameraCropFrameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same field name as the HighLightView in the bottom activation binding but a different class;
     * bind casts to RoundHighLightView, so a layout placing another class under this id fails
     * there.
     */
    @NonNull
    public final RoundHighLightView hlView;

    @NonNull
    public final AppUIRegularTextView tvScale;

    @NonNull
    public final View vFrame;

    private LayoutDslrCameraCropFrameBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundHighLightView hlView, @NonNull AppUIRegularTextView tvScale,
            @NonNull View vFrame) {
        this.rootView = rootView;
        this.hlView = hlView;
        this.tvScale = tvScale;
        this.vFrame = vFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDslrCameraCropFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDslrCameraCropFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dslr_camera_crop_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDslrCameraCropFrameBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        missingId: {
            id = R.id.hl_view;
            RoundHighLightView hlView = (RoundHighLightView) ViewBindings.findChildViewById(rootView, id);
            if (hlView == null) {
                break missingId;
            }

            id = R.id.tv_scale;
            AppUIRegularTextView tvScale = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvScale == null) {
                break missingId;
            }

            id = R.id.v_frame;
            // Untyped lookup: only a missing view fails here, and any class is accepted.
            View vFrame = ViewBindings.findChildViewById(rootView, id);
            if (vFrame == null) {
                break missingId;
            }

            // Reached only after all three children were found; the root must be a
            // ConstraintLayout or this cast throws.
            return new LayoutDslrCameraCropFrameBinding((ConstraintLayout) rootView, hlView,
                    tvScale, vFrame);
        }
        // Reached only through a break; the held id is the first of hl_view, tv_scale and v_frame,
        // in that order, that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
