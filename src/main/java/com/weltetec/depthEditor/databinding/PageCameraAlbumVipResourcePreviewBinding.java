/*
 * Gives typed access to the views of the page_camera_album_vip_resource_preview layout, which is
 * rooted at a RelativeLayout. Both inflate methods build the view tree and pass its root to bind.
 * bind fetches twenty-two child views by id, stopping with an error at the first one it cannot
 * find, and gives them with the root to the private constructor. After that, callers use the
 * public final fields and getRoot(), and the references stay fixed for the life of the binding.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * Instances come only from bind, so a caller holding one can rely on every field being non-null.
 */
public final class PageCameraAlbumVipResourcePreviewBinding implements ViewBinding {
  /**
   * Read through getRoot, which returns the RelativeLayout type directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoEffect;

  @NonNull
  public final ImageView ivPreset;

  @NonNull
  public final ImageView ivPresetSwitch;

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
  public final RelativeLayout rlPresetSwitch;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * rlUseMibeTro, rlUseMibeTroNor and rlUseMibeTroSel are looked up separately, and bind fails
   * unless the layout has all three ids on RelativeLayout views.
   */
  @NonNull
  public final RelativeLayout rlUseMibeTro;

  @NonNull
  public final RelativeLayout rlUseMibeTroNor;

  @NonNull
  public final RelativeLayout rlUseMibeTroSel;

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

  /**
   * Private, so only bind can call it with views it has already found and checked. The constructor
   * just assigns them.
   */
  private PageCameraAlbumVipResourcePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iv, @NonNull ImageView ivBack, @NonNull ImageView ivNoEffect,
      @NonNull ImageView ivPreset, @NonNull ImageView ivPresetSwitch,
      @NonNull ImageView ivSolvoVexSwitch, @NonNull ImageView ivWatermark,
      @NonNull LinearLayout llBeautySwitch, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llMediaInfo, @NonNull LinearLayout llVipResource,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlPresetSwitch,
      @NonNull RelativeLayout rlTopBar, @NonNull RelativeLayout rlUseMibeTro,
      @NonNull RelativeLayout rlUseMibeTroNor, @NonNull RelativeLayout rlUseMibeTroSel,
      @NonNull AppUIRegularTextView tvDate, @NonNull AppUISemiBoldTextView tvGetPro,
      @NonNull AppUISemiBoldTextView tvNewUserBenifitCount,
      @NonNull AppUIRegularTextView tvResolution, @NonNull AppUIRegularTextView tvSize) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivNoEffect = ivNoEffect;
    this.ivPreset = ivPreset;
    this.ivPresetSwitch = ivPresetSwitch;
    this.ivSolvoVexSwitch = ivSolvoVexSwitch;
    this.ivWatermark = ivWatermark;
    this.llBeautySwitch = llBeautySwitch;
    this.llBottomBar = llBottomBar;
    this.llMediaInfo = llMediaInfo;
    this.llVipResource = llVipResource;
    this.rlContainer = rlContainer;
    this.rlPresetSwitch = rlPresetSwitch;
    this.rlTopBar = rlTopBar;
    this.rlUseMibeTro = rlUseMibeTro;
    this.rlUseMibeTroNor = rlUseMibeTroNor;
    this.rlUseMibeTroSel = rlUseMibeTroSel;
    this.tvDate = tvDate;
    this.tvGetPro = tvGetPro;
    this.tvNewUserBenifitCount = tvNewUserBenifitCount;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
  }

  /**
   * Returns the RelativeLayout root without a cast, meeting the ViewBinding contract with a
   * narrower type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumVipResourcePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root is left detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumVipResourcePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. This keeps the return value the layout
    // root rather than the parent, which bind relies on to find the children.
    View root = inflater.inflate(R.layout.page_camera_album_vip_resource_preview, parent, false);
    // When true, the root is attached here instead. This needs a non-null parent, since addView is
    // called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms end in the same bind call, so they check the views the same way.
    return bind(root);
  }

  @NonNull
  public static PageCameraAlbumVipResourcePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends the lookup with an error.
    int id;
    // Labelled block: every lookup that succeeds falls through to the constructor call. Each break
    // jumps past the return to the throw, with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order, and the first missing id is the one reported. For
      // example, if ivBack and tvSize are both absent, the message names ivBack, because tvSize is
      // never reached.
      id = R.id.iv;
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

      id = R.id.llVipResource;
      LinearLayout llVipResource = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVipResource == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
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
      RelativeLayout rlUseMibeTro = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUseMibeTro == null) {
        break missingId;
      }

      id = R.id.rlUseMibeTroNor;
      RelativeLayout rlUseMibeTroNor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUseMibeTroNor == null) {
        break missingId;
      }

      id = R.id.rlUseMibeTroSel;
      RelativeLayout rlUseMibeTroSel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUseMibeTroSel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppUIRegularTextView tvDate = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvGetPro;
      AppUISemiBoldTextView tvGetPro = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetPro == null) {
        break missingId;
      }

      id = R.id.tvNewUserBenifitCount;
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

      // The root cast comes last. A root that is not a RelativeLayout throws ClassCastException
      // here even when all twenty-two children were found.
      return new PageCameraAlbumVipResourcePreviewBinding((RelativeLayout) rootView, iv, ivBack,
          ivNoEffect, ivPreset, ivPresetSwitch, ivSolvoVexSwitch, ivWatermark, llBeautySwitch,
          llBottomBar, llMediaInfo, llVipResource, rlContainer, rlPresetSwitch, rlTopBar,
          rlUseMibeTro, rlUseMibeTroNor, rlUseMibeTroSel, tvDate, tvGetPro,
          tvNewUserBenifitCount, tvResolution, tvSize);
    }
    // getResourceName maps the failing int id back to its package:id/name form, such as one ending
    // in id/tvSize when the final lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, with the resource name added to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
