/*
 * Binds the recycle_item_edit_tutorial_item layout to typed fields: four image views, a text view
 * and a VideoTextureView under a FrameLayout root. bind searches for each one by ID in a fixed
 * order. It either returns a binding with all six set or throws naming the first one missing.
 * inflate inflates the layout, optionally adds it to a parent, and passes the root to bind; the
 * binding only stores references and starts no playback or loading itself.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.widget.VideoTextureView;

public final class RecycleItemEditTutorialItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView ivDownload;

    public final ImageView ivLoading;

    public final ImageView ivPlay;

    public final ImageView ivThumbnail;

    public final AppUIRegularTextView tvContent;

    /**
     * Looked up by the videoView ID and cast to VideoTextureView, so a different view type under
     * that ID makes bind fail with ClassCastException.
     */
    public final VideoTextureView videoView;

    /**
     * Private and reached only from bind, after all six lookups returned non-null; the four
     * ImageView parameters share a type, so their order must match the field assignments below.
     */
    private RecycleItemEditTutorialItemBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, AppUIRegularTextView appUIRegularTextView, VideoTextureView videoTextureView) {
        this.rootView = frameLayout;
        this.ivDownload = imageView;
        this.ivLoading = imageView2;
        this.ivPlay = imageView3;
        this.ivThumbnail = imageView4;
        this.tvContent = appUIRegularTextView;
        this.videoView = videoTextureView;
    }

    public static RecycleItemEditTutorialItemBinding bind(View view) {
        // i is updated before each search, so the ID reported is the one that failed; with
        // videoView missing and the rest present, the message names videoView.
        int i = R.id.ivDownload;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDownload);
        if (imageView != null) {
            i = R.id.ivLoading;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLoading);
            if (imageView2 != null) {
                i = R.id.ivPlay;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPlay);
                if (imageView3 != null) {
                    i = R.id.ivThumbnail;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivThumbnail);
                    if (imageView4 != null) {
                        i = R.id.tvContent;
                        AppUIRegularTextView appUIRegularTextView = (AppUIRegularTextView) ViewBindings.findChildViewById(view, R.id.tvContent);
                        if (appUIRegularTextView != null) {
                            i = R.id.videoView;
                            VideoTextureView videoTextureView = (VideoTextureView) ViewBindings.findChildViewById(view, R.id.videoView);
                            if (videoTextureView != null) {
                                return new RecycleItemEditTutorialItemBinding((FrameLayout) view, imageView, imageView2, imageView3, imageView4, appUIRegularTextView, videoTextureView);
                            }
                        }
                    }
                }
            }
        }
        // A NullPointerException is thrown instead of returning null, so callers get either a
        // complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RecycleItemEditTutorialItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RecycleItemEditTutorialItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.recycle_item_edit_tutorial_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override 
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
