/*
 * Binds the page_camera_overlay_feature_watermark_preview_view layout to typed, final view
 * references. inflate builds the view tree and passes its root to bind. bind looks up each
 * required child by id and hands the results to the private constructor. Callers can either
 * inflate a new tree or call bind on a tree inflated elsewhere. Either way, if a required child is
 * absent, bind throws instead of returning a partial binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureWatermarkPreviewViewBinding implements ViewBinding {
  /**
   * Root of the bound layout, exposed only through getRoot; it is typed as RelativeLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is a child view found by bind. None is null once the constructor has run,
   * because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraWatermark;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llPriceLoading;

  @NonNull
  public final LinearLayout llSaveWithWatermark;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlIv;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final AppUISemiBoldTextView tvGetPro;

  @NonNull
  public final AppUISemiBoldTextView tvSave;

  @NonNull
  public final AppUIMediumTextView tvTimePlay;

  @NonNull
  public final AppUIMediumTextView tvTimeWhole;

  @NonNull
  public final RelativeLayout videoController;

  /**
   * Reachable only through bind, which has already checked every argument for null, so the
   * references are stored without further checks.
   */
  private PageCameraOverlayFeatureWatermarkPreviewViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iv, @NonNull ImageView ivBack, @NonNull ImageView ivCameraWatermark,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llPriceLoading, @NonNull LinearLayout llSaveWithWatermark,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlControl,
      @NonNull RelativeLayout rlIv, @NonNull RelativeLayout rlTopBar,
      @NonNull SeekBar seekBarProgress, @NonNull AppUISemiBoldTextView tvGetPro,
      @NonNull AppUISemiBoldTextView tvSave, @NonNull AppUIMediumTextView tvTimePlay,
      @NonNull AppUIMediumTextView tvTimeWhole, @NonNull RelativeLayout videoController) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivCameraWatermark = ivCameraWatermark;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.llBottomBar = llBottomBar;
    this.llPriceLoading = llPriceLoading;
    this.llSaveWithWatermark = llSaveWithWatermark;
    this.rlContainer = rlContainer;
    this.rlControl = rlControl;
    this.rlIv = rlIv;
    this.rlTopBar = rlTopBar;
    this.seekBarProgress = seekBarProgress;
    this.tvGetPro = tvGetPro;
    this.tvSave = tvSave;
    this.tvTimePlay = tvTimePlay;
    this.tvTimeWhole = tvTimeWhole;
    this.videoController = videoController;
  }

  /**
   * Returns the view that was inflated or passed to bind. When inflate was called without
   * attaching, adding this view to a container is the caller's job.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to resolve against
   * and the view is left detached until the caller adds it.
   */
  @NonNull
  public static PageCameraOverlayFeatureWatermarkPreviewViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static PageCameraOverlayFeatureWatermarkPreviewViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the call returns this layout's root rather than parent.
    // parent is still used to build the root's layout params, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_watermark_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureWatermarkPreviewViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks to the error path below and skips the constructor. Lookups run in
    // field order and stop at the first miss: if both iv_back and seekBarProgress were absent, the
    // message would name only iv_back.
    missingId: {
      id = R.id.iv;
      // Each cast assumes the view under this id has the declared class; a view of another class
      // throws ClassCastException rather than being reported as missing.
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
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

      id = R.id.ivPause;
      ImageView ivPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_price_loading;
      LinearLayout llPriceLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPriceLoading == null) {
        break missingId;
      }

      id = R.id.ll_save_with_watermark;
      LinearLayout llSaveWithWatermark = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSaveWithWatermark == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout rlControl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.rl_iv;
      RelativeLayout rlIv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIv == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.seekBarProgress;
      SeekBar seekBarProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.tv_get_pro;
      AppUISemiBoldTextView tvGetPro = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetPro == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppUISemiBoldTextView tvSave = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      id = R.id.videoController;
      RelativeLayout videoController = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; this cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new PageCameraOverlayFeatureWatermarkPreviewViewBinding((RelativeLayout) rootView, iv,
          ivBack, ivCameraWatermark, ivPause, ivPlay, llBottomBar, llPriceLoading,
          llSaveWithWatermark, rlContainer, rlControl, rlIv, rlTopBar, seekBarProgress, tvGetPro,
          tvSave, tvTimePlay, tvTimeWhole, videoController);
    }
    // Runs only after a break, with id still set to the missing view's id, and resolves it to a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
