/*
 * Binds the views of the page_camera_preset_panel_view layout to typed, non-null fields so callers
 * can reach them without doing their own lookups. A caller gets an instance from inflate, which
 * inflates the layout and hands its root to bind, or from bind directly with a tree that is
 * already inflated. bind looks up each required child id in turn, casts it to the expected widget
 * type and passes them all to the private constructor. The first absent id ends the lookups and
 * raises an exception naming that id. The finished object holds the root, returned by getRoot, and
 * one final field per child view.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelRecyclerView;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.CameraColorPanelContainer;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; inflating or binding again yields a new object.
 */
public final class PageBraviNorPanelViewBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns this same reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this holds the child found under its matching R.id in bind;
   * null never reaches a field, because bind throws instead of constructing when a lookup returns
   * null.
   */
  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final ConstraintLayout clCustomProgressBar;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final ConstraintLayout clManualMode;

  @NonNull
  public final ConstraintLayout clPreset;

  @NonNull
  public final ConstraintLayout clProgressBar;

  @NonNull
  public final ImageView ivCustomReset;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivFilterNone;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final ImageView ivPreset;

  @NonNull
  public final ImageView ivPresetBack;

  @NonNull
  public final ImageView ivPresetFront;

  /**
   * Declared as ShapeableImageView rather than plain ImageView, so the layout element with id
   * iv_result_thumbnail must be that Material type or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final ShapeableImageView ivResultThumbnail;

  @NonNull
  public final ImageView ivShootCamera;

  @NonNull
  public final ImageView ivShootVideo;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final LinearLayout llLut;

  /**
   * Typed as the app's CameraColorPanelContainer; the layout element with id rl_container must be
   * that class or a subclass.
   */
  @NonNull
  public final CameraColorPanelContainer rlContainer;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RelativeLayout rlNoCollectTip;

  @NonNull
  public final RelativeLayout rlPreset;

  @NonNull
  public final RelativeLayout rlRecipe;

  @NonNull
  public final RelativeLayout rlResultThumbnail;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final BraviNorPanelRecyclerView rvFilter;

  @NonNull
  public final BraviNorPanelRecyclerView rvFilterCollect;

  @NonNull
  public final BraviNorPanelRecyclerView rvFilterCustom;

  @NonNull
  public final RecyclerView rvGroupItem;

  @NonNull
  public final BraviNorPanelRecyclerView rvLut;

  @NonNull
  public final BraviNorPanelRecyclerView rvPreset;

  @NonNull
  public final RecyclerView rvRecipe;

  @NonNull
  public final SeekBar seekBarCustomProgress;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final AppUIRegularTextView tvCustomProgressValue;

  @NonNull
  public final AppUILightTextView tvFilter;

  @NonNull
  public final AppUILightTextView tvPreset;

  @NonNull
  public final AppUIRegularTextView tvProgressValue;

  @NonNull
  public final AppUIRegularTextView tvUseTips;

  @NonNull
  public final AppUIMediumTextView tvVipTip;

  /**
   * ContinuousButtonView here and CameraLiveLoadingCircleView below are app view classes, and
   * their lookups in bind cast to these exact types.
   */
  @NonNull
  public final ContinuousButtonView vContinuousShoot;

  /**
   * Declared as ImageView, so the element with id v_gesture_mask must be an ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView vGestureMask;

  @NonNull
  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameters are positional and many share a type, so the call in bind must list them
   * in this same order; swapping two ConstraintLayout or ImageView arguments would still compile
   * but would point fields at the wrong views.
   */
  private PageBraviNorPanelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottomContainer, @NonNull ConstraintLayout clCategory,
      @NonNull ConstraintLayout clCustomProgressBar, @NonNull ConstraintLayout clFilter,
      @NonNull ConstraintLayout clManualMode, @NonNull ConstraintLayout clPreset,
      @NonNull ConstraintLayout clProgressBar, @NonNull ImageView ivCustomReset,
      @NonNull ImageView ivFilter, @NonNull ImageView ivFilterNone, @NonNull ImageView ivLoading,
      @NonNull ImageView ivNone, @NonNull ImageView ivPreset, @NonNull ImageView ivPresetBack,
      @NonNull ImageView ivPresetFront, @NonNull ShapeableImageView ivResultThumbnail,
      @NonNull ImageView ivShootCamera, @NonNull ImageView ivShootVideo,
      @NonNull ImageView ivShutterStyle, @NonNull LinearLayout llLut,
      @NonNull CameraColorPanelContainer rlContainer, @NonNull RelativeLayout rlFilter,
      @NonNull RelativeLayout rlNoCollectTip, @NonNull RelativeLayout rlPreset,
      @NonNull RelativeLayout rlRecipe, @NonNull RelativeLayout rlResultThumbnail,
      @NonNull RelativeLayout rlTopBar, @NonNull RecyclerView rvCategory,
      @NonNull BraviNorPanelRecyclerView rvFilter,
      @NonNull BraviNorPanelRecyclerView rvFilterCollect,
      @NonNull BraviNorPanelRecyclerView rvFilterCustom,
      @NonNull RecyclerView rvGroupItem, @NonNull BraviNorPanelRecyclerView rvLut,
      @NonNull BraviNorPanelRecyclerView rvPreset, @NonNull RecyclerView rvRecipe,
      @NonNull SeekBar seekBarCustomProgress, @NonNull SeekBar seekBarProgress,
      @NonNull AppUIRegularTextView tvCustomProgressValue, @NonNull AppUILightTextView tvFilter,
      @NonNull AppUILightTextView tvPreset, @NonNull AppUIRegularTextView tvProgressValue,
      @NonNull AppUIRegularTextView tvUseTips, @NonNull AppUIMediumTextView tvVipTip,
      @NonNull ContinuousButtonView vContinuousShoot, @NonNull ImageView vGestureMask,
      @NonNull CameraLiveLoadingCircleView vLiveLoadingBtn) {
    // These are plain assignments with no checks; the non-null annotations rely entirely on bind
    // having verified each view.
    this.rootView = rootView;
    this.clBottomContainer = clBottomContainer;
    this.clCategory = clCategory;
    this.clCustomProgressBar = clCustomProgressBar;
    this.clFilter = clFilter;
    this.clManualMode = clManualMode;
    this.clPreset = clPreset;
    this.clProgressBar = clProgressBar;
    this.ivCustomReset = ivCustomReset;
    this.ivFilter = ivFilter;
    this.ivFilterNone = ivFilterNone;
    this.ivLoading = ivLoading;
    this.ivNone = ivNone;
    this.ivPreset = ivPreset;
    this.ivPresetBack = ivPresetBack;
    this.ivPresetFront = ivPresetFront;
    this.ivResultThumbnail = ivResultThumbnail;
    this.ivShootCamera = ivShootCamera;
    this.ivShootVideo = ivShootVideo;
    this.ivShutterStyle = ivShutterStyle;
    this.llLut = llLut;
    this.rlContainer = rlContainer;
    this.rlFilter = rlFilter;
    this.rlNoCollectTip = rlNoCollectTip;
    this.rlPreset = rlPreset;
    this.rlRecipe = rlRecipe;
    this.rlResultThumbnail = rlResultThumbnail;
    this.rlTopBar = rlTopBar;
    this.rvCategory = rvCategory;
    this.rvFilter = rvFilter;
    this.rvFilterCollect = rvFilterCollect;
    this.rvFilterCustom = rvFilterCustom;
    this.rvGroupItem = rvGroupItem;
    this.rvLut = rvLut;
    this.rvPreset = rvPreset;
    this.rvRecipe = rvRecipe;
    this.seekBarCustomProgress = seekBarCustomProgress;
    this.seekBarProgress = seekBarProgress;
    this.tvCustomProgressValue = tvCustomProgressValue;
    this.tvFilter = tvFilter;
    this.tvPreset = tvPreset;
    this.tvProgressValue = tvProgressValue;
    this.tvUseTips = tvUseTips;
    this.tvVipTip = tvVipTip;
    this.vContinuousShoot = vContinuousShoot;
    this.vGestureMask = vGestureMask;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
  }

  /**
   * Returns the RelativeLayout root stored at construction, narrowing the View return type of the
   * ViewBinding interface so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no parent
   * LayoutParams until the caller adds it to a container.
   */
  @NonNull
  public static PageBraviNorPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static PageBraviNorPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when parent is given. parent still supplies the
    // root's LayoutParams, and the call returns the inflated root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.page_camera_preset_panel_view, parent, false);
    // The view is added before bind runs, so if a lookup then fails, the inflated view stays
    // attached to parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated. rootView must be a RelativeLayout and must contain
   * every required id with the expected type.
   */
  @NonNull
  public static PageBraviNorPanelViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it. Only a run in
    // which every lookup succeeds reaches the return inside, so the code after the block runs only
    // on failure.
    missingId: {
      id = R.id.cl_bottom_container;
      // findChildViewById returns null when no view below rootView has the id. The cast applies to
      // what it found, so a view of the wrong type fails with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout clBottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first null, so only the first missing id is
      // reported; for example, if both cl_category and tv_filter were absent, the message would
      // name cl_category.
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.cl_category;
      ConstraintLayout clCategory = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCategory == null) {
        break missingId;
      }

      id = R.id.cl_custom_progress_bar;
      ConstraintLayout clCustomProgressBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCustomProgressBar == null) {
        break missingId;
      }

      id = R.id.cl_filter;
      ConstraintLayout clFilter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.cl_preset;
      ConstraintLayout clPreset = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPreset == null) {
        break missingId;
      }

      id = R.id.cl_progressBar;
      ConstraintLayout clProgressBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_custom_reset;
      ImageView ivCustomReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCustomReset == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_filter_none;
      ImageView ivFilterNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilterNone == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_none;
      ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.iv_preset;
      ImageView ivPreset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreset == null) {
        break missingId;
      }

      id = R.id.iv_preset_back;
      ImageView ivPresetBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetBack == null) {
        break missingId;
      }

      id = R.id.iv_preset_front;
      ImageView ivPresetFront = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetFront == null) {
        break missingId;
      }

      id = R.id.iv_result_thumbnail;
      ShapeableImageView ivResultThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResultThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_shoot_camera;
      ImageView ivShootCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      id = R.id.iv_shoot_video;
      ImageView ivShootVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootVideo == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.ll_lut;
      LinearLayout llLut = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLut == null) {
        break missingId;
      }

      id = R.id.rl_container;
      CameraColorPanelContainer rlContainer = (CameraColorPanelContainer) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_filter;
      RelativeLayout rlFilter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rl_no_collect_tip;
      RelativeLayout rlNoCollectTip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNoCollectTip == null) {
        break missingId;
      }

      id = R.id.rl_preset;
      RelativeLayout rlPreset = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreset == null) {
        break missingId;
      }

      id = R.id.rl_recipe;
      RelativeLayout rlRecipe = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRecipe == null) {
        break missingId;
      }

      id = R.id.rl_result_thumbnail;
      RelativeLayout rlResultThumbnail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlResultThumbnail == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      // rvFilter, rvFilterCollect, rvFilterCustom, rvLut and rvPreset are cast to
      // BraviNorPanelRecyclerView. rvCategory, rvGroupItem and rvRecipe stay plain
      // RecyclerView. The layout must match each of these types.
      BraviNorPanelRecyclerView rvFilter = (BraviNorPanelRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.rv_filter_collect;
      BraviNorPanelRecyclerView rvFilterCollect = (BraviNorPanelRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilterCollect == null) {
        break missingId;
      }

      id = R.id.rv_filter_custom;
      BraviNorPanelRecyclerView rvFilterCustom = (BraviNorPanelRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilterCustom == null) {
        break missingId;
      }

      id = R.id.rv_group_item;
      RecyclerView rvGroupItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGroupItem == null) {
        break missingId;
      }

      id = R.id.rv_lut;
      BraviNorPanelRecyclerView rvLut = (BraviNorPanelRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLut == null) {
        break missingId;
      }

      id = R.id.rv_preset;
      BraviNorPanelRecyclerView rvPreset = (BraviNorPanelRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPreset == null) {
        break missingId;
      }

      id = R.id.rv_recipe;
      RecyclerView rvRecipe = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecipe == null) {
        break missingId;
      }

      // Both seek bars are cast to plain SeekBar, so any SeekBar subclass in the layout is
      // accepted.
      id = R.id.seekBar_custom_progress;
      SeekBar seekBarCustomProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarCustomProgress == null) {
        break missingId;
      }

      id = R.id.seekBar_progress;
      SeekBar seekBarProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.tv_custom_progress_value;
      AppUIRegularTextView tvCustomProgressValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomProgressValue == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      AppUILightTextView tvFilter = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_preset;
      AppUILightTextView tvPreset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreset == null) {
        break missingId;
      }

      id = R.id.tv_progress_value;
      AppUIRegularTextView tvProgressValue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressValue == null) {
        break missingId;
      }

      id = R.id.tv_use_tips;
      AppUIRegularTextView tvUseTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip;
      AppUIMediumTextView tvVipTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.v_continuous_shoot;
      ContinuousButtonView vContinuousShoot = (ContinuousButtonView) ViewBindings.findChildViewById(rootView, id);
      if (vContinuousShoot == null) {
        break missingId;
      }

      id = R.id.v_gesture_mask;
      ImageView vGestureMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vGestureMask == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view was found with a
      // compatible type.
      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = (CameraLiveLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all child lookups, so a root of
      // another type fails with ClassCastException rather than the missing-view error.
      return new PageBraviNorPanelViewBinding((RelativeLayout) rootView, clBottomContainer,
          clCategory, clCustomProgressBar, clFilter, clManualMode, clPreset, clProgressBar,
          ivCustomReset, ivFilter, ivFilterNone, ivLoading, ivNone, ivPreset, ivPresetBack,
          ivPresetFront, ivResultThumbnail, ivShootCamera, ivShootVideo, ivShutterStyle, llLut,
          rlContainer, rlFilter, rlNoCollectTip, rlPreset, rlRecipe, rlResultThumbnail, rlTopBar,
          rvCategory, rvFilter, rvFilterCollect, rvFilterCustom, rvGroupItem, rvLut, rvPreset,
          rvRecipe, seekBarCustomProgress, seekBarProgress, tvCustomProgressValue, tvFilter,
          tvPreset, tvProgressValue, tvUseTips, tvVipTip, vContinuousShoot, vGestureMask,
          vLiveLoadingBtn);
    }
    // Reached only through a break, with id still set to the lookup that returned null;
    // getResourceName turns that integer into a readable name of the form package:id/entry, for
    // example one ending in id/cl_category.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and inflate passes it straight on to
    // its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
