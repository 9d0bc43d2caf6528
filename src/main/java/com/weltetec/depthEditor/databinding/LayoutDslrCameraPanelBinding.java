/*
 * Binds the views of the layout_dslr_camera_panel layout to typed final fields, so callers reach
 * them without doing their own id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind can also be called directly on a tree inflated elsewhere. It resolves
 * fourteen required children by id in a fixed order and fails on the first one that is absent. The
 * resulting object only holds references, so the views stay owned by whatever hierarchy the root
 * is placed in.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView2;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class LayoutDslrCameraPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCounts;

  @NonNull
  public final ConstraintLayout clManualMode;

  /**
   * A Guideline is a ConstraintLayout positioning helper that is never drawn, but its id is still
   * required here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineCount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivColorPanel;

  @NonNull
  public final ImageView ivShoot;

  @NonNull
  public final ImageView ivShootVideo;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final RecyclerView rvCamera;

  @NonNull
  public final RecyclerView rvLens;

  @NonNull
  public final AppUISemiBoldTextView tvCounts;

  @NonNull
  public final CameraLiveLoadingCircleView2 vLiveLoadingBtn;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null;
   * the public fields can therefore be used without null tests.
   */
  private LayoutDslrCameraPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clCounts, @NonNull ConstraintLayout clManualMode,
      @NonNull Guideline guidelineCount, @NonNull ImageView ivBack, @NonNull ImageView ivColorPanel,
      @NonNull ImageView ivShoot, @NonNull ImageView ivShootVideo, @NonNull ImageView ivShutterStyle,
      @NonNull RecyclerView rvCamera, @NonNull RecyclerView rvLens,
      @NonNull AppUISemiBoldTextView tvCounts, @NonNull CameraLiveLoadingCircleView2 vLiveLoadingBtn) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clContainer = clContainer;
    this.clCounts = clCounts;
    this.clManualMode = clManualMode;
    this.guidelineCount = guidelineCount;
    this.ivBack = ivBack;
    this.ivColorPanel = ivColorPanel;
    this.ivShoot = ivShoot;
    this.ivShootVideo = ivShootVideo;
    this.ivShutterStyle = ivShutterStyle;
    this.rvCamera = rvCamera;
    this.rvLens = rvLens;
    this.tvCounts = tvCounts;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDslrCameraPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is left detached,
    // so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDslrCameraPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are interpreted against it.
    // Attachment is always false here and handled below, so the inflater returns the root view,
    // not the parent.
    View root = inflater.inflate(R.layout.layout_dslr_camera_panel, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null; otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDslrCameraPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order, so the reported id is the earliest missing one. For example, if
    // both iv_back and rv_lens are absent, the message names iv_back. A view of the wrong class
    // fails its cast with ClassCastException instead of reaching the message.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_counts;
      ConstraintLayout clCounts = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCounts == null) {
        break missingId;
      }

      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.guideline_count;
      Guideline guidelineCount = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_color_panel;
      ImageView ivColorPanel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColorPanel == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      ImageView ivShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      id = R.id.iv_shoot_video;
      ImageView ivShootVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootVideo == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.rv_camera;
      RecyclerView rvCamera = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCamera == null) {
        break missingId;
      }

      id = R.id.rv_lens;
      RecyclerView rvLens = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLens == null) {
        break missingId;
      }

      id = R.id.tv_counts;
      AppUISemiBoldTextView tvCounts = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCounts == null) {
        break missingId;
      }

      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView2 vLiveLoadingBtn = (CameraLiveLoadingCircleView2) ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child was found.
      return new LayoutDslrCameraPanelBinding((ConstraintLayout) rootView, clBottom, clContainer,
          clCounts, clManualMode, guidelineCount, ivBack, ivColorPanel, ivShoot, ivShootVideo,
          ivShutterStyle, rvCamera, rvLens, tvCounts, vLiveLoadingBtn);
    }
    // Reached only through a break, so id holds the missing view's id; getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
