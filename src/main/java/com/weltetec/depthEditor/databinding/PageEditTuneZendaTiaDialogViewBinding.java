/*
 * Binds the page_edit_tune_region_analysis_dialog_view layout: a ConstraintLayout root with a
 * cancel button view, a LottieAnimationView, an AppUIMediumTextView and an AppUILightTextView.
 * inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind looks up
 * the four IDs in a fixed order and either constructs the binding with all of them or throws
 * naming the first one it could not find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageEditTuneZendaTiaDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as CommonDialogBtnYellowTextView, so bind requires the btn_cancel view to be
   * that class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final CommonDialogBtnYellowTextView btnCancel;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final AppUIMediumTextView tvDebugPadDownloadInfo;

  /**
   * Here tv_loading_text must be an AppUILightTextView, unlike bindings that read the same ID as
   * an AppUIMediumTextView; each binding checks only against its own layout.
   */
  @NonNull
  public final AppUILightTextView tvLoadingText;

  /**
   * This is private, so bind is the only way to obtain an instance and its null checks cannot be
   * skipped.
   */
  private PageEditTuneZendaTiaDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnYellowTextView btnCancel,
      @NonNull LottieAnimationView lottieAnimView,
      @NonNull AppUIMediumTextView tvDebugPadDownloadInfo,
      @NonNull AppUILightTextView tvLoadingText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.lottieAnimView = lottieAnimView;
    this.tvDebugPadDownloadInfo = tvDebugPadDownloadInfo;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTuneZendaTiaDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneZendaTiaDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the inflated root itself is returned, and attaching is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.page_edit_tune_region_analysis_dialog_view, parent, false)
        ;
    if (attachToParent) {
      // parent must not be null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneZendaTiaDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_cancel, lottie_anim_view, tv_debug_pad_download_info, tv_loading_text. A
    // break at any step skips the rest and reports that step's ID.
    missingId: {
      id = R.id.btn_cancel;
      CommonDialogBtnYellowTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tv_debug_pad_download_info;
      AppUIMediumTextView tvDebugPadDownloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugPadDownloadInfo == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUILightTextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated layout's top element is not a
      // ConstraintLayout.
      return new PageEditTuneZendaTiaDialogViewBinding((ConstraintLayout) rootView, btnCancel,
          lottieAnimView, tvDebugPadDownloadInfo, tvLoadingText);
    }
    // For example, if btn_cancel is missing, the first lookup breaks with id still
    // R.id.btn_cancel, and the message names it without the other three being searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
