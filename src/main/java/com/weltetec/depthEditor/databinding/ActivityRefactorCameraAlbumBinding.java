/*
 * Holds typed references to the 22 child views of the activity_refactor_camera_album layout plus
 * its RelativeLayout root. Either inflate overload inflates that layout and hands the root to
 * bind, which looks each child up by ID in a fixed order, casts it to its declared type and, once
 * all are found, passes them to the private constructor. The first lookup that returns null ends
 * the search and is reported as a NullPointerException naming that resource. Since bind is the
 * only caller of the constructor and every field is final, the references never change for the
 * binding's lifetime.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.album.AlbumGestureRelativeLayout;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.uiOverlay.ZenteRioUiLayerView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

public final class ActivityRefactorCameraAlbumBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot exposes it as RelativeLayout rather than View, which the
   * covariant override allows.
   */
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from a lookup that bind has already
   * checked, so none of them is null after construction.
   */
  public final FrameLayout flRemindTime;

  public final ImageView ivBack;

  public final ImageView ivNoPictureIcon;

  public final ImageView ivRemoveWatermark;

  public final ZenteRioUiLayerView zenteRioUiLayer;

  public final RelativeLayout permissionTips;

  public final RelativeLayout rlAdBanner;

  public final RelativeLayout rlContainer;

  /**
   * Declared as the app's AlbumGestureRelativeLayout, so the layout must use that class at this
   * ID; a plain RelativeLayout there fails the cast in bind.
   */
  public final AlbumGestureRelativeLayout rlPhotoContainer;

  public final RelativeLayout rlStartShooting;

  public final RelativeLayout rlTop;

  /**
   * rvCategory and rvPhotoAndVideo are bound as bare RecyclerViews; no adapter or layout manager
   * is set on them here.
   */
  public final RecyclerView rvCategory;

  public final RecyclerView rvPhotoAndVideo;

  public final SerialFramesView serialFrameView;

  public final AppUIRegularTextView tvPermissionTipsContent;

  public final AppUISemiBoldTextView tvPermissionTipsTitle;

  public final AppUIMediumTextView tvRemindTime;

  public final AppUIRegularTextView tvSelect;

  public final AppUIRegularTextView tvStartShoot;

  public final AppUIRegularTextView tvTab;

  public final AppUILightTextView tvTipTouchCanvasToFix;

  public final ConstraintLayout vSavedToAlbumTip;

  /**
   * Private, so every instance comes from bind and therefore carries only views that passed its
   * null checks.
   */
  private ActivityRefactorCameraAlbumBinding(RelativeLayout rootView,
      FrameLayout flRemindTime, ImageView ivBack,
      ImageView ivNoPictureIcon, ImageView ivRemoveWatermark,
      ZenteRioUiLayerView zenteRioUiLayer, RelativeLayout permissionTips,
      RelativeLayout rlAdBanner, RelativeLayout rlContainer,
      AlbumGestureRelativeLayout rlPhotoContainer, RelativeLayout rlStartShooting,
      RelativeLayout rlTop, RecyclerView rvCategory,
      RecyclerView rvPhotoAndVideo, SerialFramesView serialFrameView,
      AppUIRegularTextView tvPermissionTipsContent,
      AppUISemiBoldTextView tvPermissionTipsTitle,
      AppUIMediumTextView tvRemindTime, AppUIRegularTextView tvSelect,
      AppUIRegularTextView tvStartShoot, AppUIRegularTextView tvTab,
      AppUILightTextView tvTipTouchCanvasToFix,
      ConstraintLayout vSavedToAlbumTip) {
    this.rootView = rootView;
    this.flRemindTime = flRemindTime;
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
    this.rvCategory = rvCategory;
    this.rvPhotoAndVideo = rvPhotoAndVideo;
    this.serialFrameView = serialFrameView;
    this.tvPermissionTipsContent = tvPermissionTipsContent;
    this.tvPermissionTipsTitle = tvPermissionTipsTitle;
    this.tvRemindTime = tvRemindTime;
    this.tvSelect = tvSelect;
    this.tvStartShoot = tvStartShoot;
    this.tvTab = tvTab;
    this.tvTipTouchCanvasToFix = tvTipTouchCanvasToFix;
    this.vSavedToAlbumTip = vSavedToAlbumTip;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no LayoutParams from a container and nothing
   * is attached; the caller has to attach the returned root itself.
   */
  public static ActivityRefactorCameraAlbumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the root's layout_ attributes be turned into
   * LayoutParams for that parent; attachment then happens explicitly, so parent may be null only
   * when attachToParent is false.
   */
  public static ActivityRefactorCameraAlbumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_refactor_camera_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all 22 IDs; a child of the wrong class throws
   * ClassCastException at its cast, before the null check runs.
   */
  public static ActivityRefactorCameraAlbumBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    missingId: {
      // id is written before each lookup so that a break leaves the failing ID in it; e.g. if the
      // first three views resolve and iv_remove_watermark does not, id equals
      // R.id.iv_remove_watermark when control leaves the block.
      id = R.id.flRemindTime;
      FrameLayout flRemindTime = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRemindTime == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNoPictureIcon;
      ImageView ivNoPictureIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoPictureIcon == null) {
        break missingId;
      }

      id = R.id.iv_remove_watermark;
      ImageView ivRemoveWatermark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.zenteRioUiLayer;
      ZenteRioUiLayerView zenteRioUiLayer = (ZenteRioUiLayerView) ViewBindings.findChildViewById(rootView, id);
      if (zenteRioUiLayer == null) {
        break missingId;
      }

      id = R.id.permissionTips;
      RelativeLayout permissionTips = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionTips == null) {
        break missingId;
      }

      id = R.id.rlAdBanner;
      RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlPhotoContainer;
      // A custom subclass is checked like any other view: findChildViewById returns a View, and
      // only the cast ties it to AlbumGestureRelativeLayout.
      AlbumGestureRelativeLayout rlPhotoContainer = (AlbumGestureRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoContainer == null) {
        break missingId;
      }

      id = R.id.rlStartShooting;
      RelativeLayout rlStartShooting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlStartShooting == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvPhotoAndVideo;
      RecyclerView rvPhotoAndVideo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoAndVideo == null) {
        break missingId;
      }

      id = R.id.serialFrameView;
      SerialFramesView serialFrameView = (SerialFramesView) ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      id = R.id.tvPermissionTipsContent;
      AppUIRegularTextView tvPermissionTipsContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsContent == null) {
        break missingId;
      }

      id = R.id.tvPermissionTipsTitle;
      AppUISemiBoldTextView tvPermissionTipsTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsTitle == null) {
        break missingId;
      }

      id = R.id.tvRemindTime;
      AppUIMediumTextView tvRemindTime = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTime == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      AppUIRegularTextView tvSelect = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvStartShoot;
      AppUIRegularTextView tvStartShoot = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartShoot == null) {
        break missingId;
      }

      id = R.id.tvTab;
      AppUIRegularTextView tvTab = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.tvTipTouchCanvasToFix;
      AppUILightTextView tvTipTouchCanvasToFix = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTouchCanvasToFix == null) {
        break missingId;
      }

      // Last required lookup; passing it means no break was taken and the return below runs.
      id = R.id.vSavedToAlbumTip;
      ConstraintLayout vSavedToAlbumTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vSavedToAlbumTip == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeeded; the RelativeLayout cast of rootView still
      // throws ClassCastException if the root is another type.
      return new ActivityRefactorCameraAlbumBinding((RelativeLayout) rootView, flRemindTime, ivBack,
          ivNoPictureIcon, ivRemoveWatermark, zenteRioUiLayer, permissionTips, rlAdBanner,
          rlContainer, rlPhotoContainer, rlStartShooting, rlTop, rvCategory, rvPhotoAndVideo,
          serialFrameView, tvPermissionTipsContent, tvPermissionTipsTitle, tvRemindTime, tvSelect,
          tvStartShoot, tvTab, tvTipTouchCanvasToFix, vSavedToAlbumTip);
    }
    // Only reached through a break; getResourceName gives the full package:type/entry form, so the
    // message names the absent ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are absent only the first in lookup order is named, so fixing one may
    // reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
