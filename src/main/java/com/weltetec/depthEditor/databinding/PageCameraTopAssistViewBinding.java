/*
 * Gives direct references to the views of the layout page_camera_top_assist_view. Its fifteen
 * named children include two SoundChannelView instances of this app's own class, along with linear
 * and relative layouts, a HorizontalScrollView and several text views. Both inflate methods build
 * the tree and pass its root to bind, which searches the root's descendants for each id in field
 * order. bind breaks out at the first absent id. On success, the private constructor stores the
 * ConstraintLayout root and every child in final fields for direct access.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.SoundChannelView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

/**
 * An instance holds references only and does not follow later changes to the tree. If one of these
 * views is removed, its field still points at the detached view.
 */
public final class PageCameraTopAssistViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFold;

    @NonNull
    public final ImageView ivUnfold;

    /**
     * leftChannel and rightChannel belong to a class defined in this app. bind's casts pass only
     * if the layout declares exactly that class, or a subclass, under these two ids.
     */
    @NonNull
    public final SoundChannelView leftChannel;

    @NonNull
    public final LinearLayout llLeftChannel;

    @NonNull
    public final LinearLayout llParams;

    @NonNull
    public final LinearLayout llRightChannel;

    @NonNull
    public final SoundChannelView rightChannel;

    @NonNull
    public final RelativeLayout rlAssistView;

    @NonNull
    public final RelativeLayout rlDelete;

    @NonNull
    public final RelativeLayout rlHide;

    /**
     * A HorizontalScrollView holds a single direct child. Views nested beneath it are still found
     * by bind, because the lookup descends through every level of the tree.
     */
    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final AppUIMediumTextView tvBattery;

    @NonNull
    public final AppUIMediumTextView tvFps;

    @NonNull
    public final AppUIMediumTextView tvNoPermission;

    @NonNull
    public final AppUIMediumTextView tvRam;

    /**
     * Only bind calls this, and only after all fifteen children passed their null checks.
     */
    private PageCameraTopAssistViewBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView ivFold, @NonNull final ImageView ivUnfold,
            @NonNull final SoundChannelView leftChannel,
            @NonNull final LinearLayout llLeftChannel, @NonNull final LinearLayout llParams,
            @NonNull final LinearLayout llRightChannel,
            @NonNull final SoundChannelView rightChannel,
            @NonNull final RelativeLayout rlAssistView, @NonNull final RelativeLayout rlDelete,
            @NonNull final RelativeLayout rlHide, @NonNull final HorizontalScrollView scrollView,
            @NonNull final AppUIMediumTextView tvBattery, @NonNull final AppUIMediumTextView tvFps,
            @NonNull final AppUIMediumTextView tvNoPermission,
            @NonNull final AppUIMediumTextView tvRam) {
        this.rootView = rootView;
        this.ivFold = ivFold;
        this.ivUnfold = ivUnfold;
        this.leftChannel = leftChannel;
        this.llLeftChannel = llLeftChannel;
        this.llParams = llParams;
        this.llRightChannel = llRightChannel;
        this.rightChannel = rightChannel;
        this.rlAssistView = rlAssistView;
        this.rlDelete = rlDelete;
        this.rlHide = rlHide;
        this.scrollView = scrollView;
        this.tvBattery = tvBattery;
        this.tvFps = tvFps;
        this.tvNoPermission = tvNoPermission;
        this.tvRam = tvRam;
    }

    /**
     * Returns the same ConstraintLayout every call. Code that attaches this view elsewhere must
     * first remove it from any current parent.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCameraTopAssistViewBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // Passing a null parent and false means the caller must attach the returned root, and the
        // root's layout-file width and height are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCameraTopAssistViewBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The parent is used only to build LayoutParams for the root. Attaching is done separately
        // below, so the return value is always the layout's own root.
        final View root = inflater.inflate(R.layout.page_camera_top_assist_view, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this call throws
            // NullPointerException. The root stays attached even if the following bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ViewGroup whose descendants carry all fifteen ids. Any other view makes
     * the first lookup return null, so iv_fold would be reported missing.
     */
    @NonNull
    public static PageCameraTopAssistViewBinding bind(@NonNull final View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_fold;
            final ImageView ivFold = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFold == null) {
                break missingId;
            }

            id = R.id.iv_unfold;
            final ImageView ivUnfold = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUnfold == null) {
                break missingId;
            }

            // The ids leftChannel and rightChannel are camelCase in the resources, unlike the
            // rest. If either id is renamed in the layout, its lookup here must change with it.
            id = R.id.leftChannel;
            final SoundChannelView leftChannel = (SoundChannelView) ViewBindings.findChildViewById(rootView, id);
            if (leftChannel == null) {
                break missingId;
            }

            id = R.id.ll_left_channel;
            final LinearLayout llLeftChannel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLeftChannel == null) {
                break missingId;
            }

            id = R.id.ll_params;
            final LinearLayout llParams = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llParams == null) {
                break missingId;
            }

            id = R.id.ll_right_channel;
            final LinearLayout llRightChannel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRightChannel == null) {
                break missingId;
            }

            id = R.id.rightChannel;
            final SoundChannelView rightChannel = (SoundChannelView) ViewBindings.findChildViewById(rootView, id);
            if (rightChannel == null) {
                break missingId;
            }

            id = R.id.rl_assist_view;
            final RelativeLayout rlAssistView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAssistView == null) {
                break missingId;
            }

            id = R.id.rl_delete;
            final RelativeLayout rlDelete = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlDelete == null) {
                break missingId;
            }

            id = R.id.rl_hide;
            final RelativeLayout rlHide = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlHide == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            // The cast accepts only a HorizontalScrollView or a subclass under scroll_view; any
            // other class throws ClassCastException.
            final HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_battery;
            final AppUIMediumTextView tvBattery = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBattery == null) {
                break missingId;
            }

            id = R.id.tv_fps;
            final AppUIMediumTextView tvFps = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFps == null) {
                break missingId;
            }

            id = R.id.tv_no_permission;
            final AppUIMediumTextView tvNoPermission = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoPermission == null) {
                break missingId;
            }

            id = R.id.tv_ram;
            final AppUIMediumTextView tvRam = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRam == null) {
                break missingId;
            }

            // All fifteen lookups have succeeded here. The root cast runs last, so a missing child
            // is always reported ahead of a wrong root class.
            return new PageCameraTopAssistViewBinding((ConstraintLayout) rootView, ivFold,
                    ivUnfold, leftChannel, llLeftChannel, llParams, llRightChannel, rightChannel,
                    rlAssistView, rlDelete, rlHide, scrollView, tvBattery, tvFps, tvNoPermission,
                    tvRam);
        }
        // id holds the first failing lookup. For example, if ll_params and tv_ram were both
        // absent, only ll_params would be named, because it is looked up earlier.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
