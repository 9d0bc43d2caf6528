/*
 * Gives typed access to the camera icon, dot icon and name label of one palette row. A row comes
 * either from inflate, which builds the layout and passes its root to bind, or from bind alone on
 * a view inflated elsewhere. Bind resolves each child once and stores it in a final field, so the
 * fields stay fixed for the life of the object.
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
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class RvItemCameraBeautyPaletteBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivCamera;

    public final ImageView ivDot;

    public final AppUISemiBoldTextView tvName;

    private RvItemCameraBeautyPaletteBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, AppUISemiBoldTextView appUISemiBoldTextView) {
        this.rootView = relativeLayout;
        this.ivCamera = imageView;
        this.ivDot = imageView2;
        this.tvName = appUISemiBoldTextView;
    }

    @NonNull
    public static RvItemCameraBeautyPaletteBinding bind(@NonNull View view) {
        // Lookups run camera icon, then dot, then name, and the first absent child ends the chain.
        // A row missing both iv_dot and tvName reports only iv_dot, in a message of the form
        // Missing required view with ID: followed by the package-qualified name of that id.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_camera);
        if (imageView != null) {
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_dot);
            if (imageView2 != null) {
                AppUISemiBoldTextView appUISemiBoldTextView = (AppUISemiBoldTextView) ViewBindings.findChildViewById(view, R.id.tvName);
                if (appUISemiBoldTextView != null) {
                    // The root is cast without a check, so it must be a RelativeLayout or a
                    // ClassCastException follows.
                    return new RvItemCameraBeautyPaletteBinding((RelativeLayout) view, imageView, imageView2, appUISemiBoldTextView);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvName)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_dot)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_camera)));
    }

    @NonNull
    public static RvItemCameraBeautyPaletteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RvItemCameraBeautyPaletteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.rv_item_camera_beauty_palette, viewGroup, false);
        // With z true the parent must not be null, since addView is called on it.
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
