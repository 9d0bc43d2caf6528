/*
 * Binds the activity_edit_tuorial_show layout to typed fields, including a SurfaceView, under a
 * settings-package PageRootViewGroup root. Both inflate overloads end in bind. bind finds seven
 * required children below the root, in order, and builds the object only when each one exists.
 * Otherwise it throws with the name of the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.setting.PageRootViewGroup;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityEditTuorialShowBinding implements ViewBinding {
    /**
     * Exposed by getRoot as the settings-package PageRootViewGroup, so callers avoid a cast.
     */
    private final PageRootViewGroup rootView;

    public final ImageView ivBack;

    public final ImageView ivDownloadLoading;

    public final ImageView ivPreview;

    public final RelativeLayout rlContainer;

    public final RelativeLayout rlTopBar;

    /**
     * Typed as SurfaceView, so bind's cast requires a SurfaceView or subclass under sf_video.
     */
    public final SurfaceView sfVideo;

    public final AppUIRegularTextView tvTitle;

    private ActivityEditTuorialShowBinding(PageRootViewGroup rootView,
                                           ImageView ivBack,
                                           ImageView ivDownloadLoading,
                                           ImageView ivPreview,
                                           RelativeLayout rlContainer,
                                           RelativeLayout rlTopBar,
                                           SurfaceView sfVideo,
                                           AppUIRegularTextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivDownloadLoading = ivDownloadLoading;
        this.ivPreview = ivPreview;
        this.rlContainer = rlContainer;
        this.rlTopBar = rlTopBar;
        this.sfVideo = sfVideo;
        this.tvTitle = tvTitle;
    }

    @Override
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attach, so the caller receives a detached root.
     */
    public static ActivityEditTuorialShowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditTuorialShowBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent,
                                                         boolean attachToParent) {
        // Parent shapes the layout params, while adding to it is left to the addView below. A true
        // attachToParent with a null parent cannot succeed.
        View root = inflater.inflate(R.layout.activity_edit_tuorial_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditTuorialShowBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one jumps to the error below.
        int id;
        // A failed lookup breaks out of this block with id still naming that child, and the
        // success path returns from inside the block.
        missingId:
        {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_download_loading;
            ImageView ivDownloadLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadLoading == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            // The lookup succeeds only when a view with this id exists below the root. A view of
            // another class then fails at the cast rather than at the null check.
            id = R.id.sf_video;
            SurfaceView sfVideo = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
            if (sfVideo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to PageRootViewGroup. A different root type throws
            // ClassCastException here, after all children were found.
            return new ActivityEditTuorialShowBinding((PageRootViewGroup) rootView, ivBack,
                    ivDownloadLoading, ivPreview, rlContainer, rlTopBar, sfVideo, tvTitle);
        }
        // For example, if the lookups up to rl_top_bar succeed and sf_video is absent, id holds
        // R.id.sf_video and the message shows its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
