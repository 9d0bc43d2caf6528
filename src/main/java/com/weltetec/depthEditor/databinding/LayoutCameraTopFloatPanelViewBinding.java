/*
 * Binds the child views of the layout_camera_top_float_panel_view resource to typed, final fields.
 * These include two containers, two guidelines and the app's own custom views. inflate creates the
 * layout, attaches it to the parent only if asked, and passes the root to bind. bind finds each of
 * ten ids in turn and builds the binding only when all ten are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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
import com.weltetec.depthEditor.app.page.base.view.CommonIndicatorView;
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.TopAssistView;
import com.weltetec.depthEditor.app.page.camera.view.camera.ImageToneAssistView;
import com.weltetec.depthEditor.app.page.camera.view.camera.StraightenView;

import androidx.viewbinding.ViewBindings;

/**
 * Each instance holds the views of one inflated tree; because the constructor is private, only a
 * successful bind can create one.
 */
public final class LayoutCameraTopFloatPanelViewBinding implements ViewBinding {
    /**
     * Root given to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBurst;

    @NonNull
    public final ConstraintLayout clHistogram;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView ivBurstTutorial;

    /**
     * The custom view fields are plain references; the binding only finds and casts them and calls
     * nothing on them.
     */
    @NonNull
    public final TopAssistView topAssistView;

    @NonNull
    public final ImageToneAssistView vHistogram;

    @NonNull
    public final CommonIndicatorView vHistogramIndicator;

    /**
     * Held as a plain View, the only field with no narrower type.
     */
    @NonNull
    public final View vLine;

    @NonNull
    public final StraightenView vStraighten;

    /**
     * Parameter order must match bind's final call, since several parameters share a type and a
     * swap would still compile.
     */
    private LayoutCameraTopFloatPanelViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBurst, @NonNull ConstraintLayout clHistogram,
            @NonNull Guideline guideline, @NonNull Guideline guideline2,
            @NonNull ImageView ivBurstTutorial, @NonNull TopAssistView topAssistView,
            @NonNull ImageToneAssistView vHistogram,
            @NonNull CommonIndicatorView vHistogramIndicator, @NonNull View vLine,
            @NonNull StraightenView vStraighten) {
        this.rootView = rootView;
        this.clBurst = clBurst;
        this.clHistogram = clHistogram;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.ivBurstTutorial = ivBurstTutorial;
        this.topAssistView = topAssistView;
        this.vHistogram = vHistogram;
        this.vHistogramIndicator = vHistogramIndicator;
        this.vLine = vLine;
        this.vStraighten = vStraighten;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, no layout params are taken from a parent and the root is left detached
     * for the caller to add.
     */
    @NonNull
    public static LayoutCameraTopFloatPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraTopFloatPanelViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root; the parent, if any,
        // only shapes its layout params.
        View root = inflater.inflate(R.layout.layout_camera_top_float_panel_view, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches rootView's descendants; the root itself must be a ConstraintLayout for
     * the final cast to succeed.
     */
    @NonNull
    public static LayoutCameraTopFloatPanelViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Breaking out of this block skips the return and leaves id at the lookup that failed, for
        // the message below.
        missingId: {
            // Only the first missing id is reported: with cl_burst present and both guideline2 and
            // v_line absent, the error names guideline2.
            id = R.id.cl_burst;
            ConstraintLayout clBurst = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBurst == null) {
                break missingId;
            }

            id = R.id.cl_histogram;
            ConstraintLayout clHistogram = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clHistogram == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.iv_burst_tutorial;
            ImageView ivBurstTutorial = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBurstTutorial == null) {
                break missingId;
            }

            id = R.id.top_assist_view;
            TopAssistView topAssistView = (TopAssistView) ViewBindings.findChildViewById(rootView, id);
            if (topAssistView == null) {
                break missingId;
            }

            id = R.id.v_histogram;
            ImageToneAssistView vHistogram = (ImageToneAssistView) ViewBindings.findChildViewById(rootView, id);
            if (vHistogram == null) {
                break missingId;
            }

            id = R.id.v_histogram_indicator;
            CommonIndicatorView vHistogramIndicator = (CommonIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (vHistogramIndicator == null) {
                break missingId;
            }

            id = R.id.v_line;
            // No cast here, so a view of any type with this id passes this step; only its absence
            // fails.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_straighten;
            StraightenView vStraighten = (StraightenView) ViewBindings.findChildViewById(rootView, id);
            if (vStraighten == null) {
                break missingId;
            }

            // Reached only when all ten lookups are non-null, which guarantees the constructor
            // gets no null argument.
            return new LayoutCameraTopFloatPanelViewBinding((ConstraintLayout) rootView, clBurst,
                    clHistogram, guideline, guideline2, ivBurstTutorial, topAssistView, vHistogram,
                    vHistogramIndicator, vLine, vStraighten);
        }
        // Converts the failing integer id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
