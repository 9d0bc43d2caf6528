/*
 * Wraps a list-item view tree inflated from layout recycle_item_camera_preset and exposes six of
 * its children as typed final fields. Either inflate overload builds the tree and hands it to
 * bind. bind can also be called directly on a view inflated elsewhere. It resolves each child once
 * and throws, naming the first id it cannot find. A constructed binding holds only these
 * references and no other state.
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

public final class RecycleItemBraviNorBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final ConstraintLayout clContainerThumb;
    public final ImageView ivIconDownload;
    public final ImageView ivIconDownloading;
    public final ImageView ivThumb;
    public final ImageView ivVip;
    public final AppUIRegularTextView tvName;

    /**
     * Only bind calls this, and only after every lookup returned non-null, so no field of a
     * constructed binding is null.
     */
    private RecycleItemBraviNorBinding(ConstraintLayout rootView, ConstraintLayout clContainerThumb, ImageView ivIconDownload, ImageView ivIconDownloading, ImageView ivThumb, ImageView ivVip, AppUIRegularTextView tvName) {
        this.rootView = rootView;
        this.clContainerThumb = clContainerThumb;
        this.ivIconDownload = ivIconDownload;
        this.ivIconDownloading = ivIconDownloading;
        this.ivThumb = ivThumb;
        this.ivVip = ivVip;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecycleItemBraviNorBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // layout_ attributes take no effect here.
        return inflate(inflater, null, false);
    }

    public static RecycleItemBraviNorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater's attach flag is forced false, so the parent only shapes layout params.
        // Attaching happens in the explicit addView below, which throws NullPointerException when
        // attachToParent is true and parent is null.
        View view = inflater.inflate(R.layout.recycle_item_camera_preset, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecycleItemBraviNorBinding bind(View rootView) {
        // i is reassigned before each lookup, so on failure it names the view that was missing.
        // For example, if iv_thumb is absent, the first three checks pass, i holds iv_thumb's id,
        // and the iv_vip and tv_name lookups never run.
        int i = R.id.cl_container_thumb;
        ConstraintLayout cl_container_thumb = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_container_thumb);
        if (cl_container_thumb != null) {
            i = R.id.iv_icon_download;
            ImageView ivIconDownload = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon_download);
            if (ivIconDownload != null) {
                i = R.id.iv_icon_downloading;
                ImageView ivIconDownloading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon_downloading);
                if (ivIconDownloading != null) {
                    i = R.id.iv_thumb;
                    ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_thumb);
                    if (ivThumb != null) {
                        i = R.id.iv_vip;
                        ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_vip);
                        if (ivVip != null) {
                            i = R.id.tv_name;
                            AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
                            if (tvName != null) {
                                return new RecycleItemBraviNorBinding((ConstraintLayout) rootView, cl_container_thumb, ivIconDownload, ivIconDownloading, ivThumb, ivVip, tvName);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry form, so the message names the view by its
        // readable id rather than a raw integer.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
