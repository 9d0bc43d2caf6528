/*
 * Gives typed access to a view tree whose ConstraintLayout root holds two guidelines and an image.
 * Both inflate overloads inflate the layout and finish in bind, which callers can also call on a
 * root they inflated themselves. bind resolves the children in a fixed order and builds an
 * instance only when all are found, so no field of a binding is null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageCameraZenteRioCameraGuideView2Binding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, since bind passes the cast root for both.
     */
    public final ConstraintLayout clContainer;

    public final Guideline guideline;

    public final Guideline guideline1;

    public final ImageView ivGuide;

    private PageCameraZenteRioCameraGuideView2Binding(ConstraintLayout rootView,
            ConstraintLayout clContainer, Guideline guideline, Guideline guideline1,
            ImageView ivGuide) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.ivGuide = ivGuide;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageCameraZenteRioCameraGuideView2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageCameraZenteRioCameraGuideView2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view afterwards returns the inflated root rather
        // than the parent; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(2131558848, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageCameraZenteRioCameraGuideView2Binding bind(View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        missingId: {
            // A root of any other type throws ClassCastException here, before any child is
            // checked.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            // id is set before each lookup so a break leaves it naming the first view not found;
            // with guideline absent, the message names guideline even if later views are absent
            // too.
            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.iv_guide;
            ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            return new PageCameraZenteRioCameraGuideView2Binding(clContainer,
                    clContainer, guideline, guideline1, ivGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
