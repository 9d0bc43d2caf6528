/*
 * Binds the home new-resource list item. inflate creates recycle_item_home_new_resource, and bind
 * finds six child views under its root by id, casts each to the class the holder declares, then
 * stores them with the root in final fields. Binding fails with a NullPointerException naming the
 * first id not found, so a returned holder has every field set.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class RecycleItemHomeNewResourceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomPanel;

    @NonNull
    public final ShapeableImageView ivEffect;

    @NonNull
    public final ImageView ivVipLabel;

    @NonNull
    public final AppUIRegularTextView tvDescribe;

    /**
     * tvTitle and tvUseBtn share the AppUISemiBoldTextView type but are separate views, found
     * under different ids.
     */
    @NonNull
    public final AppUISemiBoldTextView tvTitle;

    @NonNull
    public final AppUISemiBoldTextView tvUseBtn;

    private RecycleItemHomeNewResourceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomPanel, @NonNull ShapeableImageView ivEffect,
            @NonNull ImageView ivVipLabel, @NonNull AppUIRegularTextView tvDescribe,
            @NonNull AppUISemiBoldTextView tvTitle, @NonNull AppUISemiBoldTextView tvUseBtn) {
        this.rootView = rootView;
        this.clBottomPanel = clBottomPanel;
        this.ivEffect = ivEffect;
        this.ivVipLabel = ivVipLabel;
        this.tvDescribe = tvDescribe;
        this.tvTitle = tvTitle;
        this.tvUseBtn = tvUseBtn;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Requires a ConstraintLayout root; the cast at the end throws ClassCastException for other
     * types, even after every child is found.
     */
    @NonNull
    public static RecycleItemHomeNewResourceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before searching, so at a break id is the one that failed. For
        // example, if cl_bottom_panel is found but iv_effect is not, the block ends after the
        // second lookup, the message names iv_effect, and the later four are never searched.
        missingId: {
            id = R.id.cl_bottom_panel;
            ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBottomPanel == null) {
                break missingId;
            }

            id = R.id.iv_effect;
            // The result is cast to ShapeableImageView, so a view of another class with this id
            // throws ClassCastException here.
            ShapeableImageView ivEffect = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEffect == null) {
                break missingId;
            }

            id = R.id.iv_vip_label;
            ImageView ivVipLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipLabel == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            AppUIRegularTextView tvDescribe = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_use_btn;
            AppUISemiBoldTextView tvUseBtn = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUseBtn == null) {
                break missingId;
            }

            return new RecycleItemHomeNewResourceBinding((ConstraintLayout) rootView, clBottomPanel,
                    ivEffect, ivVipLabel, tvDescribe, tvTitle, tvUseBtn);
        }
        // Only a break reaches this line; it turns the failing id into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecycleItemHomeNewResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemHomeNewResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, with the parent used only for layout parameters. It is
        // then added with addView when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.recycle_item_home_new_resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
