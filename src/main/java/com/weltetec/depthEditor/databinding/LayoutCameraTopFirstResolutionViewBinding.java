/*
 * Binds the child views of the layout_camera_top_first_resolution_view resource to typed, final
 * fields, so callers reach them without their own lookups. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up each of the twelve child ids in a fixed order
 * and casts each view to its declared type. Only when every lookup succeeds does it call the
 * private constructor, so a built instance never holds a null field. The first id that cannot be
 * found ends the search with a NullPointerException naming that id's resource.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

/**
 * One instance belongs to one inflated view tree; its fields are final, so a binding always points
 * at the tree it was built from, and a fresh inflate gives a fresh tree and binding.
 */
public final class LayoutCameraTopFirstResolutionViewBinding implements ViewBinding {
    /**
     * Root view that bind received, kept as a ConstraintLayout and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public child fields are set only by bind after a non-null lookup, so callers can use them
     * without null checks.
     */
    @NonNull
    public final ConstraintLayout clTopPanelResolutionFeature;

    @NonNull
    public final HorizontalScrollView hsvFsp;

    @NonNull
    public final HorizontalScrollView hsvResolution;

    @NonNull
    public final AppUIRegularTextView tvFps24;

    @NonNull
    public final AppUIRegularTextView tvFps25;

    @NonNull
    public final AppUIRegularTextView tvFps30;

    @NonNull
    public final AppUIRegularTextView tvFpsTitle;

    @NonNull
    public final AppUIRegularTextView tvResolution1080;

    @NonNull
    public final AppUIRegularTextView tvResolution2k;

    @NonNull
    public final AppUIRegularTextView tvResolution4k;

    @NonNull
    public final AppUIRegularTextView tvResolution720;

    @NonNull
    public final AppUIRegularTextView tvResolutionTitle;

    /**
     * Private, so bind is the only way to build a binding; it stores the views bind already
     * checked and does no checks of its own.
     */
    private LayoutCameraTopFirstResolutionViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTopPanelResolutionFeature,
            @NonNull HorizontalScrollView hsvFsp, @NonNull HorizontalScrollView hsvResolution,
            @NonNull AppUIRegularTextView tvFps24, @NonNull AppUIRegularTextView tvFps25,
            @NonNull AppUIRegularTextView tvFps30, @NonNull AppUIRegularTextView tvFpsTitle,
            @NonNull AppUIRegularTextView tvResolution1080,
            @NonNull AppUIRegularTextView tvResolution2k,
            @NonNull AppUIRegularTextView tvResolution4k,
            @NonNull AppUIRegularTextView tvResolution720,
            @NonNull AppUIRegularTextView tvResolutionTitle) {
        this.rootView = rootView;
        this.clTopPanelResolutionFeature = clTopPanelResolutionFeature;
        this.hsvFsp = hsvFsp;
        this.hsvResolution = hsvResolution;
        this.tvFps24 = tvFps24;
        this.tvFps25 = tvFps25;
        this.tvFps30 = tvFps30;
        this.tvFpsTitle = tvFpsTitle;
        this.tvResolution1080 = tvResolution1080;
        this.tvResolution2k = tvResolution2k;
        this.tvResolution4k = tvResolution4k;
        this.tvResolution720 = tvResolution720;
        this.tvResolutionTitle = tvResolutionTitle;
    }

    /**
     * Returns the exact view passed to bind, which is the view a caller attaches or shows.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a parent and is not attached;
     * the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static LayoutCameraTopFirstResolutionViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraTopFirstResolutionViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches by hand below, so the parent still supplies layout
        // params for the root while inflate returns the layout root rather than the parent, which
        // is what bind needs.
        View root = inflater.inflate(R.layout.layout_camera_top_first_resolution_view, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException, so attaching
        // needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the descendants of rootView for one id; rootView must itself be a
     * ConstraintLayout or the cast in the final constructor call throws ClassCastException.
     */
    @NonNull
    public static LayoutCameraTopFirstResolutionViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The labeled block lets any failed lookup jump straight past the return to the error
        // path, with id still holding the id that failed.
        missingId: {
            // Lookups run in this order, so when several views are missing only the first is
            // reported: if hsv_fsp and tv_fps_24 are both absent but
            // cl_top_panel_resolution_feature is present, the message names hsv_fsp.
            id = R.id.cl_top_panel_resolution_feature;
            // If a view with this id exists but is not a ConstraintLayout, the cast throws
            // ClassCastException instead of the missing-view error; the same holds for every cast
            // below.
            ConstraintLayout clTopPanelResolutionFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopPanelResolutionFeature == null) {
                break missingId;
            }

            id = R.id.hsv_fsp;
            HorizontalScrollView hsvFsp = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (hsvFsp == null) {
                break missingId;
            }

            id = R.id.hsv_resolution;
            HorizontalScrollView hsvResolution = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (hsvResolution == null) {
                break missingId;
            }

            id = R.id.tv_fps_24;
            AppUIRegularTextView tvFps24 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFps24 == null) {
                break missingId;
            }

            id = R.id.tv_fps_25;
            AppUIRegularTextView tvFps25 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFps25 == null) {
                break missingId;
            }

            id = R.id.tv_fps_30;
            AppUIRegularTextView tvFps30 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFps30 == null) {
                break missingId;
            }

            id = R.id.tv_fps_title;
            AppUIRegularTextView tvFpsTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFpsTitle == null) {
                break missingId;
            }

            id = R.id.tv_resolution_1080;
            AppUIRegularTextView tvResolution1080 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResolution1080 == null) {
                break missingId;
            }

            id = R.id.tv_resolution_2k;
            AppUIRegularTextView tvResolution2k = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResolution2k == null) {
                break missingId;
            }

            id = R.id.tv_resolution_4k;
            AppUIRegularTextView tvResolution4k = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResolution4k == null) {
                break missingId;
            }

            id = R.id.tv_resolution_720;
            AppUIRegularTextView tvResolution720 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResolution720 == null) {
                break missingId;
            }

            id = R.id.tv_resolution_title;
            AppUIRegularTextView tvResolutionTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResolutionTitle == null) {
                break missingId;
            }

            // Reached only after all twelve lookups returned non-null, which is what makes the
            // @NonNull fields true.
            return new LayoutCameraTopFirstResolutionViewBinding((ConstraintLayout) rootView,
                    clTopPanelResolutionFeature, hsvFsp, hsvResolution, tvFps24, tvFps25, tvFps30,
                    tvFpsTitle, tvResolution1080, tvResolution2k, tvResolution4k, tvResolution720,
                    tvResolutionTitle);
        }
        // Turns the numeric id into its full resource name in package:type/entry form, so the
        // message identifies the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, since bind promises a non-null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
