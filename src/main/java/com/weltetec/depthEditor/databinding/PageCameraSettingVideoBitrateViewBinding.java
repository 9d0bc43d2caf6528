/*
 * Binds page_camera_setting_video_bitrate_view to typed fields. Its ConstraintLayout root holds a
 * top bar with a back icon, a LinearLayout container and two banner containers. It also holds five
 * bitrate options (auto, low, standard, high and highest), each made of a RelativeLayout row, a
 * text and a selected-mark icon, with one extra icon on the highest row. Both inflate methods end
 * in bind, which finds all twenty-one children by id in field-name order. The binding is built
 * only if every child is found; otherwise the first missing id is named in a NullPointerException.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

/**
 * Holds only references to the views of one inflated tree; it does not show, hide or select
 * anything itself.
 */
public final class PageCameraSettingVideoBitrateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bitrateAdmobBannerAd and rlAdBanner are separate RelativeLayouts found by separate ids, so the
   * layout must contain both.
   */
  @NonNull
  public final RelativeLayout bitrateAdmobBannerAd;

  /**
   * The five icons whose names end in Selected pair one-to-one by name with the five bitrate rows
   * and texts below.
   */
  @NonNull
  public final ImageView ivAutoBitrateSelected;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHighBitrateSelected;

  @NonNull
  public final ImageView ivHighestBitrateSelected;

  /**
   * Among the five options, only the highest one has this second icon.
   */
  @NonNull
  public final ImageView ivHighestVip;

  @NonNull
  public final ImageView ivLowBitrateSelected;

  @NonNull
  public final ImageView ivStandardBitrateSelected;

  /**
   * A LinearLayout, unlike the five option rows and the top bar, which are RelativeLayouts; the
   * cast in bind depends on that difference.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlAdBanner;

  @NonNull
  public final RelativeLayout rlAutoBitrate;

  @NonNull
  public final RelativeLayout rlHighBitrate;

  @NonNull
  public final RelativeLayout rlHighestBitrate;

  @NonNull
  public final RelativeLayout rlLowBitrate;

  @NonNull
  public final RelativeLayout rlStandardBitrate;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AppUILightTextView tvAutoBitrate;

  @NonNull
  public final AppUILightTextView tvHighBitrate;

  @NonNull
  public final AppUILightTextView tvHighestBitrate;

  @NonNull
  public final AppUILightTextView tvLowBitrate;

  @NonNull
  public final AppUILightTextView tvStandardBitrate;

  /**
   * The parameter order matches the field order and the lookup order in bind, so adding a view
   * means changing all three together.
   */
  private PageCameraSettingVideoBitrateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bitrateAdmobBannerAd, @NonNull ImageView ivAutoBitrateSelected,
      @NonNull ImageView ivBack, @NonNull ImageView ivHighBitrateSelected,
      @NonNull ImageView ivHighestBitrateSelected, @NonNull ImageView ivHighestVip,
      @NonNull ImageView ivLowBitrateSelected, @NonNull ImageView ivStandardBitrateSelected,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlAdBanner,
      @NonNull RelativeLayout rlAutoBitrate, @NonNull RelativeLayout rlHighBitrate,
      @NonNull RelativeLayout rlHighestBitrate, @NonNull RelativeLayout rlLowBitrate,
      @NonNull RelativeLayout rlStandardBitrate, @NonNull RelativeLayout rlTopBar,
      @NonNull AppUILightTextView tvAutoBitrate, @NonNull AppUILightTextView tvHighBitrate,
      @NonNull AppUILightTextView tvHighestBitrate, @NonNull AppUILightTextView tvLowBitrate,
      @NonNull AppUILightTextView tvStandardBitrate) {
    this.rootView = rootView;
    this.bitrateAdmobBannerAd = bitrateAdmobBannerAd;
    this.ivAutoBitrateSelected = ivAutoBitrateSelected;
    this.ivBack = ivBack;
    this.ivHighBitrateSelected = ivHighBitrateSelected;
    this.ivHighestBitrateSelected = ivHighestBitrateSelected;
    this.ivHighestVip = ivHighestVip;
    this.ivLowBitrateSelected = ivLowBitrateSelected;
    this.ivStandardBitrateSelected = ivStandardBitrateSelected;
    this.llContainer = llContainer;
    this.rlAdBanner = rlAdBanner;
    this.rlAutoBitrate = rlAutoBitrate;
    this.rlHighBitrate = rlHighBitrate;
    this.rlHighestBitrate = rlHighestBitrate;
    this.rlLowBitrate = rlLowBitrate;
    this.rlStandardBitrate = rlStandardBitrate;
    this.rlTopBar = rlTopBar;
    this.tvAutoBitrate = tvAutoBitrate;
    this.tvHighBitrate = tvHighBitrate;
    this.tvHighestBitrate = tvHighestBitrate;
    this.tvLowBitrate = tvLowBitrate;
    this.tvStandardBitrate = tvStandardBitrate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind was given, cast to its type.
    return rootView;
  }

  @NonNull
  public static PageCameraSettingVideoBitrateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the page root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraSettingVideoBitrateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the bitrate page root rather than the parent; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.page_camera_setting_video_bitrate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraSettingVideoBitrateViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break id holds the failing one. For
    // example, rl_top_bar is the sixteenth of twenty-one checks, so it is reported only if the
    // fifteen ids before it were found.
    missingId: {
      id = R.id.bitrate_admob_banner_ad;
      RelativeLayout bitrateAdmobBannerAd = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bitrateAdmobBannerAd == null) {
        break missingId;
      }

      id = R.id.iv_auto_bitrate_selected;
      // A view under this id that is not an ImageView makes the cast throw ClassCastException
      // rather than taking the missing-id path; the same holds for every cast below.
      ImageView ivAutoBitrateSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoBitrateSelected == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_high_bitrate_selected;
      ImageView ivHighBitrateSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHighBitrateSelected == null) {
        break missingId;
      }

      id = R.id.iv_highest_bitrate_selected;
      ImageView ivHighestBitrateSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHighestBitrateSelected == null) {
        break missingId;
      }

      id = R.id.iv_highest_vip;
      ImageView ivHighestVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHighestVip == null) {
        break missingId;
      }

      id = R.id.iv_low_bitrate_selected;
      ImageView ivLowBitrateSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLowBitrateSelected == null) {
        break missingId;
      }

      id = R.id.iv_standard_bitrate_selected;
      ImageView ivStandardBitrateSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStandardBitrateSelected == null) {
        break missingId;
      }

      id = R.id.ll_container;
      // A view with ll_container that is not a LinearLayout makes this cast throw.
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rl_auto_bitrate;
      RelativeLayout rlAutoBitrate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAutoBitrate == null) {
        break missingId;
      }

      id = R.id.rl_high_bitrate;
      RelativeLayout rlHighBitrate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHighBitrate == null) {
        break missingId;
      }

      id = R.id.rl_highest_bitrate;
      RelativeLayout rlHighestBitrate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHighestBitrate == null) {
        break missingId;
      }

      id = R.id.rl_low_bitrate;
      RelativeLayout rlLowBitrate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLowBitrate == null) {
        break missingId;
      }

      id = R.id.rl_standard_bitrate;
      RelativeLayout rlStandardBitrate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlStandardBitrate == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_auto_bitrate;
      // The five texts share AppUILightTextView, so their casts cannot catch two swapped ids; only
      // the ids tell them apart.
      AppUILightTextView tvAutoBitrate = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBitrate == null) {
        break missingId;
      }

      id = R.id.tv_high_bitrate;
      AppUILightTextView tvHighBitrate = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighBitrate == null) {
        break missingId;
      }

      id = R.id.tv_highest_bitrate;
      AppUILightTextView tvHighestBitrate = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighestBitrate == null) {
        break missingId;
      }

      id = R.id.tv_low_bitrate;
      AppUILightTextView tvLowBitrate = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowBitrate == null) {
        break missingId;
      }

      id = R.id.tv_standard_bitrate;
      AppUILightTextView tvStandardBitrate = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStandardBitrate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-one children were found, so a
      // root of another type fails here with ClassCastException.
      return new PageCameraSettingVideoBitrateViewBinding((ConstraintLayout) rootView,
          bitrateAdmobBannerAd, ivAutoBitrateSelected, ivBack, ivHighBitrateSelected,
          ivHighestBitrateSelected, ivHighestVip, ivLowBitrateSelected, ivStandardBitrateSelected,
          llContainer, rlAdBanner, rlAutoBitrate, rlHighBitrate, rlHighestBitrate, rlLowBitrate,
          rlStandardBitrate, rlTopBar, tvAutoBitrate, tvHighBitrate, tvHighestBitrate, tvLowBitrate,
          tvStandardBitrate);
    }
    // getResourceName turns the saved id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
