/*
 * Holds typed references to the views of the item_banner layout: a RelativeLayout root with two
 * image views and one text view. Both inflate overloads end in bind, and a caller that already has
 * an inflated view can call bind directly. bind finds each child by id once and stores it in a
 * final field, so the object keeps no other state and only hands those references back.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class ItemBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final ImageView ivName;

    @NonNull
    public final TextView tvContent;

    /**
     * Private, so an instance exists only after bind has found every required child.
     */
    private ItemBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bannerImage,
        @NonNull ImageView ivName, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.ivName = ivName;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root and not the
        // parent, which bind needs. The parent only supplies layout params, and attaching is done
        // by hand below. Passing attachToParent as true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.banner_image;
            ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.iv_name;
            ImageView ivName = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivName == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast expects the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here, after all three children were found.
            return new ItemBannerBinding((RelativeLayout) rootView, bannerImage, ivName, tvContent);
        }
        // Reached only through a break. If banner_image is found but iv_name is not, id still
        // holds R.id.iv_name, and getResourceName turns it into the package:id/iv_name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
