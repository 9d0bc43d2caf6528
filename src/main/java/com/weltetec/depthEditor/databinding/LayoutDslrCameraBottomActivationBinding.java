/*
 * Binds the bottom activation layout. bind finds seven required children under a ConstraintLayout
 * root: two nested ConstraintLayouts, a Guideline, a HighLightView, an ImageView and two plain
 * View instances. It returns a binding only when all of them are present. The inflate overloads
 * inflate the layout without attaching, add it to the parent on request, then run the same bind
 * checks. A layout that drops or renames one of these ids therefore fails at bind time with a
 * NullPointerException naming it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.prilaren.pokecut.widget.bubble.HighLightView;

import androidx.viewbinding.ViewBindings;

public final class LayoutDslrCameraBottomActivationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clActivationArea;

    @NonNull
    public final ConstraintLayout clBottomActivation;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final HighLightView hlView;

    @NonNull
    public final ImageView ivBreathLight;

    /**
     * Typed as plain View, so the layout may use any View subclass for this id without breaking
     * bind; callers get only View methods unless they cast.
     */
    @NonNull
    public final View vActivationLine;

    @NonNull
    public final View vShoot;

    private LayoutDslrCameraBottomActivationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clActivationArea,
            @NonNull ConstraintLayout clBottomActivation, @NonNull Guideline guideline2,
            @NonNull HighLightView hlView, @NonNull ImageView ivBreathLight,
            @NonNull View vActivationLine, @NonNull View vShoot) {
        this.rootView = rootView;
        this.clActivationArea = clActivationArea;
        this.clBottomActivation = clBottomActivation;
        this.guideline2 = guideline2;
        this.hlView = hlView;
        this.ivBreathLight = ivBreathLight;
        this.vActivationLine = vActivationLine;
        this.vShoot = vShoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDslrCameraBottomActivationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDslrCameraBottomActivationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If parent is null here, layout_ attributes on the root are ignored as in the
        // single-argument overload, and attachToParent must then be false.
        View root = inflater.inflate(R.layout.layout_dslr_camera_bottom_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDslrCameraBottomActivationBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        missingId: {
            id = R.id.cl_activation_area;
            ConstraintLayout clActivationArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clActivationArea == null) {
                break missingId;
            }

            id = R.id.cl_bottom_activation;
            ConstraintLayout clBottomActivation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomActivation == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.hl_view;
            HighLightView hlView = (HighLightView) ViewBindings.findChildViewById(rootView, id);
            if (hlView == null) {
                break missingId;
            }

            id = R.id.iv_breath_light;
            ImageView ivBreathLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBreathLight == null) {
                break missingId;
            }

            id = R.id.v_activation_line;
            // No cast on this lookup or the next, so only absence can fail them; a view of any
            // class with this id is accepted.
            View vActivationLine = ViewBindings.findChildViewById(rootView, id);
            if (vActivationLine == null) {
                break missingId;
            }

            id = R.id.v_shoot;
            View vShoot = ViewBindings.findChildViewById(rootView, id);
            if (vShoot == null) {
                break missingId;
            }

            // The argument order must match the private constructor's parameter order;
            // vActivationLine and vShoot share the type View, so swapping them would still
            // compile.
            return new LayoutDslrCameraBottomActivationBinding((ConstraintLayout) rootView,
                    clActivationArea, clBottomActivation, guideline2, hlView, ivBreathLight,
                    vActivationLine, vShoot);
        }
        // Example: with every child present except v_shoot, six lookups succeed, the seventh sets
        // the held id to v_shoot and breaks, and the message ends with that resource's
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
