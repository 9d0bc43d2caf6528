/*
 * Binds the activity_refactor_camera layout, whose ConstraintLayout root holds seven required
 * children, mostly the app's own camera menu, panel and overlay views plus a TextView. inflate
 * creates the view tree and delegates to bind, which resolves the children in declaration order
 * and constructs the binding only when all seven exist; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomMenuView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel;
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView;
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.RefactorCameraTopMenuView;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.OverlayFeatureView;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.ZenteRioView;

public final class ActivityRefactorCameraBinding implements ViewBinding {
  /**
   * Returned by getRoot as ConstraintLayout; bind casts the root to this type, so the layout's top
   * element must be one.
   */
  private final ConstraintLayout rootView;

  public final CameraAreaView cameraAreaView;

  public final OverlayFeatureView overlayFeatureView;

  public final ZenteRioView zenteRioView;

  /**
   * A plain TextView, unlike the other six fields, which are app-specific view classes cast from
   * the lookup result.
   */
  public final TextView tvDebug;

  public final CameraBottomMenuView vBottomMenu;

  public final CameraBottomParamsPanel vBottomParams;

  public final RefactorCameraTopMenuView vTopMenu;

  private ActivityRefactorCameraBinding(ConstraintLayout rootView,
      CameraAreaView cameraAreaView, OverlayFeatureView overlayFeatureView,
      ZenteRioView zenteRioView, TextView tvDebug,
      CameraBottomMenuView vBottomMenu, CameraBottomParamsPanel vBottomParams,
      RefactorCameraTopMenuView vTopMenu) {
    this.rootView = rootView;
    this.cameraAreaView = cameraAreaView;
    this.overlayFeatureView = overlayFeatureView;
    this.zenteRioView = zenteRioView;
    this.tvDebug = tvDebug;
    this.vBottomMenu = vBottomMenu;
    this.vBottomParams = vBottomParams;
    this.vTopMenu = vTopMenu;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityRefactorCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with parent only to derive LayoutParams; addView is called separately,
   * and a null parent with attachToParent true fails there.
   */
  public static ActivityRefactorCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_refactor_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the ConstraintLayout root of this layout with all seven IDs beneath it.
   */
  public static ActivityRefactorCameraBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it equal to the ID being tried; if only vTopMenu is
      // absent, six lookups pass and id is R.id.vTopMenu at the break.
      id = R.id.cameraAreaView;
      CameraAreaView cameraAreaView = (CameraAreaView) ViewBindings.findChildViewById(rootView, id);
      if (cameraAreaView == null) {
        break missingId;
      }

      id = R.id.overlayFeatureView;
      OverlayFeatureView overlayFeatureView = (OverlayFeatureView) ViewBindings.findChildViewById(rootView, id);
      if (overlayFeatureView == null) {
        break missingId;
      }

      id = R.id.zenteRioView;
      ZenteRioView zenteRioView = (ZenteRioView) ViewBindings.findChildViewById(rootView, id);
      if (zenteRioView == null) {
        break missingId;
      }

      id = R.id.tvDebug;
      TextView tvDebug = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.vBottomMenu;
      CameraBottomMenuView vBottomMenu = (CameraBottomMenuView) ViewBindings.findChildViewById(rootView, id);
      if (vBottomMenu == null) {
        break missingId;
      }

      id = R.id.vBottomParams;
      CameraBottomParamsPanel vBottomParams = (CameraBottomParamsPanel) ViewBindings.findChildViewById(rootView, id);
      if (vBottomParams == null) {
        break missingId;
      }

      id = R.id.vTopMenu;
      RefactorCameraTopMenuView vTopMenu = (RefactorCameraTopMenuView) ViewBindings.findChildViewById(rootView, id);
      if (vTopMenu == null) {
        break missingId;
      }

      // Constructed only when all seven lookups succeeded, so every field of the result is
      // non-null.
      return new ActivityRefactorCameraBinding((ConstraintLayout) rootView, cameraAreaView,
          overlayFeatureView, zenteRioView, tvDebug, vBottomMenu, vBottomParams, vTopMenu);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message before
    // the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
