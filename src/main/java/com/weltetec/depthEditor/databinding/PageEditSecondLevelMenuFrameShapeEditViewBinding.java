/*
 * Binds a ConstraintLayout-rooted layout to four required children held as plain View fields: a
 * rect, a round rect and their shadow variants. The inflate overloads build the tree and pass the
 * root to bind. bind looks each ID up in order and returns the binding only when all four are
 * present. A missing child makes bind throw a NullPointerException naming its ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class PageEditSecondLevelMenuFrameShapeEditViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Because these are plain View fields, bind does no casts on the children; only the root is
     * cast.
     */
    public final View vRect;

    public final View vRoundRect;

    public final View vShadowRect;

    public final View vShadowRoundRect;

    private PageEditSecondLevelMenuFrameShapeEditViewBinding(ConstraintLayout rootView,
            View vRect, View vRoundRect, View vShadowRect,
            View vShadowRoundRect) {
        this.rootView = rootView;
        this.vRect = vRect;
        this.vRoundRect = vRoundRect;
        this.vShadowRect = vShadowRect;
        this.vShadowRoundRect = vShadowRoundRect;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PageEditSecondLevelMenuFrameShapeEditViewBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFrameShapeEditViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params. The explicit addView attaches the root,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558997, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFrameShapeEditViewBinding bind(View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.vRect;
            // Only a null result counts as failure; any view class with this ID is accepted.
            View vRect = ViewBindings.findChildViewById(rootView, id);
            if (vRect == null) {
                break missingId;
            }

            id = R.id.vRoundRect;
            View vRoundRect = ViewBindings.findChildViewById(rootView, id);
            if (vRoundRect == null) {
                break missingId;
            }

            id = R.id.vShadowRect;
            View vShadowRect = ViewBindings.findChildViewById(rootView, id);
            if (vShadowRect == null) {
                break missingId;
            }

            id = R.id.vShadowRoundRect;
            View vShadowRoundRect = ViewBindings.findChildViewById(rootView, id);
            if (vShadowRoundRect == null) {
                break missingId;
            }

            // Reached after all four lookups succeed. The root cast fails with a
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new PageEditSecondLevelMenuFrameShapeEditViewBinding((ConstraintLayout) rootView,
                    vRect, vRoundRect, vShadowRect, vShadowRoundRect);
        }
        // Example: with vRect and vRoundRect found but vShadowRect missing, id holds
        // R.id.vShadowRect and the message ends with id/vShadowRect. vShadowRoundRect is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
