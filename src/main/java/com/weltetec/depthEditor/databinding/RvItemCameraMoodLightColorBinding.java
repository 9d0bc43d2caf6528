/*
 * Binds a row of two image views, iv_color and iv_selected, under a RelativeLayout root. inflate
 * creates it and delegates to bind; bind requires both children and throws naming the first absent
 * id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class RvItemCameraMoodLightColorBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivColor;

    public final ImageView ivSelected;

    private RvItemCameraMoodLightColorBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2) {
        this.rootView = relativeLayout;
        this.ivColor = imageView;
        this.ivSelected = imageView2;
    }

    @NonNull
    public static RvItemCameraMoodLightColorBinding bind(@NonNull View view) {
        // If iv_color is missing, the check for iv_selected never runs, so the message names
        // iv_color in that case.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_color);
        if (imageView != null) {
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_selected);
            if (imageView2 != null) {
                // With both children found, the root is cast to RelativeLayout, which fails with
                // ClassCastException for any other root type.
                return new RvItemCameraMoodLightColorBinding((RelativeLayout) view, imageView, imageView2);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_selected)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_color)));
    }

    @NonNull
    public static RvItemCameraMoodLightColorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is passed, so layout parameters declared on the root element are not turned
        // into LayoutParams and the view is returned unattached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RvItemCameraMoodLightColorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.rv_item_camera_mood_light_color, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
