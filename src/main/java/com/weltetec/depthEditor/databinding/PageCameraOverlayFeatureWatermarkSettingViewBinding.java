/*
 * Binds the page_camera_overlay_feature_watermark_setting_view layout to its ConstraintLayout root
 * and four child views, one of them a ZenteRioUiLayerView. It uses the same inflate-then-bind path
 * as the other bindings. inflate builds the tree, and bind looks up each child by id, then either
 * constructs the binding or throws naming the first id it could not find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.uiOverlay.ZenteRioUiLayerView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeatureWatermarkSettingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Looked up under the id overlay_tip_ui_layer, which does not match the field name, so renaming
   * that id in the layout must also be reflected in bind.
   */
  @NonNull
  public final ZenteRioUiLayerView zenteRioUiLayer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlTopBar;

  private PageCameraOverlayFeatureWatermarkSettingViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ZenteRioUiLayerView zenteRioUiLayer, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlTopBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.zenteRioUiLayer = zenteRioUiLayer;
    this.rlContainer = rlContainer;
    this.rlTopBar = rlTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureWatermarkSettingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureWatermarkSettingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root. When attachToParent
    // is true, the root is added to parent afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_watermark_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureWatermarkSettingViewBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so that the error path can name the view that failed.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.overlay_tip_ui_layer;
      ZenteRioUiLayerView zenteRioUiLayer = (ZenteRioUiLayerView) ViewBindings.findChildViewById(rootView, id);
      if (zenteRioUiLayer == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, or if
      // overlay_tip_ui_layer is not an ZenteRioUiLayerView.
      return new PageCameraOverlayFeatureWatermarkSettingViewBinding((ConstraintLayout) rootView,
          ivBack, zenteRioUiLayer, rlContainer, rlTopBar);
    }
    // Reached only through a break. Lookups stop at the first missing view, so the message names
    // that view alone even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
