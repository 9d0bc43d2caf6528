/*
 * Wraps the item_detect layout, a RelativeLayout root holding two image views, in an object with
 * typed fields. The inflate overloads create the view without attaching it, attach on request, and
 * delegate to bind, which finds both children or throws naming the missing one.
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

import com.weltetec.depthEditor.R;

public final class ItemDetectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivSelected;

    private ItemDetectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
        @NonNull ImageView ivSelected) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetectBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the returned view is the layout root. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_detect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetectBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // iv_image is looked up first, so if both ids are absent, iv_image is the one
            // reported.
            id = R.id.iv_image;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ItemDetectBinding((RelativeLayout) rootView, ivImage, ivSelected);
        }
        // Only a break reaches this point. id holds the failed lookup, for example
        // R.id.iv_selected when iv_image was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
