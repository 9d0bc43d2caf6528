/*
 * Binds the home spring-out list item. inflate creates recycle_item_home_spring_out, and bind
 * finds four child views by id under the root (cl_container and three ImageViews), then keeps them
 * with the root in final fields. A child that is not found stops binding with a
 * NullPointerException naming its id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class RecycleItemHomeSpringOutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ImageView ivPresetEffect;

    @NonNull
    public final ImageView ivPresetName;

    @NonNull
    public final ImageView ivPresetUse;

    private RecycleItemHomeSpringOutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull ImageView ivPresetEffect,
            @NonNull ImageView ivPresetName, @NonNull ImageView ivPresetUse) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivPresetEffect = ivPresetEffect;
        this.ivPresetName = ivPresetName;
        this.ivPresetUse = ivPresetUse;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root must be a ConstraintLayout, or the final cast throws ClassCastException even after
     * all four lookups succeed.
     */
    @NonNull
    public static RecycleItemHomeSpringOutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each search, so a break always carries the failing id. For example,
        // with iv_preset_name absent, cl_container and iv_preset_effect are found, the third
        // lookup breaks, and iv_preset_use is never searched.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.iv_preset_effect;
            ImageView ivPresetEffect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPresetEffect == null) {
                break missingId;
            }

            id = R.id.iv_preset_name;
            ImageView ivPresetName = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPresetName == null) {
                break missingId;
            }

            id = R.id.iv_preset_use;
            ImageView ivPresetUse = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPresetUse == null) {
                break missingId;
            }

            return new RecycleItemHomeSpringOutBinding((ConstraintLayout) rootView, clContainer,
                    ivPresetEffect, ivPresetName, ivPresetUse);
        }
        // Only a break reaches this line; the id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecycleItemHomeSpringOutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is detached and gets no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemHomeSpringOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, with the parent only supplying layout parameters.
        // Attaching is done by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.recycle_item_home_spring_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
