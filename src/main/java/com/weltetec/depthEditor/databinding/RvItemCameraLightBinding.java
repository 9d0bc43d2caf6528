/*
 * Binds a LinearLayout row made of an image, a second image with id iv_vip, and a name label.
 * inflate builds it from rv_item_camera_light and calls bind, which resolves the three children in
 * order and keeps them in final fields.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class RvItemCameraLightBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so getRoot hands callers a LinearLayout without a cast.
     */
    private final LinearLayout rootView;

    public final ImageView ivImage;

    public final ImageView ivVip;

    public final TextView tvName;

    private RvItemCameraLightBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.rootView = linearLayout;
        this.ivImage = imageView;
        this.ivVip = imageView2;
        this.tvName = textView;
    }

    @NonNull
    public static RvItemCameraLightBinding bind(@NonNull View view) {
        // Resolution goes iv_image, iv_vip, tvName and stops at the first missing one, so a layout
        // without iv_image reports that id regardless of the other two.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_image);
        if (imageView != null) {
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_vip);
            if (imageView2 != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvName);
                if (textView != null) {
                    // The view passed in must be a LinearLayout, since it is cast here once the
                    // children are found.
                    return new RvItemCameraLightBinding((LinearLayout) view, imageView, imageView2, textView);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvName)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_vip)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_image)));
    }

    @NonNull
    public static RvItemCameraLightBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RvItemCameraLightBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so that the returned view is the row root bind expects. When z
        // is true, the parent, which must then be non-null, receives the row just below.
        View inflate = layoutInflater.inflate(R.layout.rv_item_camera_light, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
