/*
 * Binds the page_edit_tune_sky_model_download_dialog layout: a RelativeLayout root holding a close
 * ImageView, a LottieAnimationView and two AppUIMediumTextViews. inflate builds the tree, attaches
 * it if asked, and calls bind. bind resolves the four IDs in the order iv_close, lottie_anim_view,
 * tv_loading_text, tv_percentage, and throws at the first one missing, so no half-built binding
 * escapes.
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

public final class PageEditTuneSkyModelDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  /**
   * tvLoadingText and tvPercentage share one type, so the generic lookup's type check alone cannot
   * catch the two IDs being swapped in the layout.
   */
  @NonNull
  public final AppUIMediumTextView tvPercentage;

  /**
   * The constructor is reached only from bind after every view has been found, so it does no
   * checks of its own.
   */
  private PageEditTuneSkyModelDownloadDialogBinding(@NonNull RelativeLayout rootView,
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
  public static PageEditTuneSkyModelDownloadDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, the only combination that needs no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneSkyModelDownloadDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the parent only shapes layout
    // params and the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.page_edit_tune_sky_model_download_dialog, parent, false)
        ;
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneSkyModelDownloadDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks the view up beneath rootView, and breaks out on null. This keeps
    // the failing ID available after the block.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUIMediumTextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      AppUIMediumTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException if the layout's top
      // element is a different type.
      return new PageEditTuneSkyModelDownloadDialogBinding((RelativeLayout) rootView, ivClose,
          lottieAnimView, tvLoadingText, tvPercentage);
    }
    // For example, if iv_close and lottie_anim_view are found but tv_loading_text is absent, id is
    // R.id.tv_loading_text and tv_percentage is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
