/*
 * Binds the activity_new_camera layout's views to typed fields. inflate builds the view tree, bind
 * finds the five required children in order, and the private constructor stores them together with
 * the ConstraintLayout root. A missing child stops bind with a NullPointerException naming its id,
 * and a view of the wrong class fails its cast instead.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.OverlayFeatureView;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.ZenteRioView;

public final class ActivityNewCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cameraOverlay;

  @NonNull
  public final ConstraintLayout cameraUiLayer;

  @NonNull
  public final OverlayFeatureView overlayFeatureView;

  /**
   * Filled from the view with id overlay_tip_view rather than an id matching the field name, so a
   * change to that id in the layout must also be made in bind.
   */
  @NonNull
  public final ZenteRioView zenteRioView;

  @NonNull
  public final TextView tvDebug;

  private ActivityNewCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraOverlay, @NonNull ConstraintLayout cameraUiLayer,
      @NonNull OverlayFeatureView overlayFeatureView, @NonNull ZenteRioView zenteRioView,
      @NonNull TextView tvDebug) {
    // Called only by bind once all five lookups have returned views, so no field is ever null.
    this.rootView = rootView;
    this.cameraOverlay = cameraOverlay;
    this.cameraUiLayer = cameraUiLayer;
    this.overlayFeatureView = overlayFeatureView;
    this.zenteRioView = zenteRioView;
    this.tvDebug = tvDebug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the addView below attaches the root when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCameraBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.camera_overlay;
      ConstraintLayout cameraOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlay == null) {
        break missingId;
      }

      id = R.id.camera_ui_layer;
      ConstraintLayout cameraUiLayer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraUiLayer == null) {
        break missingId;
      }

      id = R.id.overlay_feature_view;
      // The cast requires the view at overlay_feature_view to be an OverlayFeatureView or a
      // subclass, otherwise ClassCastException is thrown before the null check.
      OverlayFeatureView overlayFeatureView = (OverlayFeatureView) ViewBindings.findChildViewById(rootView, id);
      if (overlayFeatureView == null) {
        break missingId;
      }

      id = R.id.overlay_tip_view;
      ZenteRioView zenteRioView = (ZenteRioView) ViewBindings.findChildViewById(rootView, id);
      if (zenteRioView == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      // The root is cast last, after all five children are found, so it must be a
      // ConstraintLayout.
      return new ActivityNewCameraBinding((ConstraintLayout) rootView, cameraOverlay, cameraUiLayer,
          overlayFeatureView, zenteRioView, tvDebug);
    }
    // id is the one whose lookup just failed. For example, if the third lookup returned null, the
    // message names overlay_feature_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
