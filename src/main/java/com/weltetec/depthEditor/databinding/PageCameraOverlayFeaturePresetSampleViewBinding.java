/*
 * Binds the page_camera_overlay_feature_preset_sample_view layout: a ConstraintLayout root with
 * image views, a bottom bar, a CameraLiveLoadingCircleView and a ViewPager2. inflate creates the
 * layout and hands the root to bind. bind resolves each child by ID in a fixed order, stops at the
 * first one absent and throws with its resource name, and otherwise constructs the binding. The
 * binding only holds these references, and no adapter is set on the ViewPager2 here, so the caller
 * must set one before vpSample shows pages.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFeaturePresetSampleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPresetBack;

  @NonNull
  public final ImageView ivPresetFront;

  @NonNull
  public final ImageView ivPresetShot;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final RelativeLayout rlBottomBar;

  /**
   * The layout element with id vLiveLoadingBtn must be a CameraLiveLoadingCircleView or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  @NonNull
  public final ViewPager2 vpSample;

  private PageCameraOverlayFeaturePresetSampleViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivNext,
      @NonNull ImageView ivPresetBack, @NonNull ImageView ivPresetFront,
      @NonNull ImageView ivPresetShot, @NonNull ImageView ivShutterStyle,
      @NonNull RelativeLayout rlBottomBar, @NonNull CameraLiveLoadingCircleView vLiveLoadingBtn,
      @NonNull ViewPager2 vpSample) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPresetBack = ivPresetBack;
    this.ivPresetFront = ivPresetFront;
    this.ivPresetShot = ivPresetShot;
    this.ivShutterStyle = ivShutterStyle;
    this.rlBottomBar = rlBottomBar;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
    this.vpSample = vpSample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeaturePresetSampleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent-derived layout params, so the
    // caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeaturePresetSampleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself for bind; if attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_preset_sample_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeaturePresetSampleViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to that view's ID and breaks to the error path. For
    // example, if vpSample is missing, the eight earlier lookups succeed, id becomes
    // R.id.vpSample, and the message ends in id/vpSample.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPresetBack;
      ImageView ivPresetBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetBack == null) {
        break missingId;
      }

      id = R.id.ivPresetFront;
      ImageView ivPresetFront = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetFront == null) {
        break missingId;
      }

      id = R.id.ivPresetShot;
      ImageView ivPresetShot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPresetShot == null) {
        break missingId;
      }

      id = R.id.ivShutterStyle;
      ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.rlBottomBar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.vLiveLoadingBtn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = (CameraLiveLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      id = R.id.vpSample;
      ViewPager2 vpSample = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpSample == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a non-ConstraintLayout root
      // throws ClassCastException here rather than the missing-view error.
      return new PageCameraOverlayFeaturePresetSampleViewBinding((ConstraintLayout) rootView, ivBack,
          ivNext, ivPresetBack, ivPresetFront, ivPresetShot, ivShutterStyle, rlBottomBar,
          vLiveLoadingBtn, vpSample);
    }
    // Reached only by a break, so id holds the ID of the first view that was not found, and the
    // caller gets an exception instead of a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
