/*
 * Binds the views of the page_edit_tune_ai_denoise_model_download_dialog layout under a
 * RelativeLayout root: a close image, a LottieAnimationView and two AppUIMediumTextView labels.
 * inflate creates the view tree and calls bind. bind resolves the four ids in order and builds the
 * binding only when all exist.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageEditTuneBriraRiaModelDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  /**
   * tvLoadingText and tvPercentage share a class, so only the constructor's argument order keeps
   * them from being swapped.
   */
  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  @NonNull
  public final AppUIMediumTextView tvPercentage;

  private PageEditTuneBriraRiaModelDownloadDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lottieAnimView,
      @NonNull AppUIMediumTextView tvLoadingText, @NonNull AppUIMediumTextView tvPercentage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lottieAnimView = lottieAnimView;
    this.tvLoadingText = tvLoadingText;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTuneBriraRiaModelDownloadDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneBriraRiaModelDownloadDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. Attachment is done by addView
    // below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.page_edit_tune_ai_denoise_model_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneBriraRiaModelDownloadDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.iv_close;
      // iv_close is looked up first. When it is absent, the break fires immediately and none of
      // the other three ids are checked.
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUIMediumTextView tvLoadingText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      AppUIMediumTextView tvPercentage = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      return new PageEditTuneBriraRiaModelDownloadDialogBinding((RelativeLayout) rootView, ivClose,
          lottieAnimView, tvLoadingText, tvPercentage);
    }
    // id is the first id not found. Example: if only tv_percentage is missing, the three lookups
    // before it succeed and the message names tv_percentage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
