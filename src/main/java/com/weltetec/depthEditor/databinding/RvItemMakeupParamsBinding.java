/*
 * Wraps a parameter-item layout whose ConstraintLayout root holds eight required children, mostly
 * images plus a label and a thumbnail container. The inflate overloads create the tree and
 * delegate to bind, the only place that validates it. The returned holder exposes each child as a
 * public final field, so the references stay fixed for the life of the holder.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemMakeupParamsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout clThumb;

    public final ImageView ivDownload;

    public final ImageView ivDownloading;

    public final ImageView ivNone;

    public final ImageView ivThumb;

    public final ImageView ivVip;

    public final AppUIRegularTextView tvParamsName;

    /**
     * Kept as a plain View because bind assigns the lookup result without a cast, so any view type
     * with this id is accepted.
     */
    public final View vNone;

    private RvItemMakeupParamsBinding(ConstraintLayout rootView, ConstraintLayout clThumb,
            ImageView ivDownload, ImageView ivDownloading, ImageView ivNone, ImageView ivThumb,
            ImageView ivVip, AppUIRegularTextView tvParamsName, View vNone) {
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
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RvItemMakeupParamsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RvItemMakeupParamsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The attach flag is false here; attachment is handled just below, so bind sees the item
        // root whether or not a parent is given.
        View root = inflater.inflate(R.layout.rv_item_makeup_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RvItemMakeupParamsBinding bind(View rootView) {
        int id;
        // Children are checked in declaration order, clThumb first and vNone last, and each step
        // records id before searching so an early break carries the id that failed. For example,
        // if only ivVip is absent, the five lookups before it succeed and the block exits with id
        // equal to R.id.ivVip.
        missingId: {
            id = R.id.clThumb;
            ConstraintLayout clThumb = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clThumb == null) {
                break missingId;
            }

            id = R.id.ivDownload;
            ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.ivDownloading;
            ImageView ivDownloading = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDownloading == null) {
                break missingId;
            }

            id = R.id.ivNone;
            ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNone == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tvParamsName;
            AppUIRegularTextView tvParamsName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvParamsName == null) {
                break missingId;
            }

            id = R.id.vNone;
            // No cast is applied to this result, unlike the other seven, so only its presence is
            // required.
            View vNone = ViewBindings.findChildViewById(rootView, id);
            if (vNone == null) {
                break missingId;
            }

            return new RvItemMakeupParamsBinding((ConstraintLayout) rootView, clThumb, ivDownload,
                    ivDownloading, ivNone, ivThumb, ivVip, tvParamsName, vNone);
        }
        // Reached only through a break, so id always holds the first child that could not be
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
