/*
 * Maps the item_camera_flash_introduce layout to typed fields: two RelativeLayout containers, two
 * image views, three text views and a CompareView, under a LinearLayout root. Each inflate call
 * inflates without attaching, adds the view to the parent only on request, then passes the root to
 * bind. bind looks up the eight children in a fixed order and stops at the first one it cannot
 * find. Nothing is built unless every child exists, so each public field is non-null for the whole
 * life of the binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.view.CompareView;

public final class ItemCameraFlashIntroduceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btnUnlock;

    @NonNull
    public final RelativeLayout btnUseNow;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvUse;

    @NonNull
    public final CompareView vCompare;

    private ItemCameraFlashIntroduceBinding(@NonNull LinearLayout rootView,
        @NonNull RelativeLayout btnUnlock, @NonNull RelativeLayout btnUseNow,
        @NonNull ImageView ivCancel, @NonNull ImageView ivThumbnail, @NonNull TextView tvDesc,
        @NonNull TextView tvName, @NonNull TextView tvUse, @NonNull CompareView vCompare) {
        this.rootView = rootView;
        this.btnUnlock = btnUnlock;
        this.btnUseNow = btnUseNow;
        this.ivCancel = ivCancel;
        this.ivThumbnail = ivThumbnail;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvUse = tvUse;
        this.vCompare = vCompare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCameraFlashIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root carries no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCameraFlashIntroduceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so the returned view is the layout root itself. The
        // parent, when given, only shapes the layout params, and addView below does the attaching,
        // so attachToParent set to true with a null parent cannot work.
        View root = inflater.inflate(R.layout.item_camera_flash_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCameraFlashIntroduceBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in this fixed order. When several ids are missing, the first missing one
            // in this order is the one reported.
            id = R.id.btn_unlock;
            RelativeLayout btnUnlock = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnUnlock == null) {
                break missingId;
            }

            id = R.id.btn_use_now;
            RelativeLayout btnUseNow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnUseNow == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_use;
            TextView tvUse = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            id = R.id.v_compare;
            // The cast needs the view with id v_compare to really be a CompareView; a different
            // view type fails with ClassCastException, not with the missing-view error.
            CompareView vCompare = (CompareView) ViewBindings.findChildViewById(rootView, id);
            if (vCompare == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to pass.
            return new ItemCameraFlashIntroduceBinding((LinearLayout) rootView, btnUnlock, btnUseNow,
                ivCancel, ivThumbnail, tvDesc, tvName, tvUse, vCompare);
        }
        // Only a break gets here. id then names the view that was not found, for example
        // R.id.tv_use when the seven lookups before it succeeded, and getResourceName turns it
        // into a readable id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
