/*
 * Gives typed access to the four required children of the watermark save screen layout, whose root
 * is a ConstraintLayout. inflate builds the tree and optionally attaches it, and bind checks and
 * casts each child before building the immutable holder. Any missing child ends in a
 * NullPointerException naming its ID.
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

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.uiOverlay.ZenteRioUiLayerView;

public final class ActivityBaseSaveWithWatermarkBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  /**
   * Filled from R.id.overlay_tip_ui_layer, not an ID matching the field name.
   */
  public final ZenteRioUiLayerView zenteRioUiLayer;

  public final RelativeLayout rlContainer;

  public final RelativeLayout rlTopBar;

  private ActivityBaseSaveWithWatermarkBinding(ConstraintLayout rootView,
      ImageView ivBack, ZenteRioUiLayerView zenteRioUiLayer,
      RelativeLayout rlContainer, RelativeLayout rlTopBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.zenteRioUiLayer = zenteRioUiLayer;
    this.rlContainer = rlContainer;
    this.rlTopBar = rlTopBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBaseSaveWithWatermarkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBaseSaveWithWatermarkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own ConstraintLayout is returned and passed to bind.
    // Attaching to parent is done by hand just below.
    View root = inflater.inflate(R.layout.activity_base_save_with_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if iv_back and overlay_tip_ui_layer are found but rl_container is absent, id stays
   * R.id.rl_container, the break skips the return, and the message names rl_container.
   */
  public static ActivityBaseSaveWithWatermarkBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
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

      // The root cast needs a ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new ActivityBaseSaveWithWatermarkBinding((ConstraintLayout) rootView, ivBack,
          zenteRioUiLayer, rlContainer, rlTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
