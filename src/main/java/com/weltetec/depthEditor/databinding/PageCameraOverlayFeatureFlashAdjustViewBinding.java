/*
 * Turns one inflated overlay layout into typed references to its eleven required child views. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each child by id
 * in a fixed order, then either throws at the first one that is absent or hands all of them to the
 * private constructor. Every field is final and set once there, so a binding never changes after
 * bind returns.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaren.vavcomposition.serialframes.SerialFramesView;
import com.weltetec.depthEditor.R;

/**
 * Binding of R.layout.page_camera_overlay_feature_flash_adjust_view: the flash preview frames, the
 * effect and scattering bars with their cursors, the touch areas and the guide.
 */
public final class PageCameraOverlayFeatureFlashAdjustViewBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as ViewBinding requires; it is typed
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRightGuide;

  @NonNull
  public final FrameLayout flTopGuide;

  @NonNull
  public final ImageView ivEffectCursor;

  @NonNull
  public final ImageView ivScatteringCursorEnd;

  @NonNull
  public final ImageView ivScatteringCursorStart;

  @NonNull
  public final ProgressBar pbEffect;

  @NonNull
  public final ProgressBar pbScattering;

  @NonNull
  public final SerialFramesView serialFrameView;

  @NonNull
  public final View touchGuide;

  @NonNull
  public final View vBottomHide;

  @NonNull
  public final View vTouch;

  /**
   * Called only from bind after all eleven lookups succeeded, so it performs no checks of its own.
   */
  private PageCameraOverlayFeatureFlashAdjustViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRightGuide,
      @NonNull FrameLayout flTopGuide,
      @NonNull ImageView ivEffectCursor,
      @NonNull ImageView ivScatteringCursorEnd,
      @NonNull ImageView ivScatteringCursorStart,
      @NonNull ProgressBar pbEffect,
      @NonNull ProgressBar pbScattering,
      @NonNull SerialFramesView serialFrameView,
      @NonNull View touchGuide,
      @NonNull View vBottomHide,
      @NonNull View vTouch) {
    this.rootView = rootView;
    this.flRightGuide = flRightGuide;
    this.flTopGuide = flTopGuide;
    this.ivEffectCursor = ivEffectCursor;
    this.ivScatteringCursorEnd = ivScatteringCursorEnd;
    this.ivScatteringCursorStart = ivScatteringCursorStart;
    this.pbEffect = pbEffect;
    this.pbScattering = pbScattering;
    this.serialFrameView = serialFrameView;
    this.touchGuide = touchGuide;
    this.vBottomHide = vBottomHide;
    this.vTouch = vTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent-built layout params, so the size
   * attributes on the layout's root element are not applied until it is added to a container.
   */
  @NonNull
  public static PageCameraOverlayFeatureFlashAdjustViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureFlashAdjustViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's root rather than the
    // parent, and that root is the view bind must receive; the parent is still passed so it can
    // build the root's layout params.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_flash_adjust_view, parent, false);
    if (attachToParent) {
      // Attached here by hand; a null parent with attachToParent true throws NullPointerException
      // at this call, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureFlashAdjustViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Leaving this labelled block by break skips the return and reaches the throw below; the label
    // and the later String may share a name because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.fl_right_guide;
      FrameLayout flRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (flRightGuide == null) {
        break missingId;
      }

      id = R.id.fl_top_guide;
      FrameLayout flTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (flTopGuide == null) {
        break missingId;
      }

      id = R.id.iv_effect_cursor;
      ImageView ivEffectCursor = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectCursor == null) {
        break missingId;
      }

      id = R.id.iv_scattering_cursor_end;
      ImageView ivScatteringCursorEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivScatteringCursorEnd == null) {
        break missingId;
      }

      id = R.id.iv_scattering_cursor_start;
      ImageView ivScatteringCursorStart = ViewBindings.findChildViewById(rootView, id);
      if (ivScatteringCursorStart == null) {
        break missingId;
      }

      id = R.id.pb_effect;
      ProgressBar pbEffect = ViewBindings.findChildViewById(rootView, id);
      if (pbEffect == null) {
        break missingId;
      }

      id = R.id.pb_scattering;
      ProgressBar pbScattering = ViewBindings.findChildViewById(rootView, id);
      if (pbScattering == null) {
        break missingId;
      }

      id = R.id.serial_frame_view;
      SerialFramesView serialFrameView = ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      id = R.id.touch_guide;
      View touchGuide = ViewBindings.findChildViewById(rootView, id);
      if (touchGuide == null) {
        break missingId;
      }

      id = R.id.v_bottom_hide;
      View vBottomHide = ViewBindings.findChildViewById(rootView, id);
      if (vBottomHide == null) {
        break missingId;
      }

      id = R.id.v_touch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PageCameraOverlayFeatureFlashAdjustViewBinding((ConstraintLayout) rootView, flRightGuide, flTopGuide, ivEffectCursor, ivScatteringCursorEnd, ivScatteringCursorStart, pbEffect, pbScattering, serialFrameView, touchGuide, vBottomHide, vTouch);
    }
    // Example: with iv_effect_cursor absent, the two guide lookups pass and id holds
    // R.id.iv_effect_cursor. getResourceName then gives a package:type/entry name ending in
    // id/iv_effect_cursor for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
