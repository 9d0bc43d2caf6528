/*
 * Binds a category row layout to typed fields: a dot image, a linear container and a category name
 * label. inflate creates the views and defers to bind, which checks the three children in a fixed
 * order and casts the root to ConstraintLayout only once all are found. Callers then read the
 * public final fields instead of searching the tree again.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemMakeupCategoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivCategoryDot;

    public final LinearLayout llCategory;

    public final AppUIRegularTextView tvCategoryName;

    private RvItemMakeupCategoryBinding(ConstraintLayout rootView, ImageView ivCategoryDot,
            LinearLayout llCategory, AppUIRegularTextView tvCategoryName) {
        this.rootView = rootView;
        this.ivCategoryDot = ivCategoryDot;
        this.llCategory = llCategory;
        this.tvCategoryName = tvCategoryName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemMakeupCategoryBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    public static RvItemMakeupCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_makeup_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemMakeupCategoryBinding bind(View rootView) {
        int id;
        // Lookups run dot, container, name, and the first one that returns null ends the search,
        // so a layout missing both the container and the name reports only the container's id.
        missingId: {
            id = R.id.ivCategoryDot;
            ImageView ivCategoryDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCategoryDot == null) {
                break missingId;
            }

            id = R.id.llCategory;
            LinearLayout llCategory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCategory == null) {
                break missingId;
            }

            id = R.id.tvCategoryName;
            AppUIRegularTextView tvCategoryName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            return new RvItemMakeupCategoryBinding((ConstraintLayout) rootView, ivCategoryDot,
                    llCategory, tvCategoryName);
        }
        // getResourceName turns the numeric id into its resource name for the message, so the
        // error names the view in the layout rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
