/*
 * Binds a view inflated from page_camera_album_rate_view, whose root is a RelativeLayout, to eight
 * typed, non-null child view fields. Either inflate overload leads to bind, which resolves each
 * child ID in order and throws a NullPointerException naming the first one not found, so no partly
 * filled binding is ever returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Instances exist only through bind, since the constructor is private.
 */
public final class PageCameraAlbumRateViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the root to that type, so a layout whose top element
   * differs fails with ClassCastException after all child lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout llCenterContainer;

  /**
   * lottieAnimView and lottieAnimView2 are separate views with distinct IDs, and each must be
   * present for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final LottieAnimationView lottieAnimView2;

  @NonNull
  public final RelativeLayout startLayout;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvMaybeLater;

  @NonNull
  public final AppUIRegularTextView tvSure;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  /**
   * Argument order must match bind's return statement; with three AppUIRegularTextView parameters
   * in a row, a swapped argument would still compile and wire the wrong view.
   */
  private PageCameraAlbumRateViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout llCenterContainer, @NonNull LottieAnimationView lottieAnimView,
      @NonNull LottieAnimationView lottieAnimView2, @NonNull RelativeLayout startLayout,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvMaybeLater,
      @NonNull AppUIRegularTextView tvSure, @NonNull AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.llCenterContainer = llCenterContainer;
    this.lottieAnimView = lottieAnimView;
    this.lottieAnimView2 = lottieAnimView2;
    this.startLayout = startLayout;
    this.tvContent = tvContent;
    this.tvMaybeLater = tvMaybeLater;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumRateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumRateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root to parent afterwards, so bind gets the layout's
    // own root rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_camera_album_rate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraAlbumRateViewBinding bind(@NonNull View rootView) {
    int id;
    // Every check breaks out of this block on a null lookup, leaving id set to the ID that failed.
    missingId: {
      id = R.id.ll_center_container;
      ConstraintLayout llCenterContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCenterContainer == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view2;
      LottieAnimationView lottieAnimView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView2 == null) {
        break missingId;
      }

      id = R.id.start_layout;
      RelativeLayout startLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_maybe_later;
      AppUIRegularTextView tvMaybeLater = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaybeLater == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      AppUIRegularTextView tvSure = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Final lookup; getting past it means all eight views were found.
      id = R.id.tv_title;
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PageCameraAlbumRateViewBinding((RelativeLayout) rootView, llCenterContainer,
          lottieAnimView, lottieAnimView2, startLayout, tvContent, tvMaybeLater, tvSure, tvTitle);
    }
    // Example: if lottie_anim_view2 is absent, the first two lookups succeed, id stays
    // R.id.lottie_anim_view2, and its full resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
