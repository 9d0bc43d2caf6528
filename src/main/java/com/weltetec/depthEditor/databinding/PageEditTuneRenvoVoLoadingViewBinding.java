/*
 * Binds the page_edit_tune_hd_enhance_loading_view layout: a ConstraintLayout root with a
 * cancel-upload button view, a LottieAnimationView and two AppUILightTextViews. inflate creates
 * the tree, optionally attaches it to a parent, and passes it to bind. bind resolves the four IDs
 * in declaration order and throws for the first one it cannot find, so a returned binding has
 * every reference filled.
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
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageEditTuneRenvoVoLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as CommonDialogBtnGrayTextView, so bind requires the view under
   * btn_cancel_upload to be of that class, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final CommonDialogBtnGrayTextView btnCancelUpload;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final AppUILightTextView tvProgress;

  @NonNull
  public final AppUILightTextView tvUploadingText;

  /**
   * Only bind calls this, and only after all four lookups have returned non-null views.
   */
  private PageEditTuneRenvoVoLoadingViewBinding(@NonNull ConstraintLayout rootView,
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
  public static PageEditTuneRenvoVoLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is free to be added
    // anywhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneRenvoVoLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout params. Attachment is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.page_edit_tune_hd_enhance_loading_view, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneRenvoVoLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break jumps out it still identifies the view
    // that was not found.
    missingId: {
      id = R.id.btn_cancel_upload;
      CommonDialogBtnGrayTextView btnCancelUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpload == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      // The lottie_anim_view ID is looked up only beneath this binding's root, so a view with the
      // same ID elsewhere in the window is not matched.
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUILightTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_uploading_text;
      AppUILightTextView tvUploadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadingText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new PageEditTuneRenvoVoLoadingViewBinding((ConstraintLayout) rootView,
          btnCancelUpload, lottieAnimView, tvProgress, tvUploadingText);
    }
    // For example, if btn_cancel_upload and lottie_anim_view resolve but tv_progress does not, the
    // message names tv_progress and tv_uploading_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
