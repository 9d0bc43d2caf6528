/*
 * Binds a color item layout holding a custom mixing view and a selection frame view. inflate
 * creates the tree from the layout, and bind looks up both children, returning the holder only
 * when both exist; otherwise it throws naming the missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupColorMixView;

public final class RvItemMakeupPenColorBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as the custom mix view, so bind casts the found child to that class and fails with
     * ClassCastException if the layout puts another view type under this id.
     */
    public final MakeupColorMixView makeupMixView;

    public final View vSelectFrame;

    private RvItemMakeupPenColorBinding(ConstraintLayout rootView, MakeupColorMixView makeupMixView,
            View vSelectFrame) {
        this.rootView = rootView;
        this.makeupMixView = makeupMixView;
        this.vSelectFrame = vSelectFrame;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemMakeupPenColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemMakeupPenColorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_makeup_pen_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemMakeupPenColorBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.makeupMixView;
            MakeupColorMixView makeupMixView = (MakeupColorMixView) ViewBindings.findChildViewById(rootView, id);
            if (makeupMixView == null) {
                break missingId;
            }

            id = R.id.vSelectFrame;
            // Taken as a plain View with no cast, so only its presence is checked.
            View vSelectFrame = ViewBindings.findChildViewById(rootView, id);
            if (vSelectFrame == null) {
                break missingId;
            }

            return new RvItemMakeupPenColorBinding((ConstraintLayout) rootView, makeupMixView,
                    vSelectFrame);
        }
        // The thrown exception is a NullPointerException carrying the resource name, e.g. ending
        // in vSelectFrame when only the frame is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
