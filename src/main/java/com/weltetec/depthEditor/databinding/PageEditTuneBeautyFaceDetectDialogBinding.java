/*
 * Binds the page_edit_tune_beauty_face_detect_dialog layout, a RelativeLayout root with a
 * LottieAnimationView and a loading text view, to typed final fields. Each inflate overload hands
 * the new tree to bind, which either returns a fully populated instance or throws, so callers
 * never need null checks on the fields.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditTuneBeautyFaceDetectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  /**
   * Private; only bind calls it, and only after both lookups have returned views.
   */
  private PageEditTuneBeautyFaceDetectDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottieAnimView, @NonNull AppUIMediumTextView tvLoadingText) {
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
  public static PageEditTuneBeautyFaceDetectDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneBeautyFaceDetectDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent instead of the layout root. The root
    // is therefore inflated detached and added with addView when attachToParent is true; a null
    // parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_tune_beauty_face_detect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneBeautyFaceDetectDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Casting rootView fails with ClassCastException when bind is given a view that is not a
      // RelativeLayout, before any instance is made.
      return new PageEditTuneBeautyFaceDetectDialogBinding((RelativeLayout) rootView, lottieAnimView,
          tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
