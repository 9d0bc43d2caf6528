/*
 * Binds the home summer-festival list item. inflate creates recycle_item_home_summer_festival, and
 * bind looks up five child views by id under the root, casting each to its declared type, and
 * stores them with the root in final fields. If any child is not found, binding stops with a
 * NullPointerException naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;

public final class RecycleItemHomeSummerFestivalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * Declared as ShapeableImageView, so the view under iv_preset_effect must be that class for
     * bind to succeed.
     */
    @NonNull
    public final ShapeableImageView ivPresetEffect;

    @NonNull
    public final ImageView ivPresetName;

    @NonNull
    public final ImageView ivPresetUse;

    @NonNull
    public final RelativeLayout rlPicture;

    private RecycleItemHomeSummerFestivalBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer,
            @NonNull ShapeableImageView ivPresetEffect, @NonNull ImageView ivPresetName,
            @NonNull ImageView ivPresetUse, @NonNull RelativeLayout rlPicture) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivPresetEffect = ivPresetEffect;
        this.ivPresetName = ivPresetName;
        this.ivPresetUse = ivPresetUse;
        this.rlPicture = rlPicture;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Requires a ConstraintLayout root; the cast runs after all five lookups, so other root types
     * throw ClassCastException only then.
     */
    @NonNull
    public static RecycleItemHomeSummerFestivalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups stop at the first miss. If only rl_picture is absent, the first four succeed, id
        // is R.id.rl_picture at the break, and the message names it.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.iv_preset_effect;
            // A view of another class under this id throws ClassCastException here instead of the
            // missing-view error.
            ShapeableImageView ivPresetEffect = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.rl_picture;
            RelativeLayout rlPicture = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPicture == null) {
                break missingId;
            }

            return new RecycleItemHomeSummerFestivalBinding((ConstraintLayout) rootView, clContainer,
                    ivPresetEffect, ivPresetName, ivPresetUse, rlPicture);
        }
        // Only a break reaches this line, so id is the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecycleItemHomeSummerFestivalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view stays detached and gets no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemHomeSummerFestivalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. Attaching is done by
        // addView, so attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.recycle_item_home_summer_festival, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
