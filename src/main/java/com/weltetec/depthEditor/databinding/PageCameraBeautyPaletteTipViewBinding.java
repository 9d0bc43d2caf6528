/*
 * Gives typed access to the views of the page_camera_beauty_palette_tip_view layout. Either
 * inflate overload builds the view tree and passes its root to bind, which finds the image,
 * container and text children by id and builds the binding only when all three exist; otherwise it
 * throws.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCameraBeautyPaletteTipViewBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind casts the given view to RelativeLayout, so a root of
     * any other class throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCamera;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final AppUIRegularTextView tvName;

    /**
     * Private, so the only way in is bind, which has already rejected null for every child.
     */
    private PageCameraBeautyPaletteTipViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCamera,
                                                  @NonNull LinearLayout llContainer, @NonNull AppUIRegularTextView tvName) {
        this.rootView = rootView;
        this.ivCamera = ivCamera;
        this.llContainer = llContainer;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraBeautyPaletteTipViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraBeautyPaletteTipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root, not the parent, and bind
        // gets the right view. Attaching is done separately with addView, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.page_camera_beauty_palette_tip_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCameraBeautyPaletteTipViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ivCamera;
            ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppUIRegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new PageCameraBeautyPaletteTipViewBinding((RelativeLayout) rootView, ivCamera,
                    llContainer, tvName);
        }
        // id still holds the last identifier tried, so if ivCamera is found but ll_container is
        // not, the message carries the resource name of ll_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
