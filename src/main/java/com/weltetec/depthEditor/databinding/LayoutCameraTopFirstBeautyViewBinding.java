/*
 * Binds the first-beauty top layout and exposes seventeen required descendants as final fields on
 * a constraint-layout root. These are seven image views, three constraint layouts, a relative
 * layout, a recycler view, two custom text views and four other app-defined views. Inflation goes
 * through either inflate overload into bind. bind looks up each id in a fixed order, casts it to
 * its field type, and either builds the binding or throws naming the first absent id. The binding
 * keeps no state beyond these references.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.weltetec.depthEditor.app.page.camera.view.SeekbarView1;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class LayoutCameraTopFirstBeautyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnShape;

  @NonNull
  public final ImageView btnSkin;

  @NonNull
  public final ConstraintLayout clBeautyPanel;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTopBeautyFeature;

  @NonNull
  public final ImageView ivBeautyShoot;

  /**
   * Typed as the app's own button class, so callers can use its members without casting; bind
   * performs that cast once.
   */
  @NonNull
  public final ContinuousButtonView ivContinuousShoot;

  @NonNull
  public final ImageView ivHideBeauty;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final ImageView ivVideoShot;

  @NonNull
  public final RelativeLayout rlBeautyLevel;

  /**
   * Bound as found: the binding sets no adapter or layout manager, so the caller must do so before
   * any items can show.
   */
  @NonNull
  public final RecyclerView rvBeautyParams;

  @NonNull
  public final SeekbarView1 sbBeauty;

  @NonNull
  public final AppUIRegularTextView tvBeautyNumber;

  @NonNull
  public final AppUIMediumTextView tvVipTip;

  @NonNull
  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  /**
   * Arguments must follow the order bind passes. Seven of them are ImageViews and three are
   * ConstraintLayouts, so swapping two of the same type would still compile and bind the wrong
   * view to a field.
   */
  private LayoutCameraTopFirstBeautyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnShape, @NonNull ImageView btnSkin,
      @NonNull ConstraintLayout clBeautyPanel, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clTopBeautyFeature, @NonNull ImageView ivBeautyShoot,
      @NonNull ContinuousButtonView ivContinuousShoot, @NonNull ImageView ivHideBeauty,
      @NonNull ImageView ivPortrait, @NonNull ImageView ivShutterStyle,
      @NonNull ImageView ivVideoShot, @NonNull RelativeLayout rlBeautyLevel,
      @NonNull RecyclerView rvBeautyParams, @NonNull SeekbarView1 sbBeauty,
      @NonNull AppUIRegularTextView tvBeautyNumber, @NonNull AppUIMediumTextView tvVipTip,
      @NonNull CameraLiveLoadingCircleView vLiveLoadingBtn) {
    this.rootView = rootView;
    this.btnShape = btnShape;
    this.btnSkin = btnSkin;
    this.clBeautyPanel = clBeautyPanel;
    this.clBottom = clBottom;
    this.clTopBeautyFeature = clTopBeautyFeature;
    this.ivBeautyShoot = ivBeautyShoot;
    this.ivContinuousShoot = ivContinuousShoot;
    this.ivHideBeauty = ivHideBeauty;
    this.ivPortrait = ivPortrait;
    this.ivShutterStyle = ivShutterStyle;
    this.ivVideoShot = ivVideoShot;
    this.rlBeautyLevel = rlBeautyLevel;
    this.rvBeautyParams = rvBeautyParams;
    this.sbBeauty = sbBeauty;
    this.tvBeautyNumber = tvBeautyNumber;
    this.tvVipTip = tvVipTip;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraTopFirstBeautyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraTopFirstBeautyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is always done by hand below. A
    // true attachToParent therefore needs a non-null parent or addView throws.
    View root = inflater.inflate(com.weltetec.depthEditor.R.layout.layout_camera_top_first_beauty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraTopFirstBeautyViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception below names the missing view.
    int id;
    // With seventeen lookups in a fixed order, a layout missing btnSkin fails at the second check
    // naming btnSkin, even if later ids are missing too. Only the first absent id is ever
    // reported.
    missingId: {
      id = com.weltetec.depthEditor.R.id.btnShape;
      ImageView btnShape = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnShape == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.btnSkin;
      ImageView btnSkin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSkin == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.clBeautyPanel;
      ConstraintLayout clBeautyPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBeautyPanel == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.clBottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.clTopBeautyFeature;
      ConstraintLayout clTopBeautyFeature = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopBeautyFeature == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.ivBeautyShoot;
      ImageView ivBeautyShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBeautyShoot == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.ivContinuousShoot;
      // A view found under this id that is not this custom class throws ClassCastException here,
      // not the missing-view error. The same holds for each custom-typed lookup below.
      ContinuousButtonView ivContinuousShoot = (ContinuousButtonView) ViewBindings.findChildViewById(rootView, id);
      if (ivContinuousShoot == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.ivHideBeauty;
      ImageView ivHideBeauty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHideBeauty == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.ivPortrait;
      ImageView ivPortrait = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.ivShutterStyle;
      ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.ivVideoShot;
      ImageView ivVideoShot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoShot == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.rlBeautyLevel;
      RelativeLayout rlBeautyLevel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBeautyLevel == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.rvBeautyParams;
      RecyclerView rvBeautyParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBeautyParams == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.sbBeauty;
      SeekbarView1 sbBeauty = (SeekbarView1) ViewBindings.findChildViewById(rootView, id);
      if (sbBeauty == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.tvBeautyNumber;
      AppUIRegularTextView tvBeautyNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyNumber == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.tvVipTip;
      AppUIMediumTextView tvVipTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = com.weltetec.depthEditor.R.id.vLiveLoadingBtn;
      // This is the last required view. Only when it is found does control reach the constructor
      // call below.
      CameraLiveLoadingCircleView vLiveLoadingBtn = (CameraLiveLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups pass. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new LayoutCameraTopFirstBeautyViewBinding((ConstraintLayout) rootView, btnShape,
          btnSkin, clBeautyPanel, clBottom, clTopBeautyFeature, ivBeautyShoot, ivContinuousShoot,
          ivHideBeauty, ivPortrait, ivShutterStyle, ivVideoShot, rlBeautyLevel, rvBeautyParams,
          sbBeauty, tvBeautyNumber, tvVipTip, vLiveLoadingBtn);
    }
    // Reached only by a break, with id holding the first missing view's id. getResourceName turns
    // it into the full resource name for the message, and throws Resources.NotFoundException if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
