/*
 * Binds the views of the rv_item_skin_color_params layout to typed fields so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds eight child views by id, casts each to its declared type and passes them with
 * the root to the private constructor. Every field is final and is set once at construction. If
 * any of the eight ids is absent, bind throws a NullPointerException naming that id, so no binding
 * with a null field is returned.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemSkinColorParamsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clThumb;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivDownloading;

    @NonNull
    public final ImageView ivNone;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final AppUIRegularTextView tvParamsName;

    @NonNull
    public final View vNone;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private RvItemSkinColorParamsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clThumb, @NonNull ImageView ivDownload,
            @NonNull ImageView ivDownloading, @NonNull ImageView ivNone, @NonNull ImageView ivThumb,
            @NonNull ImageView ivVip, @NonNull AppUIRegularTextView tvParamsName,
            @NonNull View vNone) {
        this.rootView = rootView;
        this.clThumb = clThumb;
        this.ivDownload = ivDownload;
        this.ivDownloading = ivDownloading;
        this.ivNone = ivNone;
        this.ivThumb = ivThumb;
        this.ivVip = ivVip;
        this.tvParamsName = tvParamsName;
        this.vNone = vNone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemSkinColorParamsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is created without parent-derived layout
        // params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemSkinColorParamsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even though attachToRoot is false so the inflater can build layout
        // params for the root from the layout's own attributes. Attaching is done separately
        // below, and parent must be non-null whenever attachToParent is true because addView is
        // called on it.
        View root = inflater.inflate(R.layout.rv_item_skin_color_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemSkinColorParamsBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // A break out of this labeled block skips the return and lands on the throw below, with id
        // still holding the lookup that failed. For example, if cl_thumb through iv_none are found
        // but iv_thumb is not, the message names iv_thumb's resource.
        missingId: {
            id = R.id.cl_thumb;
            ConstraintLayout clThumb = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clThumb == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_downloading;
            ImageView ivDownloading = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDownloading == null) {
                break missingId;
            }

            id = R.id.iv_none;
            ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNone == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tv_params_name;
            AppUIRegularTextView tvParamsName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvParamsName == null) {
                break missingId;
            }

            id = R.id.v_none;
            View vNone = ViewBindings.findChildViewById(rootView, id);
            if (vNone == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a layout whose top view is
            // another type fails with ClassCastException, and only after all eight lookups
            // succeed.
            return new RvItemSkinColorParamsBinding((ConstraintLayout) rootView, clThumb,
                    ivDownload, ivDownloading, ivNone, ivThumb, ivVip, tvParamsName, vNone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
