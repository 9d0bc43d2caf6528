/*
 * Inflates the filter panel layout and binds its ConstraintLayout root with twenty-six required
 * child views, among them four ConstraintLayouts, nine ImageViews, five RecyclerViews, two
 * SeekBars and three TextViews. Both inflate overloads end in bind. bind runs one lookup per id in
 * declaration order, keeps the results in locals, and calls the private constructor only after
 * every lookup has succeeded. The first absent id ends the search with a NullPointerException
 * naming that id. A returned binding holds the views but sets no adapter, listener or value on any
 * of them; whoever holds the binding does that through the public final fields.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

/**
 * Binding of R.layout.page_camera_overlay_feature_filter_panel_view: the camera's filter panel, its
 * bottom bar of filter lists and shutter controls, and the intensity bars above it.
 */
public final class PageCameraOverlayFeatureFilterPanelViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; all twenty-six child fields refer to views inside this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCustomProgressBar;

  @NonNull
  public final ConstraintLayout clImportLut;

  @NonNull
  public final ConstraintLayout clProgressBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCustomReset;

  @NonNull
  public final ImageView ivFilterNone;

  @NonNull
  public final ImageView ivPresetIntroduce;

  @NonNull
  public final ImageView ivRearFront;

  @NonNull
  public final ImageView ivShootCamera;

  @NonNull
  public final ImageView ivShootVideo;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final ImageView ivVipLut;

  @NonNull
  public final LinearLayout llLut;

  @NonNull
  public final RelativeLayout rlNoCollectTip;

  /**
   * None of the five RecyclerView fields gets an adapter or a layout manager from bind.
   */
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView rvFilterCollect;

  @NonNull
  public final RecyclerView rvFilterCustom;

  @NonNull
  public final RecyclerView rvLut;

  /**
   * bind sets no listener or range on either seek bar, so each keeps the max and progress its
   * layout element declares.
   */
  @NonNull
  public final SeekBar seekBarCustomProgress;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final TextView tvCustomProgressValue;

  @NonNull
  public final TextView tvProgressValue;

  @NonNull
  public final TextView tvVipTip;

  /**
   * Declared as plain View, so any view class under v_continuous_shoot passes the lookup.
   */
  @NonNull
  public final View vContinuousShoot;

  /**
   * Twenty-six positional parameters, with nine ImageViews and five RecyclerViews in consecutive
   * runs; bind must pass its locals in this same order, because two same-typed views swapped there
   * would still compile.
   */
  private PageCameraOverlayFeatureFilterPanelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clCustomProgressBar,
      @NonNull ConstraintLayout clImportLut,
      @NonNull ConstraintLayout clProgressBar,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivCustomReset,
      @NonNull ImageView ivFilterNone,
      @NonNull ImageView ivPresetIntroduce,
      @NonNull ImageView ivRearFront,
      @NonNull ImageView ivShootCamera,
      @NonNull ImageView ivShootVideo,
      @NonNull ImageView ivShutterStyle,
      @NonNull ImageView ivVipLut,
      @NonNull LinearLayout llLut,
      @NonNull RelativeLayout rlNoCollectTip,
      @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvFilter,
      @NonNull RecyclerView rvFilterCollect,
      @NonNull RecyclerView rvFilterCustom,
      @NonNull RecyclerView rvLut,
      @NonNull SeekBar seekBarCustomProgress,
      @NonNull SeekBar seekBarProgress,
      @NonNull TextView tvCustomProgressValue,
      @NonNull TextView tvProgressValue,
      @NonNull TextView tvVipTip,
      @NonNull View vContinuousShoot) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clCustomProgressBar = clCustomProgressBar;
    this.clImportLut = clImportLut;
    this.clProgressBar = clProgressBar;
    this.ivBack = ivBack;
    this.ivCustomReset = ivCustomReset;
    this.ivFilterNone = ivFilterNone;
    this.ivPresetIntroduce = ivPresetIntroduce;
    this.ivRearFront = ivRearFront;
    this.ivShootCamera = ivShootCamera;
    this.ivShootVideo = ivShootVideo;
    this.ivShutterStyle = ivShutterStyle;
    this.ivVipLut = ivVipLut;
    this.llLut = llLut;
    this.rlNoCollectTip = rlNoCollectTip;
    this.rvCategory = rvCategory;
    this.rvFilter = rvFilter;
    this.rvFilterCollect = rvFilterCollect;
    this.rvFilterCustom = rvFilterCustom;
    this.rvLut = rvLut;
    this.seekBarCustomProgress = seekBarCustomProgress;
    this.seekBarProgress = seekBarProgress;
    this.tvCustomProgressValue = tvCustomProgressValue;
    this.tvProgressValue = tvProgressValue;
    this.tvVipTip = tvVipTip;
    this.vContinuousShoot = vContinuousShoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureFilterPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout_ attributes are ignored and the caller gets a
    // detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureFilterPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a parent only shapes the root's layout params, and
    // attaching happens below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_filter_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureFilterPanelViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup searches the view tree again, so bind costs one tree search per field, up to
    // twenty-six in all; a binding is best made once for each inflated tree and then kept.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_custom_progress_bar;
      ConstraintLayout clCustomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (clCustomProgressBar == null) {
        break missingId;
      }

      id = R.id.cl_import_lut;
      ConstraintLayout clImportLut = ViewBindings.findChildViewById(rootView, id);
      if (clImportLut == null) {
        break missingId;
      }

      id = R.id.cl_progress_bar;
      ConstraintLayout clProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (clProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_custom_reset;
      ImageView ivCustomReset = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomReset == null) {
        break missingId;
      }

      id = R.id.iv_filter_none;
      ImageView ivFilterNone = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterNone == null) {
        break missingId;
      }

      id = R.id.iv_preset_introduce;
      ImageView ivPresetIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivPresetIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_rear_front;
      ImageView ivRearFront = ViewBindings.findChildViewById(rootView, id);
      if (ivRearFront == null) {
        break missingId;
      }

      id = R.id.iv_shoot_camera;
      ImageView ivShootCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      id = R.id.iv_shoot_video;
      ImageView ivShootVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivShootVideo == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.iv_vip_lut;
      ImageView ivVipLut = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLut == null) {
        break missingId;
      }

      id = R.id.ll_lut;
      LinearLayout llLut = ViewBindings.findChildViewById(rootView, id);
      if (llLut == null) {
        break missingId;
      }

      id = R.id.rl_no_collect_tip;
      RelativeLayout rlNoCollectTip = ViewBindings.findChildViewById(rootView, id);
      if (rlNoCollectTip == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.rv_filter_collect;
      RecyclerView rvFilterCollect = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterCollect == null) {
        break missingId;
      }

      id = R.id.rv_filter_custom;
      RecyclerView rvFilterCustom = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterCustom == null) {
        break missingId;
      }

      id = R.id.rv_lut;
      RecyclerView rvLut = ViewBindings.findChildViewById(rootView, id);
      if (rvLut == null) {
        break missingId;
      }

      // seek_bar_custom_progress is searched before seek_bar_progress, so if both are missing, the
      // message names seek_bar_custom_progress.
      id = R.id.seek_bar_custom_progress;
      SeekBar seekBarCustomProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCustomProgress == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      SeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.tv_custom_progress_value;
      TextView tvCustomProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomProgressValue == null) {
        break missingId;
      }

      id = R.id.tv_progress_value;
      TextView tvProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressValue == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      TextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.v_continuous_shoot;
      View vContinuousShoot = ViewBindings.findChildViewById(rootView, id);
      if (vContinuousShoot == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups have returned views; the cast requires the
      // layout's top element to be a ConstraintLayout, or bind throws ClassCastException here.
      return new PageCameraOverlayFeatureFilterPanelViewBinding((ConstraintLayout) rootView, clBottom, clCustomProgressBar, clImportLut, clProgressBar, ivBack, ivCustomReset, ivFilterNone, ivPresetIntroduce, ivRearFront, ivShootCamera, ivShootVideo, ivShutterStyle, ivVipLut, llLut, rlNoCollectTip, rvCategory, rvFilter, rvFilterCollect, rvFilterCustom, rvLut, seekBarCustomProgress, seekBarProgress, tvCustomProgressValue, tvProgressValue, tvVipTip, vContinuousShoot);
    }
    // Example: if only v_continuous_shoot is missing, twenty-five lookups succeed and the
    // twenty-sixth breaks with id equal to R.id.v_continuous_shoot, so the message ends in
    // id/v_continuous_shoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
