/*
 * Wraps layout recycle_item_camera_recipe_tips, whose ConstraintLayout root must contain one text
 * view with id tv_recipe_tips, exposed as a field. Inflation ends in bind, which throws naming
 * that id if it is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemCameraRecipeTipsBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final AppUIRegularTextView tvRecipeTips;

    private RecycleItemCameraRecipeTipsBinding(ConstraintLayout rootView, AppUIRegularTextView tvRecipeTips) {
        this.rootView = rootView;
        this.tvRecipeTips = tvRecipeTips;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecycleItemCameraRecipeTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it directly.
     */
    public static RecycleItemCameraRecipeTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.recycle_item_camera_recipe_tips, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecycleItemCameraRecipeTipsBinding bind(View rootView) {
        // With a single child, i never changes, so any failure message names tv_recipe_tips.
        int i = R.id.tv_recipe_tips;
        AppUIRegularTextView tvRecipeTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_recipe_tips);
        if (tvRecipeTips != null) {
            // The cast assumes a ConstraintLayout root; any other root type throws
            // ClassCastException here.
            return new RecycleItemCameraRecipeTipsBinding((ConstraintLayout) rootView, tvRecipeTips);
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
