/*
 * Gives callers typed, final references to the views in the inflated watermark-setting layout, so
 * they need no repeated lookups. Either inflate overload builds the tree from the layout resource
 * and passes its root to bind. bind looks up each child id in turn and casts it to its field's
 * type. Only when every lookup succeeds does it call the private constructor. The first absent id
 * stops the lookups and throws a NullPointerException naming that id, so a returned instance never
 * holds a null view.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.WatermarkPreviewView;
import com.weltetec.depthEditor.utils.view.SwitchView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Instances hold references only: every field is assigned once in the constructor, and only bind
 * creates instances.
 */
public final class PageCameraAlbumWatermarkSettingViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed view to that class, so getRoot hands
   * callers the root without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnSave;

  @NonNull
  public final ConstraintLayout clWatermark;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivW1;

  @NonNull
  public final ImageView ivW14;

  @NonNull
  public final ImageView ivW2;

  @NonNull
  public final ImageView ivW3;

  @NonNull
  public final CommonLoadingView loadingView;

  @NonNull
  public final LinearLayout optionSaveWithWatermark;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final WatermarkPreviewView previewView;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final AppUIRegularTextView tvW1;

  @NonNull
  public final AppUIRegularTextView tvW14;

  @NonNull
  public final AppUIRegularTextView tvW2;

  @NonNull
  public final AppUIRegularTextView tvW3;

  private PageCameraAlbumWatermarkSettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel, @NonNull CommonDialogBtnYellowTextView btnSave,
      @NonNull ConstraintLayout clWatermark, @NonNull ImageView ivSelected,
      @NonNull ImageView ivW1, @NonNull ImageView ivW14, @NonNull ImageView ivW2,
      @NonNull ImageView ivW3, @NonNull CommonLoadingView loadingView,
      @NonNull LinearLayout optionSaveWithWatermark, @NonNull ConstraintLayout previewContainer,
      @NonNull WatermarkPreviewView previewView, @NonNull SwitchView switchView,
      @NonNull AppUIRegularTextView tvW1, @NonNull AppUIRegularTextView tvW14,
      @NonNull AppUIRegularTextView tvW2, @NonNull AppUIRegularTextView tvW3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.clWatermark = clWatermark;
    this.ivSelected = ivSelected;
    this.ivW1 = ivW1;
    this.ivW14 = ivW14;
    this.ivW2 = ivW2;
    this.ivW3 = ivW3;
    this.loadingView = loadingView;
    this.optionSaveWithWatermark = optionSaveWithWatermark;
    this.previewContainer = previewContainer;
    this.previewView = previewView;
    this.switchView = switchView;
    this.tvW1 = tvW1;
    this.tvW14 = tvW14;
    this.tvW2 = tvW2;
    this.tvW3 = tvW3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root itself, which the caller must add to a container when inflate ran
    // with attachToParent false.
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumWatermarkSettingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are generated from the root's layout_ attributes during
    // inflation, so the container it is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumWatermarkSettingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies LayoutParams
    // and the call returns the layout root rather than parent. The explicit addView below then
    // attaches it. attachToParent true with a null parent fails at that addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.page_camera_album_watermark_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static PageCameraAlbumWatermarkSettingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error path below, where id still holds the id whose
    // lookup came back null.
    missingId: {
      id = R.id.btn_cancel;
      // A view found under this id but of another class throws ClassCastException here, not the
      // NullPointerException below.
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CommonDialogBtnYellowTextView btnSave = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_watermark;
      ConstraintLayout clWatermark = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWatermark == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // Lookups follow id-name order, so iv_w_14 is checked before iv_w_2. If both btn_save and
      // tv_w_3 are absent, the message names btn_save, because it is reached first.
      id = R.id.iv_w_1;
      ImageView ivW1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivW1 == null) {
        break missingId;
      }

      id = R.id.iv_w_14;
      ImageView ivW14 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivW14 == null) {
        break missingId;
      }

      id = R.id.iv_w_2;
      ImageView ivW2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivW2 == null) {
        break missingId;
      }

      id = R.id.iv_w_3;
      ImageView ivW3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivW3 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CommonLoadingView loadingView = (CommonLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.option_save_with_watermark;
      LinearLayout optionSaveWithWatermark = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionSaveWithWatermark == null) {
        break missingId;
      }

      id = R.id.preview_container;
      ConstraintLayout previewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_view;
      WatermarkPreviewView previewView = (WatermarkPreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchView switchView = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_w_1;
      AppUIRegularTextView tvW1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvW1 == null) {
        break missingId;
      }

      id = R.id.tv_w_14;
      AppUIRegularTextView tvW14 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvW14 == null) {
        break missingId;
      }

      id = R.id.tv_w_2;
      AppUIRegularTextView tvW2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvW2 == null) {
        break missingId;
      }

      id = R.id.tv_w_3;
      AppUIRegularTextView tvW3 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvW3 == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout; any other root class
      // throws ClassCastException here, after all children were found.
      return new PageCameraAlbumWatermarkSettingViewBinding((ConstraintLayout) rootView, btnCancel,
          btnSave, clWatermark, ivSelected, ivW1, ivW14, ivW2, ivW3, loadingView,
          optionSaveWithWatermark, previewContainer, previewView, switchView, tvW1, tvW14, tvW2,
          tvW3);
    }
    // getResourceName returns the package:type/entry form of the id, for example ending in
    // id/btn_cancel, which becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
