/*
 * Gives callers typed, final references to the views in the inflated beauty palette panel layout,
 * whose root is a RelativeLayout. These include its buttons, thumbnails, containers, list, seek
 * and control views, masks and loading indicator. The inflate overloads build the tree from the
 * layout resource and pass its root to bind. bind looks up each child id in a fixed order and
 * casts it to the field's type, calling the private constructor only when every lookup succeeds.
 * An absent id ends the lookups with a NullPointerException naming it, so callers can dereference
 * any field without a null check.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.MaskView;
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.highLightView.HightLightViews;
import com.weltetec.depthEditor.app.page.camera.view.CameraBeautyPaletteColorSeekView;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView2;
import com.weltetec.depthEditor.app.page.camera.view.SmileyControlView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Adds no listeners or state of its own, and every field is final, so one instance always points
 * into the single tree it was bound from.
 */
public final class PageCameraBeautyPalettePanelViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed view to that class; getRoot returns it
   * with this type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgSculpted;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnContrast;

  /**
   * Unlike the other btn fields, which are ImageViews, this one is a TextView, and the cast in
   * bind must match the element type used in the layout.
   */
  @NonNull
  public final TextView btnDefaultSetting;

  @NonNull
  public final ImageView btnDefaultSettingHelp;

  @NonNull
  public final ImageView btnMakeup;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ConstraintLayout clActivation;

  @NonNull
  public final ConstraintLayout clAnimator;

  @NonNull
  public final FrameLayout flThumb;

  @NonNull
  public final HightLightViews hlView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ShapeableImageView ivResultThumbnail;

  @NonNull
  public final ImageView ivShootCamera;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llMakeupGuide;

  @NonNull
  public final LinearLayout llSetDefault;

  /**
   * mvMask is a MaskView under mv_mask, while vMask below is a plain View under v_mask; the two
   * are distinct views found by different ids.
   */
  @NonNull
  public final MaskView mvMask;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlMakeupGuide;

  @NonNull
  public final RelativeLayout rlPanel;

  @NonNull
  public final RelativeLayout rlResultThumbnail;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * bind sets no adapter or layout manager on this list; until a caller attaches a layout manager,
   * the RecyclerView lays out no items.
   */
  @NonNull
  public final RecyclerView rvBeauty;

  /**
   * scFate, scView and vSc share the SmileyControlView type and are told apart only by id.
   * Swapping their ids in the layout swaps which field gets which view, with no error at bind
   * time.
   */
  @NonNull
  public final SmileyControlView scFate;

  @NonNull
  public final SmileyControlView scView;

  /**
   * seekColor, seekColorFate and vSeekbar are likewise the same class and are matched to their
   * fields only by id.
   */
  @NonNull
  public final CameraBeautyPaletteColorSeekView seekColor;

  @NonNull
  public final CameraBeautyPaletteColorSeekView seekColorFate;

  @NonNull
  public final AppUIRegularTextView tvExquisite;

  @NonNull
  public final AppUIRegularTextView tvSc;

  @NonNull
  public final AppUIRegularTextView tvSculpted;

  @NonNull
  public final AppUIRegularTextView tvSeekBar;

  @NonNull
  public final CameraLiveLoadingCircleView2 vLiveLoadingBtn;

  /**
   * vMask, vScLine and vSeekbarLine are looked up without a cast, so any view class under their
   * ids is accepted, and callers get only View methods.
   */
  @NonNull
  public final View vMask;

  @NonNull
  public final SmileyControlView vSc;

  @NonNull
  public final View vScLine;

  @NonNull
  public final CameraBeautyPaletteColorSeekView vSeekbar;

  @NonNull
  public final View vSeekbarLine;

  /**
   * Arguments are matched by position to the call in bind. Many share a type, such as the seven
   * RelativeLayout-typed root and container parameters or the ImageView buttons, so a swapped
   * argument still compiles and silently binds the wrong view.
   */
  private PageCameraBeautyPalettePanelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgSculpted, @NonNull ImageView btnBack, @NonNull ImageView btnContrast,
      @NonNull TextView btnDefaultSetting, @NonNull ImageView btnDefaultSettingHelp,
      @NonNull ImageView btnMakeup, @NonNull ImageView btnReset,
      @NonNull ConstraintLayout clActivation, @NonNull ConstraintLayout clAnimator,
      @NonNull FrameLayout flThumb, @NonNull HightLightViews hlView, @NonNull ImageView ivLoading,
      @NonNull ShapeableImageView ivResultThumbnail, @NonNull ImageView ivShootCamera,
      @NonNull ImageView ivShutterStyle, @NonNull ImageView ivThumb,
      @NonNull LinearLayout llMakeupGuide, @NonNull LinearLayout llSetDefault,
      @NonNull MaskView mvMask, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlMakeupGuide,
      @NonNull RelativeLayout rlPanel, @NonNull RelativeLayout rlResultThumbnail,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvBeauty,
      @NonNull SmileyControlView scFate, @NonNull SmileyControlView scView,
      @NonNull CameraBeautyPaletteColorSeekView seekColor,
      @NonNull CameraBeautyPaletteColorSeekView seekColorFate,
      @NonNull AppUIRegularTextView tvExquisite, @NonNull AppUIRegularTextView tvSc,
      @NonNull AppUIRegularTextView tvSculpted, @NonNull AppUIRegularTextView tvSeekBar,
      @NonNull CameraLiveLoadingCircleView2 vLiveLoadingBtn, @NonNull View vMask,
      @NonNull SmileyControlView vSc, @NonNull View vScLine,
      @NonNull CameraBeautyPaletteColorSeekView vSeekbar, @NonNull View vSeekbarLine) {
    this.rootView = rootView;
    this.bgSculpted = bgSculpted;
    this.btnBack = btnBack;
    this.btnContrast = btnContrast;
    this.btnDefaultSetting = btnDefaultSetting;
    this.btnDefaultSettingHelp = btnDefaultSettingHelp;
    this.btnMakeup = btnMakeup;
    this.btnReset = btnReset;
    this.clActivation = clActivation;
    this.clAnimator = clAnimator;
    this.flThumb = flThumb;
    this.hlView = hlView;
    this.ivLoading = ivLoading;
    this.ivResultThumbnail = ivResultThumbnail;
    this.ivShootCamera = ivShootCamera;
    this.ivShutterStyle = ivShutterStyle;
    this.ivThumb = ivThumb;
    this.llMakeupGuide = llMakeupGuide;
    this.llSetDefault = llSetDefault;
    this.mvMask = mvMask;
    this.rlBottom = rlBottom;
    this.rlContainer = rlContainer;
    this.rlMakeupGuide = rlMakeupGuide;
    this.rlPanel = rlPanel;
    this.rlResultThumbnail = rlResultThumbnail;
    this.rlTop = rlTop;
    this.rvBeauty = rvBeauty;
    this.scFate = scFate;
    this.scView = scView;
    this.seekColor = seekColor;
    this.seekColorFate = seekColorFate;
    this.tvExquisite = tvExquisite;
    this.tvSc = tvSc;
    this.tvSculpted = tvSculpted;
    this.tvSeekBar = tvSeekBar;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
    this.vMask = vMask;
    this.vSc = vSc;
    this.vScLine = vScLine;
    this.vSeekbar = vSeekbar;
    this.vSeekbarLine = vSeekbarLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the panel's root RelativeLayout, which the caller must add to a container when
    // inflate ran with attachToParent false.
    return rootView;
  }

  @NonNull
  public static PageCameraBeautyPalettePanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams during inflation,
    // so the container it is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraBeautyPalettePanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies LayoutParams and the returned view is
    // the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.page_camera_beauty_palette_panel_view, parent, false);
    if (attachToParent) {
      // Adding here is the only attach step. With attachToParent true and a null parent it throws
      // a NullPointerException, and bind runs only after the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraBeautyPalettePanelViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the return and falls through to the error path, where id still holds the id
    // that came back null.
    missingId: {
      id = R.id.bg_sculpted;
      ImageView bgSculpted = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgSculpted == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_contrast;
      ImageView btnContrast = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnContrast == null) {
        break missingId;
      }

      id = R.id.btn_default_setting;
      TextView btnDefaultSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDefaultSetting == null) {
        break missingId;
      }

      id = R.id.btn_default_setting_help;
      ImageView btnDefaultSettingHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDefaultSettingHelp == null) {
        break missingId;
      }

      id = R.id.btn_makeup;
      ImageView btnMakeup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMakeup == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.cl_activation;
      ConstraintLayout clActivation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clActivation == null) {
        break missingId;
      }

      id = R.id.cl_animator;
      ConstraintLayout clAnimator = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAnimator == null) {
        break missingId;
      }

      id = R.id.fl_thumb;
      FrameLayout flThumb = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flThumb == null) {
        break missingId;
      }

      id = R.id.hlView;
      HightLightViews hlView = (HightLightViews) ViewBindings.findChildViewById(rootView, id);
      if (hlView == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_result_thumbnail;
      // The layout element under this id must be a ShapeableImageView; a plain ImageView there
      // throws ClassCastException here instead of the missing-view error.
      ShapeableImageView ivResultThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResultThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_shoot_camera;
      ImageView ivShootCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ll_makeup_guide;
      LinearLayout llMakeupGuide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMakeupGuide == null) {
        break missingId;
      }

      id = R.id.ll_set_default;
      LinearLayout llSetDefault = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetDefault == null) {
        break missingId;
      }

      id = R.id.mv_mask;
      MaskView mvMask = (MaskView) ViewBindings.findChildViewById(rootView, id);
      if (mvMask == null) {
        break missingId;
      }

      // This id is camelCase while its neighbours use underscores. Lookups run in id-name order,
      // so rlBottom is checked before rl_container, because 'B' sorts before '_'.
      id = R.id.rlBottom;
      RelativeLayout rlBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_makeup_guide;
      RelativeLayout rlMakeupGuide = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMakeupGuide == null) {
        break missingId;
      }

      id = R.id.rl_panel;
      RelativeLayout rlPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPanel == null) {
        break missingId;
      }

      id = R.id.rl_result_thumbnail;
      RelativeLayout rlResultThumbnail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlResultThumbnail == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_beauty;
      RecyclerView rvBeauty = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBeauty == null) {
        break missingId;
      }

      id = R.id.sc_fate;
      SmileyControlView scFate = (SmileyControlView) ViewBindings.findChildViewById(rootView, id);
      if (scFate == null) {
        break missingId;
      }

      id = R.id.sc_view;
      SmileyControlView scView = (SmileyControlView) ViewBindings.findChildViewById(rootView, id);
      if (scView == null) {
        break missingId;
      }

      id = R.id.seekColor;
      CameraBeautyPaletteColorSeekView seekColor = (CameraBeautyPaletteColorSeekView) ViewBindings.findChildViewById(rootView, id);
      if (seekColor == null) {
        break missingId;
      }

      // The field name drops the underscore of the id seekColor_fate. Renaming the id in the
      // layout changes the R.id constant, so this reference must change with it.
      id = R.id.seekColor_fate;
      CameraBeautyPaletteColorSeekView seekColorFate = (CameraBeautyPaletteColorSeekView) ViewBindings.findChildViewById(rootView, id);
      if (seekColorFate == null) {
        break missingId;
      }

      id = R.id.tv_exquisite;
      AppUIRegularTextView tvExquisite = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExquisite == null) {
        break missingId;
      }

      id = R.id.tv_sc;
      AppUIRegularTextView tvSc = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSc == null) {
        break missingId;
      }

      id = R.id.tv_sculpted;
      AppUIRegularTextView tvSculpted = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSculpted == null) {
        break missingId;
      }

      // The id tv_seekBar keeps its capital B, and the field tvSeekBar follows it.
      id = R.id.tv_seekBar;
      AppUIRegularTextView tvSeekBar = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBar == null) {
        break missingId;
      }

      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView2 vLiveLoadingBtn = (CameraLiveLoadingCircleView2) ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      id = R.id.v_mask;
      // Only the null check applies here, since no cast narrows the type.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_sc;
      SmileyControlView vSc = (SmileyControlView) ViewBindings.findChildViewById(rootView, id);
      if (vSc == null) {
        break missingId;
      }

      id = R.id.v_sc_line;
      View vScLine = ViewBindings.findChildViewById(rootView, id);
      if (vScLine == null) {
        break missingId;
      }

      id = R.id.v_seekbar;
      CameraBeautyPaletteColorSeekView vSeekbar = (CameraBeautyPaletteColorSeekView) ViewBindings.findChildViewById(rootView, id);
      if (vSeekbar == null) {
        break missingId;
      }

      id = R.id.v_seekbar_line;
      View vSeekbarLine = ViewBindings.findChildViewById(rootView, id);
      if (vSeekbarLine == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; another root class throws ClassCastException
      // here, even after every child lookup succeeded.
      return new PageCameraBeautyPalettePanelViewBinding((RelativeLayout) rootView, bgSculpted,
          btnBack, btnContrast, btnDefaultSetting, btnDefaultSettingHelp, btnMakeup, btnReset,
          clActivation, clAnimator, flThumb, hlView, ivLoading, ivResultThumbnail, ivShootCamera,
          ivShutterStyle, ivThumb, llMakeupGuide, llSetDefault, mvMask, rlBottom, rlContainer,
          rlMakeupGuide, rlPanel, rlResultThumbnail, rlTop, rvBeauty, scFate, scView, seekColor,
          seekColorFate, tvExquisite, tvSc, tvSculpted, tvSeekBar, vLiveLoadingBtn, vMask, vSc,
          vScLine, vSeekbar, vSeekbarLine);
    }
    // Turns the last recorded id into its package:type/entry name, so the exception message
    // identifies the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
