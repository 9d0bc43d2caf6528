/*
 * Binds the two views of the page_edit_tune_ai_denoise_loading_dialog_container_content layout, a
 * LottieAnimationView and an AppUIMediumTextView, under a RelativeLayout root. inflate builds the
 * tree and passes it to bind, which resolves both ids before creating the binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageEditTuneBriraRiaLoadingDialogContainerContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  private PageEditTuneBriraRiaLoadingDialogContainerContentBinding(
      @NonNull RelativeLayout rootView, @NonNull LottieAnimationView lottieAnimView,
      @NonNull AppUIMediumTextView tvLoadingText) {
    this.rootView = rootView;
    this.lottieAnimView = lottieAnimView;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTuneBriraRiaLoadingDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneBriraRiaLoadingDialogContainerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching happens below.
    View root = inflater.inflate(R.layout.page_edit_tune_ai_denoise_loading_dialog_container_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneBriraRiaLoadingDialogContainerContentBinding bind(
      @NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.lottie_anim_view;
      // The animation view is checked first. If it is missing, tv_loading_text is never looked up,
      // and the error names lottie_anim_view.
      LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUIMediumTextView tvLoadingText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      return new PageEditTuneBriraRiaLoadingDialogContainerContentBinding((RelativeLayout) rootView,
          lottieAnimView, tvLoadingText);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
