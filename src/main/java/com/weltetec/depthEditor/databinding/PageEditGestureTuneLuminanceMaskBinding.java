/*
 * Binds the views of a layout whose root is a RelativeLayout to typed final fields, so callers
 * reach the pick frames, the two CustomShapeView pickers, the magnifier frame, the painting
 * indicator and the gesture view without repeated lookups. Both inflate overloads create the
 * layout and pass its root to bind. bind looks up all seven children in a fixed order and builds
 * the object only when every one is found. Otherwise it throws, naming the first id that was
 * missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.utils.view.CustomShapeView;

import androidx.viewbinding.ViewBindings;

public final class PageEditGestureTuneLuminanceMaskBinding implements ViewBinding {
    /**
     * The root of the bound layout, returned by getRoot. bind casts the given view to
     * RelativeLayout, so a root of any other type fails with ClassCastException.
     */
    private final RelativeLayout rootView;

    public final FrameLayout clPick;

    public final CustomShapeView csvPickColor;

    public final CustomShapeView csvPointPickColor;

    public final FrameLayout flPickColor;

    public final FrameLayout magnifierFrameRect;

    public final View paintingIndicator;

    public final View vGesture;

    private PageEditGestureTuneLuminanceMaskBinding(RelativeLayout rootView,
                                                    FrameLayout clPick,
                                                    CustomShapeView csvPickColor,
                                                    CustomShapeView csvPointPickColor,
                                                    FrameLayout flPickColor,
                                                    FrameLayout magnifierFrameRect,
                                                    View paintingIndicator,
                                                    View vGesture) {
        this.rootView = rootView;
        this.clPick = clPick;
        this.csvPickColor = csvPickColor;
        this.csvPointPickColor = csvPointPickColor;
        this.flPickColor = flPickColor;
        this.magnifierFrameRect = magnifierFrameRect;
        this.paintingIndicator = paintingIndicator;
        this.vGesture = vGesture;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    public static PageEditGestureTuneLuminanceMaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditGestureTuneLuminanceMaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent together with false lets the inflater build layout params from the
        // parent, while attaching is left to the explicit addView below. parent must be non-null
        // when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.page_edit_gesture_tune_luminance_mask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditGestureTuneLuminanceMaskBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is assigned before each lookup, so a break still holds the id that failed. For
            // example, a layout lacking csvPickColor reaches the throw with id equal to
            // R.id.csvPickColor, after clPick was already found.
            id = R.id.clPick;
            FrameLayout clPick = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPick == null) {
                break missingId;
            }

            id = R.id.csvPickColor;
            CustomShapeView csvPickColor = (CustomShapeView) ViewBindings.findChildViewById(rootView, id);
            if (csvPickColor == null) {
                break missingId;
            }

            id = R.id.csvPointPickColor;
            CustomShapeView csvPointPickColor = (CustomShapeView) ViewBindings.findChildViewById(rootView, id);
            if (csvPointPickColor == null) {
                break missingId;
            }

            id = R.id.flPickColor;
            FrameLayout flPickColor = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flPickColor == null) {
                break missingId;
            }

            id = R.id.magnifierFrameRect;
            FrameLayout magnifierFrameRect = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (magnifierFrameRect == null) {
                break missingId;
            }

            id = R.id.paintingIndicator;
            View paintingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (paintingIndicator == null) {
                break missingId;
            }

            id = R.id.vGesture;
            View vGesture = ViewBindings.findChildViewById(rootView, id);
            if (vGesture == null) {
                break missingId;
            }

            return new PageEditGestureTuneLuminanceMaskBinding((RelativeLayout) rootView, clPick,
                    csvPickColor, csvPointPickColor, flPickColor, magnifierFrameRect,
                    paintingIndicator, vGesture);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
