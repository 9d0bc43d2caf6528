/*
 * Binds the child views of the layout_camera_top_second_assistant_view resource to typed, final
 * fields. There are four containers, four image views and three text views. Both inflate overloads
 * inflate the layout, attach it to the parent only on request, and pass the root to bind. bind
 * checks the eleven ids in order and calls the private constructor only when every one is found.
 * Otherwise it throws a NullPointerException with the first absent id's resource name.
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

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so each one holds a full set of non-null views from a single
 * inflated tree.
 */
public final class LayoutCameraTopSecondAssistantViewBinding implements ViewBinding {
    /**
     * Root handed to bind, kept typed as ConstraintLayout and exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public fields are final and assigned once, so a binding cannot be pointed at a different
     * tree after creation.
     */
    @NonNull
    public final ConstraintLayout clFocusPeaking;

    @NonNull
    public final ConstraintLayout clHistogram;

    @NonNull
    public final ConstraintLayout clTopPanelAuxiliaryLineFeature;

    @NonNull
    public final ConstraintLayout clZebra;

    @NonNull
    public final ImageView ivAuxiliaryLineBack;

    @NonNull
    public final ImageView ivFocusPeaking;

    @NonNull
    public final ImageView ivHistogram;

    @NonNull
    public final ImageView ivZebra;

    @NonNull
    public final AppUIRegularTextView tvFocusPeaking;

    @NonNull
    public final AppUIRegularTextView tvHistogram;

    @NonNull
    public final AppUIRegularTextView tvZebra;

    /**
     * Arguments arrive in the same order bind passes them; several share a type, so reordering one
     * side without the other would compile but swap views.
     */
    private LayoutCameraTopSecondAssistantViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clFocusPeaking, @NonNull ConstraintLayout clHistogram,
            @NonNull ConstraintLayout clTopPanelAuxiliaryLineFeature,
            @NonNull ConstraintLayout clZebra, @NonNull ImageView ivAuxiliaryLineBack,
            @NonNull ImageView ivFocusPeaking, @NonNull ImageView ivHistogram,
            @NonNull ImageView ivZebra, @NonNull AppUIRegularTextView tvFocusPeaking,
            @NonNull AppUIRegularTextView tvHistogram, @NonNull AppUIRegularTextView tvZebra) {
        this.rootView = rootView;
        this.clFocusPeaking = clFocusPeaking;
        this.clHistogram = clHistogram;
        this.clTopPanelAuxiliaryLineFeature = clTopPanelAuxiliaryLineFeature;
        this.clZebra = clZebra;
        this.ivAuxiliaryLineBack = ivAuxiliaryLineBack;
        this.ivFocusPeaking = ivFocusPeaking;
        this.ivHistogram = ivHistogram;
        this.ivZebra = ivZebra;
        this.tvFocusPeaking = tvFocusPeaking;
        this.tvHistogram = tvHistogram;
        this.tvZebra = tvZebra;
    }

    /**
     * Returns the view originally given to bind, unchanged.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, so the caller must place getRoot() in a container and no
     * parent layout params are applied.
     */
    @NonNull
    public static LayoutCameraTopSecondAssistantViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraTopSecondAssistantViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below, so the inflater returns the layout root,
        // which is what bind expects.
        View root = inflater.inflate(R.layout.layout_camera_top_second_assistant_view, parent, false);
        // Calling with true and a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's descendants for each id and throws on the first one missing instead of
     * returning a partial binding.
     */
    @NonNull
    public static LayoutCameraTopSecondAssistantViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // A break from this block carries id, unchanged, to the error path after it.
        missingId: {
            // Ids are checked in this order, so with cl_focus_peaking present and both cl_zebra
            // and tv_histogram absent, the message names cl_zebra.
            id = R.id.cl_focus_peaking;
            ConstraintLayout clFocusPeaking = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clFocusPeaking == null) {
                break missingId;
            }

            // The float panel binding looks up the same cl_histogram id, but each bind searches
            // only its own root's descendants, so the two layouts do not interfere.
            id = R.id.cl_histogram;
            ConstraintLayout clHistogram = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clHistogram == null) {
                break missingId;
            }

            id = R.id.cl_top_panel_auxiliary_line_feature;
            // A view with this id that is not a ConstraintLayout fails the cast with
            // ClassCastException rather than producing the missing-view error.
            ConstraintLayout clTopPanelAuxiliaryLineFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopPanelAuxiliaryLineFeature == null) {
                break missingId;
            }

            id = R.id.cl_zebra;
            ConstraintLayout clZebra = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clZebra == null) {
                break missingId;
            }

            id = R.id.iv_auxiliary_line_back;
            ImageView ivAuxiliaryLineBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAuxiliaryLineBack == null) {
                break missingId;
            }

            id = R.id.iv_focus_peaking;
            ImageView ivFocusPeaking = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFocusPeaking == null) {
                break missingId;
            }

            id = R.id.iv_histogram;
            ImageView ivHistogram = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHistogram == null) {
                break missingId;
            }

            id = R.id.iv_zebra;
            ImageView ivZebra = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivZebra == null) {
                break missingId;
            }

            id = R.id.tv_focus_peaking;
            AppUIRegularTextView tvFocusPeaking = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFocusPeaking == null) {
                break missingId;
            }

            id = R.id.tv_histogram;
            AppUIRegularTextView tvHistogram = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHistogram == null) {
                break missingId;
            }

            id = R.id.tv_zebra;
            AppUIRegularTextView tvZebra = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvZebra == null) {
                break missingId;
            }

            // All eleven lookups succeeded; the root is cast here, so a non-ConstraintLayout root
            // fails even when every child exists.
            return new LayoutCameraTopSecondAssistantViewBinding((ConstraintLayout) rootView,
                    clFocusPeaking, clHistogram, clTopPanelAuxiliaryLineFeature, clZebra,
                    ivAuxiliaryLineBack, ivFocusPeaking, ivHistogram, ivZebra, tvFocusPeaking,
                    tvHistogram, tvZebra);
        }
        // getResourceName gives the full package:type/entry name of the failing id, so the
        // exception points at the exact layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps bind's non-null promise: a caller gets either a complete binding or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
