/*
 * Binds the image view and the semi-bold text view of the rv_item_vip_resource_banner layout to
 * final fields. Inflation goes through bind, which looks up iv_img and then tv_name. It builds the
 * binding only when both are found; otherwise it throws a NullPointerException carrying the
 * resource name of the first absent id.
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

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class RvItemVipResourceBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final AppUISemiBoldTextView tvName;

    private RvItemVipResourceBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivImg, @NonNull AppUISemiBoldTextView tvName) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemVipResourceBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemVipResourceBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, using parent only for layout params, then added by hand when
        // attachToParent is true; in that case parent must be non-null for addView.
        View root = inflater.inflate(R.layout.rv_item_vip_resource_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemVipResourceBannerBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // The break jumps past the return to the throw. id still holds the failing lookup, so a
        // missing tv_name with iv_img present reports tv_name.
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppUISemiBoldTextView tvName = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new RvItemVipResourceBannerBinding((ConstraintLayout) rootView, ivImg, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
