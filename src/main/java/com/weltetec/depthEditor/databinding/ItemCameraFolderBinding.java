/*
 * Gives typed access to the item_camera_folder layout, whose RelativeLayout root also serves as
 * the rlMain field, beside two image views and two text views. The inflate overloads create the
 * layout without attaching it, attach it on request, and hand the root to bind. bind fills the
 * fields in one pass and throws with the resource name of the first required child it cannot find.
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

public final class ItemCameraFolderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final TextView tvCameraName;

    @NonNull
    public final TextView tvPhotoTime;

    /**
     * rootView and rlMain arrive as the same object from bind, so code that changes one changes
     * the other.
     */
    private ItemCameraFolderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackground,
        @NonNull ImageView ivThumb, @NonNull RelativeLayout rlMain, @NonNull TextView tvCameraName,
        @NonNull TextView tvPhotoTime) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivThumb = ivThumb;
        this.rlMain = rlMain;
        this.tvCameraName = tvCameraName;
        this.tvPhotoTime = tvPhotoTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCameraFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params are applied, and the view is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCameraFolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout root, which bind
        // depends on. attachToParent true must come with a non-null parent because addView is
        // called on it directly.
        View root = inflater.inflate(R.layout.item_camera_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCameraFolderBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_background;
            ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            // The layout's root itself is rlMain, so it is taken from rootView with no lookup and
            // no null check. findChildViewById searches below the root and would not match the
            // root's own id.
            RelativeLayout rlMain = (RelativeLayout) rootView;

            id = R.id.tv_camera_name;
            TextView tvCameraName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCameraName == null) {
                break missingId;
            }

            id = R.id.tv_photo_time;
            TextView tvPhotoTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoTime == null) {
                break missingId;
            }

            // Both the first and fourth arguments are the same RelativeLayout; a root of any other
            // type throws ClassCastException at these casts.
            return new ItemCameraFolderBinding((RelativeLayout) rootView, ivBackground, ivThumb,
                rlMain, tvCameraName, tvPhotoTime);
        }
        // id still holds the failed lookup. For example, if tv_camera_name is missing, the message
        // names that entry, and tv_photo_time is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
