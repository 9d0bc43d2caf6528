/*
 * Binds the views of the page_camera_album_preview_view layout to typed final fields, so callers
 * reach each child without repeated lookups. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated tree to bind. Both paths end in bind, which
 * looks up every required child by id, casts it to its declared widget type and passes them all to
 * the private constructor. A binding therefore exists only when every listed child was found, and
 * its fields never change afterwards. The root must be a ConstraintLayout, and it doubles as
 * clMain.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.QuickEditGradientView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * Holds one reference per required child of the layout. The constructor is private, so every
 * instance comes from bind and has passed all of its lookups.
 */
public final class PageCameraAlbumPreviewViewBinding implements ViewBinding {
    /**
     * The view the tree was bound from, returned by getRoot. It is the same object as clMain,
     * because bind passes the root for both.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout clContainer;
    /**
     * Not looked up by id: bind fills it with the root view itself, so it aliases rootView rather
     * than naming a separate child.
     */
    public final ConstraintLayout clMain;
    public final ConstraintLayout clQuickEdit;
    public final ConstraintLayout clTop;
    public final FrameLayout flLoading;
    public final ImageView ivAlbum;
    public final ImageView ivBack;
    public final ImageView ivCameraWatermark;
    public final ImageView ivDelete;
    public final ImageView ivHd;
    public final ImageView ivNext;
    public final ImageView ivPlay;
    public final ImageView ivSave;
    public final ImageView ivSaveVipIcon;
    public final ImageView ivShoot;
    public final ImageView ivToEdit;
    public final ImageView ivVip;
    public final LinearLayout llBottomFunction;
    public final LinearLayout llLiveInfo;
    /**
     * Typed as ConstraintLayout, matching the cast in bind, so callers must treat it as one
     * whatever its prefix suggests.
     */
    public final ConstraintLayout rlBottomBar;
    public final RelativeLayout rlControl;
    public final RelativeLayout rlMdDetail;
    public final SeekBar seekBarProgress;
    public final AppUISemiBoldTextView tvCount;
    public final AppUIRegularTextView tvFNumber;
    public final AppUIRegularTextView tvFilterName;
    public final AppUIRegularTextView tvLiveTips;
    public final AppUIRegularTextView tvShootDistance;
    public final AppUIRegularTextView tvShootISO;
    public final AppUIRegularTextView tvShootSpeed;
    public final AppUIRegularTextView tvShootTime;
    public final AppUIRegularTextView tvShotResolution;
    public final AppUIRegularTextView tvShotResolutionDot;
    public final AppUIRegularTextView tvShotSize;
    public final AppUIRegularTextView tvShotSizeDot;
    public final AppUIMediumTextView tvTimePlay;
    public final AppUIMediumTextView tvTimeWhole;
    public final QuickEditGradientView vQuickEditBg;
    public final RelativeLayout videoController;
    public final ViewPager2 viewPager;

