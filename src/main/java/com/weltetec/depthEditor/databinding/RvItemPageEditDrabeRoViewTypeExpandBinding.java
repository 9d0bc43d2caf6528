/*
 * Binds an expandable row layout with a point image and a nested RecyclerView, giving typed access
 * to both. inflate creates the tree from the layout named below and passes the root to bind, which
 * requires both children and throws a NullPointerException naming the first one missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;

public final class RvItemPageEditDrabeRoViewTypeExpandBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivIconPoint;

    /**
     * The nested list; this holder only locates it, and any adapter or layout manager must be set
     * by the caller.
     */
    public final RecyclerView rv;

    private RvItemPageEditDrabeRoViewTypeExpandBinding(ConstraintLayout rootView,
            ImageView ivIconPoint, RecyclerView rv) {
        this.rootView = rootView;
        this.ivIconPoint = ivIconPoint;
        this.rv = rv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemPageEditDrabeRoViewTypeExpandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemPageEditDrabeRoViewTypeExpandBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout params apply while bind still receives
        // the item root; the root joins parent only if attachToParent is true.
        View root = inflater.inflate(R.layout.rv_item_page_edit_purchase_shop_view_type_expand,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemPageEditDrabeRoViewTypeExpandBinding bind(View rootView) {
        int id;
        // ivIconPoint is checked before rv, so when both are absent the error reports ivIconPoint.
        missingId: {
            id = R.id.ivIconPoint;
            ImageView ivIconPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconPoint == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            return new RvItemPageEditDrabeRoViewTypeExpandBinding((ConstraintLayout) rootView,
                    ivIconPoint, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
