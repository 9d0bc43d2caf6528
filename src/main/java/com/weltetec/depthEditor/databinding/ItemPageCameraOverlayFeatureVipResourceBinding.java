/*
 * Binds the item_page_camera_overlay_feature_vip_resource layout, a LinearLayout root with an icon
 * image and an AppUIRegularTextView title, to two final fields. Both inflate overloads inflate
 * without attaching, optionally add the view to a parent, and hand the root to bind. bind returns
 * a full binding or throws with the resource name of the first missing child.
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

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ItemPageCameraOverlayFeatureVipResourceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivVipResourceIcon;

    @NonNull
    public final AppUIRegularTextView tvVipResourceTitle;

    private ItemPageCameraOverlayFeatureVipResourceBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivVipResourceIcon, @NonNull AppUIRegularTextView tvVipResourceTitle) {
        this.rootView = rootView;
        this.ivVipResourceIcon = ivVipResourceIcon;
        this.tvVipResourceTitle = tvVipResourceTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPageCameraOverlayFeatureVipResourceBinding inflate(
        @NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPageCameraOverlayFeatureVipResourceBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects. A
        // true attachToParent depends on the parent being non-null, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.item_page_camera_overlay_feature_vip_resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPageCameraOverlayFeatureVipResourceBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_vip_resource_icon;
            ImageView ivVipResourceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipResourceIcon == null) {
                break missingId;
            }

            id = R.id.tv_vip_resource_title;
            // Only an AppUIRegularTextView may carry tv_vip_resource_title here; another view type
            // throws ClassCastException.
            AppUIRegularTextView tvVipResourceTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVipResourceTitle == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout for this cast to succeed.
            return new ItemPageCameraOverlayFeatureVipResourceBinding((LinearLayout) rootView,
                ivVipResourceIcon, tvVipResourceTitle);
        }
        // Only a break reaches this point. id is iv_vip_resource_icon if the icon was absent,
        // otherwise tv_vip_resource_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
