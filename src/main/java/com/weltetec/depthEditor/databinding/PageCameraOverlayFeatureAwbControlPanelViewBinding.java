/*
 * Holds typed references to twelve children of the AWB control panel layout, with a
 * ConstraintLayout root. The two inflate overloads create the tree and pass it to bind. bind
 * resolves each child by ID in declaration order and then calls the private constructor. If any
 * child is absent, no holder is built and an exception names the first missing ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageCameraOverlayFeatureAwbControlPanelViewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the root to ConstraintLayout, so that
     * layout's root must be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout helper view, bound like the others. bind fails if it is absent, even
     * though it only positions siblings.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * The seven llParam handles are separate LinearLayouts. This class stores them and adds no
     * listeners or state between them.
     */
    @NonNull
    public final LinearLayout llParamAuto;

    @NonNull
    public final LinearLayout llParamCloud;

    @NonNull
    public final LinearLayout llParamDay;

    @NonNull
    public final LinearLayout llParamFluore;

    @NonNull
    public final LinearLayout llParamIncande;

    @NonNull
    public final LinearLayout llParamManual;

    @NonNull
    public final LinearLayout llParamShade;

    @NonNull
    public final LinearLayout llPortrait;

    /**
     * Both text handles use a text view type from a shared library. A view with this ID but
     * another class fails in bind's assignment with a ClassCastException.
     */
    @NonNull
    public final AppUIMediumTextView tvPortraitOff;

    @NonNull
    public final AppUIMediumTextView tvPortraitOn;

    /**
     * Declared as plain View, so any view class carrying this ID satisfies the lookup.
     */
    @NonNull
    public final View vBlankSpace;

    /**
     * Only bind calls this, after confirming that every argument is non-null. The assignments
     * perform no further checks.
     */
    private PageCameraOverlayFeatureAwbControlPanelViewBinding(@NonNull ConstraintLayout rootView,
                                                               @NonNull Guideline guideline,
                                                               @NonNull LinearLayout llParamAuto,
                                                               @NonNull LinearLayout llParamCloud,
                                                               @NonNull LinearLayout llParamDay,
                                                               @NonNull LinearLayout llParamFluore,
                                                               @NonNull LinearLayout llParamIncande,
                                                               @NonNull LinearLayout llParamManual,
                                                               @NonNull LinearLayout llParamShade,
                                                               @NonNull LinearLayout llPortrait,
                                                               @NonNull AppUIMediumTextView tvPortraitOff,
                                                               @NonNull AppUIMediumTextView tvPortraitOn,
                                                               @NonNull View vBlankSpace) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.llParamAuto = llParamAuto;
        this.llParamCloud = llParamCloud;
        this.llParamDay = llParamDay;
        this.llParamFluore = llParamFluore;
        this.llParamIncande = llParamIncande;
        this.llParamManual = llParamManual;
        this.llParamShade = llParamShade;
        this.llPortrait = llPortrait;
        this.tvPortraitOff = tvPortraitOff;
        this.tvPortraitOn = tvPortraitOn;
        this.vBlankSpace = vBlankSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraOverlayFeatureAwbControlPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout parameters are not resolved against a container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraOverlayFeatureAwbControlPanelViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so inflate returns the panel root itself. When
        // requested, attaching happens in the next step.
        View root = inflater.inflate(R.layout.page_camera_overlay_feature_awb_control_panel_view, parent, false);
        // Requires a non-null parent when true; a null parent here throws from addView before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the panel's ConstraintLayout root. Lookups search the views beneath it, so
     * the root itself never satisfies a child ID.
     */
    @NonNull
    public static PageCameraOverlayFeatureAwbControlPanelViewBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early means one lookup returned null; id still holds that lookup's
        // value.
        missingId:
        {
            // Checks run from guideline down to v_blank_space. With guideline and ll_param_day
            // both absent, the error names guideline.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ll_param_auto;
            LinearLayout llParamAuto = ViewBindings.findChildViewById(rootView, id);
            if (llParamAuto == null) {
                break missingId;
            }

            id = R.id.ll_param_cloud;
            LinearLayout llParamCloud = ViewBindings.findChildViewById(rootView, id);
            if (llParamCloud == null) {
                break missingId;
            }

            id = R.id.ll_param_day;
            LinearLayout llParamDay = ViewBindings.findChildViewById(rootView, id);
            if (llParamDay == null) {
                break missingId;
            }

            id = R.id.ll_param_fluore;
            LinearLayout llParamFluore = ViewBindings.findChildViewById(rootView, id);
            if (llParamFluore == null) {
                break missingId;
            }

            id = R.id.ll_param_incande;
            LinearLayout llParamIncande = ViewBindings.findChildViewById(rootView, id);
            if (llParamIncande == null) {
                break missingId;
            }

            id = R.id.ll_param_manual;
            LinearLayout llParamManual = ViewBindings.findChildViewById(rootView, id);
            if (llParamManual == null) {
                break missingId;
            }

            id = R.id.ll_param_shade;
            LinearLayout llParamShade = ViewBindings.findChildViewById(rootView, id);
            if (llParamShade == null) {
                break missingId;
            }

            id = R.id.ll_portrait;
            LinearLayout llPortrait = ViewBindings.findChildViewById(rootView, id);
            if (llPortrait == null) {
                break missingId;
            }

            id = R.id.tv_portrait_off;
            AppUIMediumTextView tvPortraitOff = ViewBindings.findChildViewById(rootView, id);
            if (tvPortraitOff == null) {
                break missingId;
            }

            id = R.id.tv_portrait_on;
            AppUIMediumTextView tvPortraitOn = ViewBindings.findChildViewById(rootView, id);
            if (tvPortraitOn == null) {
                break missingId;
            }

            id = R.id.v_blank_space;
            View vBlankSpace = ViewBindings.findChildViewById(rootView, id);
            if (vBlankSpace == null) {
                break missingId;
            }

            // Runs only after all twelve lookups succeed. Many arguments share the LinearLayout
            // type, so their order must track the constructor's parameter list.
            return new PageCameraOverlayFeatureAwbControlPanelViewBinding((ConstraintLayout) rootView, guideline,
                    llParamAuto, llParamCloud, llParamDay, llParamFluore, llParamIncande, llParamManual, llParamShade,
                    llPortrait, tvPortraitOff, tvPortraitOn, vBlankSpace);
        }
        // Looks up the full resource name of the ID that failed, so the message reads as a layout
        // name, not a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as a NullPointerException carrying that name, not as a null return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
