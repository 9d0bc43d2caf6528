/*
 * Holds typed references to the nine required children of a dialog layout whose root is a
 * RelativeLayout. inflate builds the tree from
 * R.layout.page_home_start_download_depth_model_dialog_view, adds it to a parent only when asked,
 * and passes the root to bind. bind looks up each child by id in a fixed order. It either returns
 * an instance through the private constructor or throws, naming the first id it could not find. An
 * instance keeps no state beyond these final references.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

/**
 * Every field is final and set only in the private constructor, so a binding keeps the views it
 * was bound with. No instance exists unless bind found all nine children.
 */
public final class PageHomeStartDownloadDepthModelDialogViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar downloadProgress;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final RelativeLayout rlBanner;

    @NonNull
    public final RelativeLayout rlBottomTips;

    @NonNull
    public final AppUIMediumTextView tvCancel;

    @NonNull
    public final AppUIMediumTextView tvConfirm;

    @NonNull
    public final AppUIMediumTextView tvProgress;

    private PageHomeStartDownloadDepthModelDialogViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar downloadProgress, @NonNull ImageView ivBack,
            @NonNull ImageView ivBanner, @NonNull LinearLayout llProgress,
            @NonNull RelativeLayout rlBanner, @NonNull RelativeLayout rlBottomTips,
            @NonNull AppUIMediumTextView tvCancel, @NonNull AppUIMediumTextView tvConfirm,
            @NonNull AppUIMediumTextView tvProgress) {
        this.rootView = rootView;
        this.downloadProgress = downloadProgress;
        this.ivBack = ivBack;
        this.ivBanner = ivBanner;
        this.llProgress = llProgress;
        this.rlBanner = rlBanner;
        this.rlBottomTips = rlBottomTips;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvProgress = tvProgress;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, the class bind casts
     * the root to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * parent goes to the inflater with attachToRoot false, so it only supplies layout parameters
     * for the root, and attaching is left to addView afterwards. Passing attachToParent as true
     * needs a non-null parent, because addView is then called on it.
     */
    @NonNull
    public static PageHomeStartDownloadDepthModelDialogViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_home_start_download_depth_model_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Same as the three-argument form with no parent. The root gets no layout parameters from a
     * container and stays detached.
     */
    @NonNull
    public static PageHomeStartDownloadDepthModelDialogViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root itself must be a RelativeLayout. Otherwise the cast when building the instance
     * fails with ClassCastException, and that happens only after all nine lookups succeed. A child
     * found under the right id but of another class also fails its own cast, rather than reaching
     * the missing-view error.
     */
    @NonNull
    public static PageHomeStartDownloadDepthModelDialogViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.download_progress;
            ProgressBar downloadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_banner;
            ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.ll_progress;
            LinearLayout llProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.rl_banner;
            RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            id = R.id.rl_bottom_tips;
            RelativeLayout rlBottomTips = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottomTips == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            AppUIMediumTextView tvCancel = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppUIMediumTextView tvConfirm = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            AppUIMediumTextView tvProgress = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            return new PageHomeStartDownloadDepthModelDialogViewBinding((RelativeLayout) rootView,
                    downloadProgress, ivBack, ivBanner, llProgress, rlBanner, rlBottomTips, tvCancel,
                    tvConfirm, tvProgress);
        }
        // Reached only through a break, so id holds the first absent id in lookup order. With both
        // iv_back and tv_cancel missing, the scan stops at iv_back, and only that name appears, in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
