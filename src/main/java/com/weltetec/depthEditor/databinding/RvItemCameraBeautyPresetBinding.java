/*
 * Binds a preset row made of six image views, one of them a ShapeableImageView, plus a text label.
 * inflate builds the row from its layout and delegates to bind, and bind may also be called
 * directly on a row created elsewhere. Every child is required, so once bind returns, all fields
 * are non-null and final and callers may read them without checks.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;

public final class RvItemCameraBeautyPresetBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivCamera;

    /**
     * Declared as ShapeableImageView, so the view with id iv_image must be that class or a
     * subclass, otherwise the cast in bind fails.
     */
    public final ShapeableImageView ivImage;

    public final ImageView ivNone;

    public final ImageView ivSelected;

    public final ImageView ivVip;

    public final ImageView newTag;

    public final TextView tvName;

    private RvItemCameraBeautyPresetBinding(RelativeLayout relativeLayout, ImageView imageView, ShapeableImageView shapeableImageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, TextView textView) {
        this.rootView = relativeLayout;
        this.ivCamera = imageView;
        this.ivImage = shapeableImageView;
        this.ivNone = imageView2;
        this.ivSelected = imageView3;
        this.ivVip = imageView4;
        this.newTag = imageView5;
        this.tvName = textView;
    }

    @NonNull
    public static RvItemCameraBeautyPresetBinding bind(@NonNull View view) {
        // The seven lookups are nested so that each runs only after the previous one succeeded.
        // The first null one in the order iv_camera, iv_image, iv_none, iv_selected, iv_vip,
        // new_tag, tvName is the one named in the NullPointerException, and later children are
        // never examined.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_camera);
        if (imageView != null) {
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_image);
            if (shapeableImageView != null) {
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_none);
                if (imageView2 != null) {
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_selected);
                    if (imageView3 != null) {
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_vip);
                        if (imageView4 != null) {
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.new_tag);
                            if (imageView5 != null) {
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvName);
                                if (textView != null) {
                                    // The root is cast to RelativeLayout only here, so a wrong
                                    // root type surfaces after all seven children were found
                                    // rather than before.
                                    return new RvItemCameraBeautyPresetBinding((RelativeLayout) view, imageView, shapeableImageView, imageView2, imageView3, imageView4, imageView5, textView);
                                }
                                // getResourceName turns the numeric id back into its
                                // package:id/name form, which is what makes the message readable.
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvName)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.new_tag)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_vip)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_selected)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_none)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_image)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_camera)));
    }

    @NonNull
    public static RvItemCameraBeautyPresetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent-specific layout parameters and is
        // left detached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RvItemCameraBeautyPresetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is always false in the inflater call and the caller's z is honoured separately
        // below. This way bind receives the row's own root rather than the parent, which the
        // inflater returns when it attaches.
        View inflate = layoutInflater.inflate(R.layout.rv_item_camera_beauty_preset, viewGroup, false);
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
