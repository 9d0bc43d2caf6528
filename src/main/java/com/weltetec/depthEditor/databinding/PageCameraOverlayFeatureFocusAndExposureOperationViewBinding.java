/*
 * Gives typed access to the eleven required views of the focus and exposure overlay, among them
 * two nested ConstraintLayouts and an ExposureControlView from the app's own camera package. A
 * caller either inflates through an inflate overload or binds an existing tree, and both paths end
 * in bind. bind resolves the views in alphabetical order of id and throws on the first one it
 * cannot find. On success the private constructor stores them in final fields that stay fixed for
 * the binding's life.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.view.exposureControl.ExposureControlView;

/**
 * Binding of R.layout.page_camera_overlay_feature_focus_and_exposure_operation_view: the exposure
 * and focus frames, each with its lock and hide buttons, and the exposure control beside them.
 */
public final class PageCameraOverlayFeatureFocusAndExposureOperationViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies it by casting the view it was given, so the layout's root
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExposure;

  @NonNull
  public final ConstraintLayout clFocus;

  /**
   * Declared as the app's ExposureControlView, so the lookup in bind casts to that class. It fails
   * with ClassCastException if the view carrying exposure_control is of another type.
   */
  @NonNull
  public final ExposureControlView exposureControl;

  @NonNull
  public final ImageView ivExposure;

  @NonNull
  public final ImageView ivExposureHide;

  @NonNull
  public final ImageView ivExposureLock;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivFocusHide;

  @NonNull
  public final ImageView ivFocusLock;

  @NonNull
  public final TextView tvExposureTitle;

  @NonNull
  public final TextView tvFocusTitle;

  /**
   * Stores references only; bind is its sole caller and has already rejected every null view.
   */
  private PageCameraOverlayFeatureFocusAndExposureOperationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExposure,
      @NonNull ConstraintLayout clFocus,
      @NonNull ExposureControlView exposureControl,
      @NonNull ImageView ivExposure,
      @NonNull ImageView ivExposureHide,
      @NonNull ImageView ivExposureLock,
      @NonNull ImageView ivFocus,
      @NonNull ImageView ivFocusHide,
      @NonNull ImageView ivFocusLock,
      @NonNull TextView tvExposureTitle,
      @NonNull TextView tvFocusTitle) {
    this.rootView = rootView;
    this.clExposure = clExposure;
    this.clFocus = clFocus;
    this.exposureControl = exposureControl;
    this.ivExposure = ivExposure;
    this.ivExposureHide = ivExposureHide;
    this.ivExposureLock = ivExposureLock;
    this.ivFocus = ivFocus;
    this.ivFocusHide = ivFocusHide;
    this.ivFocusLock = ivFocusLock;
    this.tvExposureTitle = tvExposureTitle;
    this.tvFocusTitle = tvFocusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureFocusAndExposureOperationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureFocusAndExposureOperationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; with true the inflater would
    // return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_focus_and_exposure_operation_view, parent, false);
    // The root is attached only after inflation; parent may be null only when attachToParent is
    // false, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureFocusAndExposureOperationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_exposure;
      ConstraintLayout clExposure = ViewBindings.findChildViewById(rootView, id);
      if (clExposure == null) {
        break missingId;
      }

      id = R.id.cl_focus;
      ConstraintLayout clFocus = ViewBindings.findChildViewById(rootView, id);
      if (clFocus == null) {
        break missingId;
      }

      // A missing view here means cl_exposure and cl_focus were both found. The break then leaves
      // id equal to R.id.exposure_control, and the thrown message ends in id/exposure_control.
      id = R.id.exposure_control;
      ExposureControlView exposureControl = ViewBindings.findChildViewById(rootView, id);
      if (exposureControl == null) {
        break missingId;
      }

      id = R.id.iv_exposure;
      ImageView ivExposure = ViewBindings.findChildViewById(rootView, id);
      if (ivExposure == null) {
        break missingId;
      }

      id = R.id.iv_exposure_hide;
      ImageView ivExposureHide = ViewBindings.findChildViewById(rootView, id);
      if (ivExposureHide == null) {
        break missingId;
      }

      id = R.id.iv_exposure_lock;
      ImageView ivExposureLock = ViewBindings.findChildViewById(rootView, id);
      if (ivExposureLock == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_focus_hide;
      ImageView ivFocusHide = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusHide == null) {
        break missingId;
      }

      id = R.id.iv_focus_lock;
      ImageView ivFocusLock = ViewBindings.findChildViewById(rootView, id);
      if (ivFocusLock == null) {
        break missingId;
      }

      id = R.id.tv_exposure_title;
      TextView tvExposureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExposureTitle == null) {
        break missingId;
      }

      id = R.id.tv_focus_title;
      TextView tvFocusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusTitle == null) {
        break missingId;
      }

      // All eleven views were found; casting the root throws ClassCastException if it is not a
      // ConstraintLayout.
      return new PageCameraOverlayFeatureFocusAndExposureOperationViewBinding((ConstraintLayout) rootView, clExposure, clFocus, exposureControl, ivExposure, ivExposureHide, ivExposureLock, ivFocus, ivFocusHide, ivFocusLock, tvExposureTitle, tvFocusTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string so the exception can
    // name the view; the exception raised is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
