/*
 * Inflates the purchase motivational-rate dialog layout and keeps typed references to its
 * RelativeLayout root and six children. Among them are a LottieAnimationView, an
 * AppUILightTextView and two AppUIRegularTextView views. Either inflate method ends in bind, which
 * looks the children up in field order, from iv_emoji to tv_sure, and builds the binding only when
 * all six are present. The fields are final and set once, so a binding's views never change.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class DialogPagePurchaseMotivationalRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final LinearLayout llCenterContainer;

  @NonNull
  public final LottieAnimationView lottieAnimView2;

  @NonNull
  public final AppUILightTextView tvMaybeLater;

  @NonNull
  public final AppUIRegularTextView tvRateTip;

  @NonNull
  public final AppUIRegularTextView tvSure;

  /**
   * Private, and bind is its only caller, which calls it after every lookup succeeded.
   */
  private DialogPagePurchaseMotivationalRateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmoji, @NonNull LinearLayout llCenterContainer,
      @NonNull LottieAnimationView lottieAnimView2, @NonNull AppUILightTextView tvMaybeLater,
      @NonNull AppUIRegularTextView tvRateTip, @NonNull AppUIRegularTextView tvSure) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
    this.llCenterContainer = llCenterContainer;
    this.lottieAnimView2 = lottieAnimView2;
    this.tvMaybeLater = tvMaybeLater;
    this.tvRateTip = tvRateTip;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagePurchaseMotivationalRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagePurchaseMotivationalRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because LayoutInflater would
    // otherwise return parent instead of the layout root that bind receives.
    View root = inflater.inflate(R.layout.dialog_page_purchase_motivational_rate, parent, false);
    // In this branch parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagePurchaseMotivationalRateBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so breaking out leaves the first absent child's id
    // for the message.
    missingId: {
      id = R.id.iv_emoji;
      ImageView ivEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ll_center_container;
      LinearLayout llCenterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCenterContainer == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view2;
      // The cast needs the view with id lottie_anim_view2 to be a LottieAnimationView. Otherwise
      // ClassCastException is thrown here rather than the missing-view error.
      LottieAnimationView lottieAnimView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView2 == null) {
        break missingId;
      }

      id = R.id.tv_maybe_later;
      AppUILightTextView tvMaybeLater = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaybeLater == null) {
        break missingId;
      }

      id = R.id.tv_rate_tip;
      AppUIRegularTextView tvRateTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRateTip == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      AppUIRegularTextView tvSure = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogPagePurchaseMotivationalRateBinding((RelativeLayout) rootView, ivEmoji,
          llCenterContainer, lottieAnimView2, tvMaybeLater, tvRateTip, tvSure);
    }
    // For instance, a layout lacking tv_rate_tip finds the first four views and breaks at the
    // fifth lookup, so the exception names tv_rate_tip and tv_sure is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
