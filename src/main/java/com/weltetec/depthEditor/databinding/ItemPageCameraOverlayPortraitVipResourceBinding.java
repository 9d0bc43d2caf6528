/*
 * Maps the item_page_camera_overlay_portrait_vip_resource layout to a camera image, a
 * ShapeableImageView icon and an AppUIRegularTextView title under a LinearLayout root. The inflate
 * overloads inflate without attaching, add the view to a parent on request, and call bind. bind
 * resolves the three children in order and throws naming the first one it cannot find. A returned
 * binding therefore always has every field set.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ItemPageCameraOverlayPortraitVipResourceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCamera;

    @NonNull
    public final ShapeableImageView ivVipResourceIcon;

    @NonNull
    public final AppUIRegularTextView tvVipResourceTitle;

    private ItemPageCameraOverlayPortraitVipResourceBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivCamera, @NonNull ShapeableImageView ivVipResourceIcon,
        @NonNull AppUIRegularTextView tvVipResourceTitle) {
        this.rootView = rootView;
        this.ivCamera = ivCamera;
        this.ivVipResourceIcon = ivVipResourceIcon;
        this.tvVipResourceTitle = tvVipResourceTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPageCameraOverlayPortraitVipResourceBinding inflate(
        @NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPageCameraOverlayPortraitVipResourceBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root because attachToRoot is false. The parent only
        // shapes layout params, and a true attachToParent with a null parent fails when addView is
        // called.
        View root = inflater.inflate(R.layout.item_page_camera_overlay_portrait_vip_resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPageCameraOverlayPortraitVipResourceBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_camera;
            ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.iv_vip_resource_icon;
            // The view must be a ShapeableImageView, a subtype of ImageView, so a plain ImageView
            // with this id throws ClassCastException.
            ShapeableImageView ivVipResourceIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipResourceIcon == null) {
                break missingId;
            }

            id = R.id.tv_vip_resource_title;
            AppUIRegularTextView tvVipResourceTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipResourceTitle == null) {
                break missingId;
            }

            // The root cast requires the layout to start with a LinearLayout.
            return new ItemPageCameraOverlayPortraitVipResourceBinding((LinearLayout) rootView,
                ivCamera, ivVipResourceIcon, tvVipResourceTitle);
        }
        // id keeps the failed lookup. For example, if iv_camera is found but iv_vip_resource_icon
        // is not, the message names iv_vip_resource_icon and the title is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
