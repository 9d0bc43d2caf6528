/*
 * Binds the camera album screen layout to typed, final fields that are set once in a private
 * constructor. inflate builds R.layout.activity_camera_album with attachToRoot false, adds the
 * root to the parent only when asked, and then calls bind. bind finds each required child by ID,
 * checks it for null, casts it, and builds the holder only when all are present. Otherwise it
 * throws a NullPointerException naming the first ID, in alphabetical order, that was not found.
 * getRoot returns the top RelativeLayout.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.album.AlbumGestureRelativeLayout;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.uiOverlay.ZenteRioUiLayerView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

public final class ActivityCameraAlbumBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, matching the cast applied to the root in bind.
   */
  private final RelativeLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivNoPictureIcon;

  public final ImageView ivRemoveWatermark;

  /**
   * Bound from R.id.overlay_tip_ui_layer, the same ID used for this field in the watermark save
   * binding.
   */
  public final ZenteRioUiLayerView zenteRioUiLayer;

  public final RelativeLayout permissionTips;

  public final RelativeLayout rlAdBanner;

  public final RelativeLayout rlContainer;

  /**
   * Cast in bind to AlbumGestureRelativeLayout, so the layout must use that class for
   * rl_photo_container.
   */
  public final AlbumGestureRelativeLayout rlPhotoContainer;

  public final RelativeLayout rlStartShooting;

  public final RelativeLayout rlTop;

  public final RecyclerView rvPhotoAndVideo;

  /**
   * Cast to SerialFramesView, so the view under serial_frame_view must be that class or a
   * subclass.
   */
  public final SerialFramesView serialFrameView;

  public final AppUIRegularTextView tvPermissionTipsContent;

  public final AppUISemiBoldTextView tvPermissionTipsTitle;

  public final AppUIRegularTextView tvSelect;

  public final AppUIRegularTextView tvStartShoot;

  public final AppUILightTextView tvTipTouchCanvasToFix;

  /**
   * Typed ConstraintLayout even though the root and most containers here are RelativeLayouts.
   */
  public final ConstraintLayout vSavedToAlbumTip;

  /**
   * Reached only through bind after all checks pass, so every field of an instance is non-null.
   */
  private ActivityCameraAlbumBinding(RelativeLayout rootView, ImageView ivBack,
      ImageView ivNoPictureIcon, ImageView ivRemoveWatermark,
      ZenteRioUiLayerView zenteRioUiLayer, RelativeLayout permissionTips,
      RelativeLayout rlAdBanner, RelativeLayout rlContainer,
      AlbumGestureRelativeLayout rlPhotoContainer,
      RelativeLayout rlStartShooting, RelativeLayout rlTop,
      RecyclerView rvPhotoAndVideo, SerialFramesView serialFrameView,
      AppUIRegularTextView tvPermissionTipsContent,
      AppUISemiBoldTextView tvPermissionTipsTitle, AppUIRegularTextView tvSelect,
      AppUIRegularTextView tvStartShoot, AppUILightTextView tvTipTouchCanvasToFix,
      ConstraintLayout vSavedToAlbumTip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNoPictureIcon = ivNoPictureIcon;
    this.ivRemoveWatermark = ivRemoveWatermark;
    this.zenteRioUiLayer = zenteRioUiLayer;
    this.permissionTips = permissionTips;
    this.rlAdBanner = rlAdBanner;
    this.rlContainer = rlContainer;
    this.rlPhotoContainer = rlPhotoContainer;
    this.rlStartShooting = rlStartShooting;
    this.rlTop = rlTop;
    this.rvPhotoAndVideo = rvPhotoAndVideo;
    this.serialFrameView = serialFrameView;
    this.tvPermissionTipsContent = tvPermissionTipsContent;
    this.tvPermissionTipsTitle = tvPermissionTipsTitle;
    this.tvSelect = tvSelect;
    this.tvStartShoot = tvStartShoot;
    this.tvTipTouchCanvasToFix = tvTipTouchCanvasToFix;
    this.vSavedToAlbumTip = vSavedToAlbumTip;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no LayoutParams are built for the root from its layout_
   * attributes.
   */
  public static ActivityCameraAlbumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws. Binding
   * happens after attaching, so a failed bind leaves root already inside parent.
   */
  public static ActivityCameraAlbumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout holding these IDs. Wrong view types surface
   * as ClassCastException rather than the missing-view error.
   */
  public static ActivityCameraAlbumBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow alphabetical order of the ID names, which decides which ID is reported when
      // more than one is absent.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_no_picture_icon;
      ImageView ivNoPictureIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoPictureIcon == null) {
        break missingId;
      }

      id = R.id.iv_remove_watermark;
      ImageView ivRemoveWatermark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveWatermark == null) {
        break missingId;
      }

      // The ID name here differs from the field it fills.
      id = R.id.overlay_tip_ui_layer;
      ZenteRioUiLayerView zenteRioUiLayer = (ZenteRioUiLayerView) ViewBindings.findChildViewById(rootView, id);
      if (zenteRioUiLayer == null) {
        break missingId;
      }

      id = R.id.permission_tips;
      RelativeLayout permissionTips = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionTips == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_photo_container;
      AlbumGestureRelativeLayout rlPhotoContainer = (AlbumGestureRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoContainer == null) {
        break missingId;
      }

      id = R.id.rl_start_shooting;
      RelativeLayout rlStartShooting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlStartShooting == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_photo_and_video;
      RecyclerView rvPhotoAndVideo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoAndVideo == null) {
        break missingId;
      }

      id = R.id.serial_frame_view;
      SerialFramesView serialFrameView = (SerialFramesView) ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips_content;
      AppUIRegularTextView tvPermissionTipsContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips_title;
      AppUISemiBoldTextView tvPermissionTipsTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppUIRegularTextView tvSelect = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_start_shoot;
      AppUIRegularTextView tvStartShoot = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartShoot == null) {
        break missingId;
      }

      id = R.id.tv_tip_touch_canvas_to_fix;
      AppUILightTextView tvTipTouchCanvasToFix = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTouchCanvasToFix == null) {
        break missingId;
      }

      id = R.id.v_saved_to_album_tip;
      ConstraintLayout vSavedToAlbumTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vSavedToAlbumTip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, after all eighteen children have
      // been found.
      return new ActivityCameraAlbumBinding((RelativeLayout) rootView, ivBack, ivNoPictureIcon,
          ivRemoveWatermark, zenteRioUiLayer, permissionTips, rlAdBanner, rlContainer,
          rlPhotoContainer, rlStartShooting, rlTop, rvPhotoAndVideo, serialFrameView,
          tvPermissionTipsContent, tvPermissionTipsTitle, tvSelect, tvStartShoot,
          tvTipTouchCanvasToFix, vSavedToAlbumTip);
    }
    // Example: with every view before serial_frame_view present and that one missing, id equals
    // R.id.serial_frame_view, and getResourceName gives its package:id/serial_frame_view name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
