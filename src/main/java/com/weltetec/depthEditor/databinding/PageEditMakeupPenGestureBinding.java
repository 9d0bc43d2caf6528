/*
 * Collects the three children of the page_edit_makeup_pen_gesture layout: a FrameLayout from
 * magnifier_frame_rect and two plain views from painting_indicator and touch_indicator, all under
 * a ConstraintLayout root. bind checks them in that order. It returns a binding with all three
 * set, or throws a NullPointerException naming the first missing id. The inflate overloads build
 * the layout and hand its root to bind.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class PageEditMakeupPenGestureBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout magnifierFrameRect;
    public final View paintingIndicator;
    public final View touchIndicator;

    private PageEditMakeupPenGestureBinding(final ConstraintLayout rootView, final FrameLayout magnifierFrameRect, final View paintingIndicator, final View touchIndicator) {
        this.rootView = rootView;
        this.magnifierFrameRect = magnifierFrameRect;
        this.paintingIndicator = paintingIndicator;
        this.touchIndicator = touchIndicator;
    }

    /**
     * Only magnifierFrameRect is cast; the two indicators are plain View, so any class is accepted
     * for them. Example: if painting_indicator is missing, id becomes id2 and touch_indicator is
     * never looked up.
     */
    public static PageEditMakeupPenGestureBinding bind(final View rootView) {
        int id = R.id.magnifier_frame_rect;
        final FrameLayout magnifierFrameRect = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.magnifier_frame_rect);
        if (magnifierFrameRect != null) {
            final int id2 = R.id.painting_indicator;
            final View paintingIndicator = ViewBindings.findChildViewById(rootView, R.id.painting_indicator);
            if (paintingIndicator != null) {
                final int id3 = R.id.touch_indicator;
                final View touchIndicator = ViewBindings.findChildViewById(rootView, R.id.touch_indicator);
                if (touchIndicator != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found. A root of any other class throws ClassCastException here.
                    return new PageEditMakeupPenGestureBinding((ConstraintLayout) rootView, magnifierFrameRect, paintingIndicator, touchIndicator);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static PageEditMakeupPenGestureBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PageEditMakeupPenGestureBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // attachToRoot stays false, so inflate returns this layout's own root for bind. The manual
        // addView below, when b is true, needs a non-null viewGroup.
        final View inflate = layoutInflater.inflate(R.layout.page_edit_makeup_pen_gesture, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
