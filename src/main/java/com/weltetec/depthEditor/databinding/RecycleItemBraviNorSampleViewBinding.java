/*
 * Turns an inflated recycle_item_camera_preset_sample_view tree into an object with five typed
 * child references: a ShapeableImageView, two image views, a nested RecyclerView and a text view.
 * The inflate overloads build the tree and end in bind. bind looks the children up in a fixed
 * order, stops at the first one missing and throws with its resource name. A binding exists only
 * once all five lookups have succeeded.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class RecycleItemBraviNorSampleViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final ShapeableImageView ivEffect;
    public final ImageView ivThumb;
    public final ImageView ivVipIcon;
    /**
     * The binding stores this nested list's reference and sets no adapter or layout manager on it.
     */
    public final RecyclerView rvTipList;
    public final AppUIMediumTextView tvName;

    private RecycleItemBraviNorSampleViewBinding(ConstraintLayout rootView, ShapeableImageView ivEffect, ImageView ivThumb, ImageView ivVipIcon, RecyclerView rvTipList, AppUIMediumTextView tvName) {
        this.rootView = rootView;
        this.ivEffect = ivEffect;
        this.ivThumb = ivThumb;
        this.ivVipIcon = ivVipIcon;
        this.rvTipList = rvTipList;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecycleItemBraviNorSampleViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemBraviNorSampleViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is withheld from the inflater, so the parent contributes only layout
        // params. The conditional addView below does the attaching.
        View view = inflater.inflate(R.layout.recycle_item_camera_preset_sample_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecycleItemBraviNorSampleViewBinding bind(View rootView) {
        // The lookup order is iv_effect, iv_thumb, iv_vip_icon, rv_tip_list, tv_name, and i is
        // reassigned before each step. For instance, a missing rv_tip_list leaves i at its id, and
        // tv_name is never searched.
        int i = R.id.iv_effect;
        ShapeableImageView ivEffect = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.iv_effect);
        if (ivEffect != null) {
            i = R.id.iv_thumb;
            ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_thumb);
            if (ivThumb != null) {
                i = R.id.iv_vip_icon;
                ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_vip_icon);
                if (ivVipIcon != null) {
                    i = R.id.rv_tip_list;
                    RecyclerView rvTipList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_tip_list);
                    if (rvTipList != null) {
                        i = R.id.tv_name;
                        AppUIMediumTextView tvName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
                        if (tvName != null) {
                            // The root is cast rather than looked up. A layout whose root is not a
                            // ConstraintLayout therefore ends in ClassCastException here, even
                            // after every child was found.
                            return new RecycleItemBraviNorSampleViewBinding((ConstraintLayout) rootView, ivEffect, ivThumb, ivVipIcon, rvTipList, tvName);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
