/*
 * Exposes the six required children of page_enhance_loading_upload_dialog under a ConstraintLayout
 * root: two button text views of different classes, a LottieAnimationView and three light text
 * views. Instances come only from bind, which both inflate overloads call after inflating. bind
 * resolves the children in field order and throws a NullPointerException naming the first missing
 * ID, so a binding it returns has all six set. The fields are final and public and are assigned
 * once in the private constructor.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageEnhanceLoadingUploadDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancelUpload;

  @NonNull
  public final CommonDialogBtnTextView btnViewLater;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final AppUILightTextView tvProcessingText;

  @NonNull
  public final AppUILightTextView tvProgress;

  @NonNull
  public final AppUILightTextView tvUploadingText;

  private PageEnhanceLoadingUploadDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancelUpload,
      @NonNull CommonDialogBtnTextView btnViewLater,
      @NonNull LottieAnimationView lottieAnimView, @NonNull AppUILightTextView tvProcessingText,
      @NonNull AppUILightTextView tvProgress, @NonNull AppUILightTextView tvUploadingText) {
    this.rootView = rootView;
    this.btnCancelUpload = btnCancelUpload;
    this.btnViewLater = btnViewLater;
    this.lottieAnimView = lottieAnimView;
    this.tvProcessingText = tvProcessingText;
    this.tvProgress = tvProgress;
    this.tvUploadingText = tvUploadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEnhanceLoadingUploadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEnhanceLoadingUploadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params. The explicit addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_enhance_loading_upload_dialog, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a layout lacking a required child is already in parent
      // when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEnhanceLoadingUploadDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each check updates id before searching, so a break out of this block carries the failing ID.
    // For instance, without tv_progress the fifth check breaks and tv_uploadingText is never
    // looked up.
    missingId: {
      id = R.id.btn_cancel_upload;
      CommonDialogBtnGrayTextView btnCancelUpload =
          (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpload == null) {
        break missingId;
      }

      id = R.id.btn_view_later;
      CommonDialogBtnTextView btnViewLater =
          (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnViewLater == null) {
        break missingId;
      }

      // This ID is camelCase, unlike the snake_case IDs around it; the layout must keep that exact
      // name or this lookup returns null and bind throws.
      id = R.id.lottieAnimView;
      LottieAnimationView lottieAnimView =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tv_processingText;
      AppUILightTextView tvProcessingText =
          (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUILightTextView tvProgress = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_uploadingText;
      AppUILightTextView tvUploadingText =
          (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadingText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast also requires the inflated root to be
      // a ConstraintLayout.
      return new PageEnhanceLoadingUploadDialogBinding((ConstraintLayout) rootView, btnCancelUpload,
          btnViewLater, lottieAnimView, tvProcessingText, tvProgress, tvUploadingText);
    }
    // getResourceName gives the package:id/name form, so the tv_progress case above ends the
    // message with id/tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
