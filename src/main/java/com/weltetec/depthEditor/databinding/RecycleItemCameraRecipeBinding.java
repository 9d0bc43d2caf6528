/*
 * Gives typed access to layout recycle_item_camera_recipe: a thumbnail container, a delete icon, a
 * thumbnail image and a name text view under a ConstraintLayout root. bind looks the four children
 * up in that order and builds the immutable binding only when all are present. Otherwise it
 * throws, naming the first missing id. Both inflate overloads reduce to bind after optional
 * attachment to a parent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemCameraRecipeBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final ConstraintLayout clContainerThumb;
    public final ImageView ivDelete;
    public final ImageView ivThumb;
    public final AppUIRegularTextView tvName;

    /**
     * The constructor is private, so bind, with its non-null checks, is the only way to get an
     * instance.
     */
    private RecycleItemCameraRecipeBinding(ConstraintLayout rootView, ConstraintLayout clContainerThumb, ImageView ivDelete, ImageView ivThumb, AppUIRegularTextView tvName) {
        this.rootView = rootView;
        this.clContainerThumb = clContainerThumb;
        this.ivDelete = ivDelete;
        this.ivThumb = ivThumb;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecycleItemCameraRecipeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemCameraRecipeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false gives the root the parent's layout params
        // without adding it. addView follows only when attachToParent asks for it.
        View view = inflater.inflate(R.layout.recycle_item_camera_recipe, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecycleItemCameraRecipeBinding bind(View rootView) {
        // Each assignment to i precedes its lookup. For example, if cl_container_thumb was found
        // but iv_delete was not, the exception names iv_delete.
        int i = R.id.cl_container_thumb;
        ConstraintLayout cl_container_thumb = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_container_thumb);
        if (cl_container_thumb != null) {
            i = R.id.iv_delete;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_delete);
            if (ivDelete != null) {
                i = R.id.iv_thumb;
                ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_thumb);
                if (ivThumb != null) {
                    i = R.id.tv_name;
                    AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
                    if (tvName != null) {
                        return new RecycleItemCameraRecipeBinding((ConstraintLayout) rootView, cl_container_thumb, ivDelete, ivThumb, tvName);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
