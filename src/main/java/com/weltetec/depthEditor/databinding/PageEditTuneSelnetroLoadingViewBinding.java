/*
 * Binds the page_edit_tune_selnetro_loading_view layout, a ConstraintLayout root with a
 * CommonDialogBtnGrayTextView, a LottieAnimationView and two AppUILightTextView fields. Both
 * inflate overloads end in bind, which resolves the four children in a fixed order and throws to
 * report the first missing id.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of page_edit_tune_selnetro_loading_view. bind throws instead of leaving a field
 * null, so every field is set once an instance exists.
 */
public final class PageEditTuneSelnetroLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancelUpload;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  /**
   * tvProgress and tvUploadingText share the AppUILightTextView type but come from separate ids,
   * tv_progress and tv_uploading_text.
   */
  @NonNull
  public final AppUILightTextView tvProgress;

  @NonNull
  public final AppUILightTextView tvUploadingText;

  private PageEditTuneSelnetroLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancelUpload,
      @NonNull LottieAnimationView lottieAnimView, @NonNull AppUILightTextView tvProgress,
      @NonNull AppUILightTextView tvUploadingText) {
    this.rootView = rootView;
    this.btnCancelUpload = btnCancelUpload;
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
  public static PageEditTuneSelnetroLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root: nothing is attached and no parent supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneSelnetroLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, since attaching through the inflater would return the parent
    // instead of this layout's root. addView attaches it afterwards when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_tune_selnetro_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneSelnetroLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // btn_cancel_upload is tried first, then lottie_anim_view, tv_progress and tv_uploading_text.
    // If tv_progress is the only one absent, the first two pass and the break leaves id at
    // R.id.tv_progress.
    missingId: {
      id = R.id.btn_cancel_upload;
      CommonDialogBtnGrayTextView btnCancelUpload =
          (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpload == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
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

      // Reached only when all four lookups have returned views. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PageEditTuneSelnetroLoadingViewBinding((ConstraintLayout) rootView, btnCancelUpload,
          lottieAnimView, tvProgress, tvUploadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
