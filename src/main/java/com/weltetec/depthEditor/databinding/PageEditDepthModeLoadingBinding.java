/*
 * Inflates the depth-mode loading layout and exposes its cancel-upload and exit buttons, its
 * Lottie animation view and its two progress text views. Both inflate overloads end in bind, which
 * looks up btn_cancel_upload, btn_exit, lottie_anim_view, tv_progress and tv_uploading_text in
 * that order. A binding is created only when all five are found. Otherwise bind throws a
 * NullPointerException that carries the resource name of the first one missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditDepthModeLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnTextView btnCancelUpload;

  @NonNull
  public final CommonDialogBtnTextView btnExit;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final AppUILightTextView tvProgress;

  @NonNull
  public final AppUILightTextView tvUploadingText;

  private PageEditDepthModeLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnTextView btnCancelUpload, @NonNull CommonDialogBtnTextView btnExit,
      @NonNull LottieAnimationView lottieAnimView, @NonNull AppUILightTextView tvProgress,
      @NonNull AppUILightTextView tvUploadingText) {
    this.rootView = rootView;
    this.btnCancelUpload = btnCancelUpload;
    this.btnExit = btnExit;
    this.lottieAnimView = lottieAnimView;
    this.tvProgress = tvProgress;
    this.tvUploadingText = tvUploadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditDepthModeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditDepthModeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the next step calls addView on
    // it. The single-argument inflate passes null with false and so never reaches that step.
    View root = inflater.inflate(R.layout.page_edit_depth_mode_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditDepthModeLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null result breaks out to the shared error path. For example, if btn_cancel_upload and
    // btn_exit are found but lottie_anim_view is not, the exception names lottie_anim_view, and
    // the two text views are never searched.
    missingId: {
      id = R.id.btn_cancel_upload;
      CommonDialogBtnTextView btnCancelUpload = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpload == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      CommonDialogBtnTextView btnExit = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      // The Lottie view is only located and cast here. Starting or loading the animation is left
      // to whoever holds the binding.
      LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUILightTextView tvProgress = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_uploading_text;
      AppUILightTextView tvUploadingText = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadingText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout fails with ClassCastException if the layout's top
      // element is another type.
      return new PageEditDepthModeLoadingBinding((ConstraintLayout) rootView, btnCancelUpload,
          btnExit, lottieAnimView, tvProgress, tvUploadingText);
    }
    // The int id becomes a readable resource name for the message. The exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