    /**
     * Only stores the references it is given, without checks. bind tests each argument for null
     * before calling it, which is why callers can use the public fields without null tests.
     */
    private PageCameraAlbumPreviewViewBinding(ConstraintLayout rootView, ConstraintLayout clContainer,
            ConstraintLayout clMain, ConstraintLayout clQuickEdit, ConstraintLayout clTop,
            FrameLayout flLoading, ImageView ivAlbum, ImageView ivBack, ImageView ivCameraWatermark,
            ImageView ivDelete, ImageView ivHd, ImageView ivNext, ImageView ivPlay, ImageView ivSave,
            ImageView ivSaveVipIcon, ImageView ivShoot, ImageView ivToEdit, ImageView ivVip,
            LinearLayout llBottomFunction, LinearLayout llLiveInfo, ConstraintLayout rlBottomBar,
            RelativeLayout rlControl, RelativeLayout rlMdDetail, SeekBar seekBarProgress,
            AppUISemiBoldTextView tvCount, AppUIRegularTextView tvFNumber, AppUIRegularTextView tvFilterName,
            AppUIRegularTextView tvLiveTips, AppUIRegularTextView tvShootDistance, AppUIRegularTextView tvShootISO,
            AppUIRegularTextView tvShootSpeed, AppUIRegularTextView tvShootTime,
            AppUIRegularTextView tvShotResolution, AppUIRegularTextView tvShotResolutionDot,
            AppUIRegularTextView tvShotSize, AppUIRegularTextView tvShotSizeDot,
            AppUIMediumTextView tvTimePlay, AppUIMediumTextView tvTimeWhole,
            QuickEditGradientView vQuickEditBg, RelativeLayout videoController, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clMain = clMain;
        this.clQuickEdit = clQuickEdit;
        this.clTop = clTop;
        this.flLoading = flLoading;
        this.ivAlbum = ivAlbum;
        this.ivBack = ivBack;
        this.ivCameraWatermark = ivCameraWatermark;
        this.ivDelete = ivDelete;
        this.ivHd = ivHd;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivSave = ivSave;
        this.ivSaveVipIcon = ivSaveVipIcon;
        this.ivShoot = ivShoot;
        this.ivToEdit = ivToEdit;
        this.ivVip = ivVip;
        this.llBottomFunction = llBottomFunction;
        this.llLiveInfo = llLiveInfo;
        this.rlBottomBar = rlBottomBar;
        this.rlControl = rlControl;
        this.rlMdDetail = rlMdDetail;
        this.seekBarProgress = seekBarProgress;
        this.tvCount = tvCount;
        this.tvFNumber = tvFNumber;
        this.tvFilterName = tvFilterName;
        this.tvLiveTips = tvLiveTips;
        this.tvShootDistance = tvShootDistance;
        this.tvShootISO = tvShootISO;
        this.tvShootSpeed = tvShootSpeed;
        this.tvShootTime = tvShootTime;
        this.tvShotResolution = tvShotResolution;
        this.tvShotResolutionDot = tvShotResolutionDot;
        this.tvShotSize = tvShotSize;
        this.tvShotSizeDot = tvShotSizeDot;
        this.tvTimePlay = tvTimePlay;
        this.tvTimeWhole = tvTimeWhole;
        this.vQuickEditBg = vQuickEditBg;
        this.videoController = videoController;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root object on every call, the one bind received.
        return rootView;
    }

    public static PageCameraAlbumPreviewViewBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a parent and is not
        // attached anywhere; the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static PageCameraAlbumPreviewViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false here, even when attaching is requested. With true the inflater would
        // return the parent rather than the layout root, and bind would then search and cast the
        // wrong view. The parent is still passed so the root's layout params are generated for
        // that parent type.
        View root = inflater.inflate(R.layout.page_camera_album_preview_view, parent, false);
        // Attaching is done by hand after inflation. A null parent combined with attachToParent
        // true fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw, so a layout that is out of step with this class
        // fails at inflation time rather than later, when a field is first used.
        return bind(root);
    }

    /**
     * Works on any already inflated tree, and the view passed in is kept as the root. Lookups run
     * in the order written and stop at the first missing id, so no partial binding is ever
     * returned.
     */
    public static PageCameraAlbumPreviewViewBinding bind(View rootView) {
        // Leaving the block early means the view with the current id was not found.
        int id;
        // id is declared outside the labeled block so that the value of the lookup that failed is
        // still available after a break.
        missingId: {
            // Each step first stores the id, then searches rootView's children for it and casts
            // the result. A view with the right id but another class throws ClassCastException
            // instead of reaching the missing-id message.
            id = R.id.cl_container;
            ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            // The root is cast rather than searched for. If it is not a ConstraintLayout this
            // throws ClassCastException here, after cl_container has already been found.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            // Order matters only for the error. If both cl_quick_edit and iv_back are missing, the
            // exception names cl_quick_edit because it is checked first.
            id = R.id.cl_quick_edit;
            ConstraintLayout clQuickEdit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clQuickEdit == null) {
                break missingId;
            }

            id = R.id.cl_top;
            ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.fl_loading;
            FrameLayout flLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.iv_album;
            ImageView ivAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAlbum == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_camera_watermark;
            ImageView ivCameraWatermark = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCameraWatermark == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_hd;
            ImageView ivHd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHd == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView ivSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.iv_save_vip_icon;
            ImageView ivSaveVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSaveVipIcon == null) {
                break missingId;
            }

            id = R.id.iv_shoot;
            ImageView ivShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShoot == null) {
                break missingId;
            }

            id = R.id.iv_to_edit;
            ImageView ivToEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivToEdit == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.ll_bottom_function;
            LinearLayout llBottomFunction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBottomFunction == null) {
                break missingId;
            }

            id = R.id.ll_live_info;
            LinearLayout llLiveInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLiveInfo == null) {
                break missingId;
            }

            id = R.id.rl_bottom_bar;
            ConstraintLayout rlBottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.rl_control;
            RelativeLayout rlControl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlControl == null) {
                break missingId;
            }

            id = R.id.rl_md_detail;
            RelativeLayout rlMdDetail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlMdDetail == null) {
                break missingId;
            }

            // Id names here mix camelCase and underscores. Each must match the layout's id
            // exactly, since the R.id fields are generated from those ids.
            id = R.id.seekBar_progress;
            SeekBar seekBarProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarProgress == null) {
                break missingId;
            }

            id = R.id.tv_count;
            AppUISemiBoldTextView tvCount = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_f_number;
            AppUIRegularTextView tvFNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFNumber == null) {
                break missingId;
            }

            id = R.id.tv_filter_name;
            AppUIRegularTextView tvFilterName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFilterName == null) {
                break missingId;
            }

            id = R.id.tv_live_tips;
            AppUIRegularTextView tvLiveTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLiveTips == null) {
                break missingId;
            }

            id = R.id.tv_shootDistance;
            AppUIRegularTextView tvShootDistance = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShootDistance == null) {
                break missingId;
            }

            id = R.id.tv_shootISO;
            AppUIRegularTextView tvShootISO = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShootISO == null) {
                break missingId;
            }

            id = R.id.tv_shootSpeed;
            AppUIRegularTextView tvShootSpeed = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShootSpeed == null) {
                break missingId;
            }

            id = R.id.tv_shootTime;
            AppUIRegularTextView tvShootTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShootTime == null) {
                break missingId;
            }

            id = R.id.tv_shotResolution;
            AppUIRegularTextView tvShotResolution = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShotResolution == null) {
                break missingId;
            }

            id = R.id.tv_shotResolutionDot;
            AppUIRegularTextView tvShotResolutionDot = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShotResolutionDot == null) {
                break missingId;
            }

            id = R.id.tv_shotSize;
            AppUIRegularTextView tvShotSize = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShotSize == null) {
                break missingId;
            }

            id = R.id.tv_shotSizeDot;
            AppUIRegularTextView tvShotSizeDot = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShotSizeDot == null) {
                break missingId;
            }

            id = R.id.tv_time_play;
            AppUIMediumTextView tvTimePlay = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimePlay == null) {
                break missingId;
            }

            id = R.id.tv_time_whole;
            AppUIMediumTextView tvTimeWhole = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeWhole == null) {
                break missingId;
            }

            // The cast to this app's own view class requires the layout to declare this id with
            // that class or a subclass of it.
            id = R.id.v_quick_edit_bg;
            QuickEditGradientView vQuickEditBg = (QuickEditGradientView) ViewBindings.findChildViewById(rootView, id);
            if (vQuickEditBg == null) {
                break missingId;
            }

            id = R.id.video_controller;
            RelativeLayout videoController = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoController == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means every id other than the root was found.
            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casting rootView again cannot fail here, because the same cast for clMain already
            // succeeded. The first two layout arguments are therefore the same object.
            return new PageCameraAlbumPreviewViewBinding((ConstraintLayout) rootView, clContainer,
                    clMain, clQuickEdit, clTop, flLoading, ivAlbum, ivBack, ivCameraWatermark,
                    ivDelete, ivHd, ivNext, ivPlay, ivSave, ivSaveVipIcon, ivShoot, ivToEdit, ivVip,
                    llBottomFunction, llLiveInfo, rlBottomBar, rlControl, rlMdDetail, seekBarProgress,
                    tvCount, tvFNumber, tvFilterName, tvLiveTips, tvShootDistance, tvShootISO, tvShootSpeed,
                    tvShootTime, tvShotResolution, tvShotResolutionDot, tvShotSize, tvShotSizeDot,
                    tvTimePlay, tvTimeWhole, vQuickEditBg, videoController, viewPager);
        }
        // Reached only through a break, with id holding the id of the failed lookup.
        // getResourceName turns it into a name of the form package:id/entry, so the message names
        // the layout entry instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if the layout lacks iv_hd, the lookups up to iv_delete succeed. id then becomes
        // R.id.iv_hd, its lookup returns null and control breaks out. The message then reads
        // "Missing required view with ID: " followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
