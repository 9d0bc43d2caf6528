/*
 * Holds direct references to the 34 child views of the resource-preview overlay layout plus its
 * RelativeLayout root, so callers can reach each control without searching the tree. Both inflate
 * methods end in bind. bind looks up each child by id in one fixed order, then either returns a
 * fully populated object or throws a NullPointerException naming the first missing id. All fields
 * are final, so the set of views stays fixed for the object's life. To show the same layout again,
 * a caller inflates or binds anew.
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

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipAnimationView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageCameraOverlayFeatureVipResourcePreviewViewBinding implements ViewBinding {

  /**
   * Kept private and reached through getRoot, which returns it typed as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class that carries this id in the layout. Code
   * that needs a specific subclass must cast it itself.
   */
  @NonNull
  public final View btnSave;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoEffect;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPreset;

  @NonNull
  public final ImageView ivPresetSwitch;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSolvoVexSwitch;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout llBeautySwitch;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llMediaInfo;

  @NonNull
  public final LinearLayout llVipResource;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlIv;

  @NonNull
  public final RelativeLayout rlPresetSwitch;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RelativeLayout rlUseMibeTro;

  @NonNull
  public final RelativeLayout rlUseMibeTroNor;

  @NonNull
  public final RelativeLayout rlUseMibeTroSel;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final AppUIRegularTextView tvDate;

  @NonNull
  public final AppUISemiBoldTextView tvGetPro;

  @NonNull
  public final AppUISemiBoldTextView tvNewUserBenifitCount;

  @NonNull
  public final AppUIRegularTextView tvResolution;

  @NonNull
  public final AppUIRegularTextView tvSize;

  @NonNull
  public final AppUIMediumTextView tvTimePlay;

  @NonNull
  public final AppUIMediumTextView tvTimeWhole;

  /**
   * Like btnSave, this is left as a plain View with no class check in bind.
   */
  @NonNull
  public final View vAnimationMask;

  @NonNull
  public final RelativeLayout videoController;

  /**
   * Typed as the app's own VipAnimationView. The layout must use that class, or a subclass of it,
   * for this id, or bind fails with a ClassCastException.
   */
  @NonNull
  public final VipAnimationView vipAnimationView;

  /**
   * Only bind calls this constructor. It stores the views it is given without checking them and
   * relies on bind having already rejected every null.
   */
  private PageCameraOverlayFeatureVipResourcePreviewViewBinding(
      @NonNull RelativeLayout rootView, @NonNull View btnSave, @NonNull ImageView iv,
      @NonNull ImageView ivBack, @NonNull ImageView ivNoEffect, @NonNull ImageView ivPause,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPreset,
      @NonNull ImageView ivPresetSwitch, @NonNull ImageView ivSave,
      @NonNull ImageView ivSolvoVexSwitch, @NonNull ImageView ivWatermark,
      @NonNull LinearLayout llBeautySwitch, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llMediaInfo, @NonNull LinearLayout llVipResource,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlControl,
      @NonNull RelativeLayout rlIv, @NonNull RelativeLayout rlPresetSwitch,
      @NonNull RelativeLayout rlTopBar, @NonNull RelativeLayout rlUseMibeTro,
      @NonNull RelativeLayout rlUseMibeTroNor, @NonNull RelativeLayout rlUseMibeTroSel,
      @NonNull SeekBar seekBarProgress, @NonNull AppUIRegularTextView tvDate,
      @NonNull AppUISemiBoldTextView tvGetPro, @NonNull AppUISemiBoldTextView tvNewUserBenifitCount,
      @NonNull AppUIRegularTextView tvResolution, @NonNull AppUIRegularTextView tvSize,
      @NonNull AppUIMediumTextView tvTimePlay, @NonNull AppUIMediumTextView tvTimeWhole,
      @NonNull View vAnimationMask, @NonNull RelativeLayout videoController,
      @NonNull VipAnimationView vipAnimationView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivNoEffect = ivNoEffect;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivPreset = ivPreset;
    this.ivPresetSwitch = ivPresetSwitch;
    this.ivSave = ivSave;
    this.ivSolvoVexSwitch = ivSolvoVexSwitch;
    this.ivWatermark = ivWatermark;
    this.llBeautySwitch = llBeautySwitch;
    this.llBottomBar = llBottomBar;
    this.llMediaInfo = llMediaInfo;
    this.llVipResource = llVipResource;
    this.rlContainer = rlContainer;
    this.rlControl = rlControl;
    this.rlIv = rlIv;
    this.rlPresetSwitch = rlPresetSwitch;
    this.rlTopBar = rlTopBar;
    this.rlUseMibeTro = rlUseMibeTro;
    this.rlUseMibeTroNor = rlUseMibeTroNor;
    this.rlUseMibeTroSel = rlUseMibeTroSel;
    this.seekBarProgress = seekBarProgress;
    this.tvDate = tvDate;
    this.tvGetPro = tvGetPro;
    this.tvNewUserBenifitCount = tvNewUserBenifitCount;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
    this.tvTimePlay = tvTimePlay;
    this.tvTimeWhole = tvTimeWhole;
    this.vAnimationMask = vAnimationMask;
    this.videoController = videoController;
    this.vipAnimationView = vipAnimationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureVipResourcePreviewViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureVipResourcePreviewViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // never done by the inflater itself.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_vip_resource_preview_view,
        parent, false);
    // If attachToParent is true and parent is null, a NullPointerException is thrown here, before
    // any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureVipResourcePreviewViewBinding bind(
      @NonNull View rootView) {
    int id;
    // Each step assigns id first and breaks out as soon as a lookup returns null. For example, if
    // ivPause is absent, the fifth lookup breaks with id equal to R.id.ivPause. The remaining 29
    // lookups never run, and the exception below names that id.
    missingId: {
      id = R.id.btnSave;
      // No cast here, so a match of any view type passes. The typed lookups that follow are
      // stricter.
      View btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv;
      // Each cast is checked at run time. A view with the right id but the wrong class throws
      // ClassCastException instead of taking the missingId path, so the message below covers
      // absent ids only.
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNoEffect;
      ImageView ivNoEffect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoEffect == null) {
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

      id = R.id.ivPreset;
      ImageView ivPreset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreset == null) {
        break missingId;
      }

      id = R.id.ivPresetSwitch;
      ImageView ivPresetSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetSwitch == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivSolvoVexSwitch;
      ImageView ivSolvoVexSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSolvoVexSwitch == null) {
        break missingId;
      }

      id = R.id.ivWatermark;
      ImageView ivWatermark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.llBeautySwitch;
      LinearLayout llBeautySwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBeautySwitch == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      LinearLayout llBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.llMediaInfo;
      LinearLayout llMediaInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMediaInfo == null) {
        break missingId;
      }

      // Field names are camelCase, but resource ids keep the layout's own spelling, such as
      // ll_vip_resource, rlUseMibeTro_nor and tv_new_user_benifit_count. Renaming an id in the
      // layout changes the R.id constant these lines refer to.
      id = R.id.ll_vip_resource;
      LinearLayout llVipResource = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVipResource == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      // The relative-layout lookups from here to rlUseMibeTroSel all cast to the platform
      // RelativeLayout, so the layout may use it or any subclass for these ids.
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlControl;
      RelativeLayout rlControl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.rlIv;
      RelativeLayout rlIv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIv == null) {
        break missingId;
      }

      id = R.id.rlPresetSwitch;
      RelativeLayout rlPresetSwitch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPresetSwitch == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rlUseMibeTro;
      // rlUseMibeTro and its _nor and _sel variants are three separate ids, and bind requires all
      // three to be present.
      RelativeLayout rlUseMibeTro = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUseMibeTro == null) {
        break missingId;
      }

      id = R.id.rlUseMibeTro_nor;
      RelativeLayout rlUseMibeTroNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUseMibeTroNor == null) {
        break missingId;
      }

      id = R.id.rlUseMibeTro_sel;
      RelativeLayout rlUseMibeTroSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUseMibeTroSel == null) {
        break missingId;
      }

      id = R.id.seekBarProgress;
      // Cast to the platform SeekBar, so a subclass in the layout still passes, but any other
      // widget does not.
      SeekBar seekBarProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.tvDate;
      // The text fields use three different custom text view classes (regular, semi-bold and
      // medium). Each cast must match the class the layout declares for that id, or a subclass of
      // it.
      AppUIRegularTextView tvDate = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_get_pro;
      AppUISemiBoldTextView tvGetPro = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetPro == null) {
        break missingId;
      }

      id = R.id.tv_new_user_benifit_count;
      // A cast failure here would show as a ClassCastException, not as the missing-id message
      // below.
      AppUISemiBoldTextView tvNewUserBenifitCount = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserBenifitCount == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      AppUIRegularTextView tvResolution = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppUIRegularTextView tvSize = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTimePlay;
      AppUIMediumTextView tvTimePlay = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimePlay == null) {
        break missingId;
      }

      id = R.id.tvTimeWhole;
      AppUIMediumTextView tvTimeWhole = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWhole == null) {
        break missingId;
      }

      id = R.id.v_animation_mask;
      // No class check, as with btnSave. Only absence of the id makes this step fail.
      View vAnimationMask = ViewBindings.findChildViewById(rootView, id);
      if (vAnimationMask == null) {
        break missingId;
      }

      id = R.id.videoController;
      // Cast to RelativeLayout, so this control container must keep that class in the layout.
      RelativeLayout videoController = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.vipAnimationView;
      // This is the last lookup. The object is built only after all 34 lookups have returned
      // non-null.
      VipAnimationView vipAnimationView = (VipAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (vipAnimationView == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many neighbours share
      // a type, so a swap such as ivPlay with ivPause would still compile and silently bind the
      // wrong views to those fields.
      return new PageCameraOverlayFeatureVipResourcePreviewViewBinding((RelativeLayout) rootView,
          btnSave, iv, ivBack, ivNoEffect, ivPause, ivPlay, ivPreset, ivPresetSwitch, ivSave,
          ivSolvoVexSwitch, ivWatermark, llBeautySwitch, llBottomBar, llMediaInfo, llVipResource,
          rlContainer, rlControl, rlIv, rlPresetSwitch, rlTopBar, rlUseMibeTro, rlUseMibeTroNor,
          rlUseMibeTroSel, seekBarProgress, tvDate, tvGetPro, tvNewUserBenifitCount, tvResolution,
          tvSize, tvTimePlay, tvTimeWhole, vAnimationMask, videoController, vipAnimationView);
    }
    // id still holds the constant from the step that broke out, and getResourceName turns it into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any layout edit that drops or renames a required id makes inflate and bind fail here, at the
    // moment the layout is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
