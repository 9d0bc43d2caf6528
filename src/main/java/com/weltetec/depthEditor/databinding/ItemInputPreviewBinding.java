/*
 * Exposes the item_input_preview layout as three typed fields under a RelativeLayout root: a
 * delete image, a preview image and a duration text view. The inflate overloads create the view,
 * attach it only when asked, and pass it to bind. bind checks the children in order and builds the
 * binding only when all three exist.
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

public final class ItemInputPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnDelete;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tvVideoDuration;

    private ItemInputPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
        @NonNull ImageView iv, @NonNull TextView tvVideoDuration) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.iv = iv;
        this.tvVideoDuration = tvVideoDuration;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInputPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInputPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the layout root and not the parent.
        // Manual attaching follows, so a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_input_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInputPreviewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // btn_delete is checked first, so it is the one reported whenever it and a later child
            // are both absent.
            id = R.id.btn_delete;
            ImageView btnDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv_video_duration;
            TextView tvVideoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDuration == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new ItemInputPreviewBinding((RelativeLayout) rootView, btnDelete, iv,
                tvVideoDuration);
        }
        // id holds the lookup that broke out. For instance, with btn_delete and iv present but
        // tv_video_duration absent, the message names tv_video_duration.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
