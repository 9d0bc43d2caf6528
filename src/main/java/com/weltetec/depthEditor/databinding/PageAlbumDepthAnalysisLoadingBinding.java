/*
 * Binds page_album_depth_analysis_loading and exposes four views under a ConstraintLayout root: a
 * CommonDialogBtnTextView, a LottieAnimationView and two AppUILightTextViews. Either inflate
 * overload builds the tree and passes its root to bind. bind resolves the four children in a fixed
 * order and builds the binding only when all of them exist. The first absent child is reported by
 * resource name in a NullPointerException.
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
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageAlbumDepthAnalysisLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnTextView btnSwitchToPro;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final AppUILightTextView tvLoadingText;

  @NonNull
  public final AppUILightTextView tvProgress;

  /**
   * Private, so instances come only from bind; every argument has already been checked for null
   * there.
   */
  private PageAlbumDepthAnalysisLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnTextView btnSwitchToPro,
      @NonNull LottieAnimationView lottieAnimView, @NonNull AppUILightTextView tvLoadingText,
      @NonNull AppUILightTextView tvProgress) {
    this.rootView = rootView;
    this.btnSwitchToPro = btnSwitchToPro;
    this.lottieAnimView = lottieAnimView;
    this.tvLoadingText = tvLoadingText;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAlbumDepthAnalysisLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAlbumDepthAnalysisLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot stays false so the returned view is this
    // layout's root, which bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.page_album_depth_analysis_loading, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView; the
    // one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAlbumDepthAnalysisLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break reports whichever view failed first. If
    // btn_switch_to_pro and lottie_anim_view are found but tv_loading_text is not, id holds
    // R.id.tv_loading_text and tv_progress is never searched.
    missingId: {
      id = R.id.btn_switch_to_pro;
      CommonDialogBtnTextView btnSwitchToPro =
          (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToPro == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUILightTextView tvLoadingText = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUILightTextView tvProgress = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new PageAlbumDepthAnalysisLoadingBinding((ConstraintLayout) rootView, btnSwitchToPro,
          lottieAnimView, tvLoadingText, tvProgress);
    }
    // getResourceName expands the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
