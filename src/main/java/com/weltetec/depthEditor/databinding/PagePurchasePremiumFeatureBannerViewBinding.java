/*
 * Binds the layout R.layout.page_purchase_premium_feature_banner_view, a RelativeLayout root with
 * one ImageView and one text view. inflate creates the tree and passes the root to bind, which
 * finds both ids and either builds the object or throws naming whichever one was absent first.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PagePurchasePremiumFeatureBannerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final AppUIRegularTextView tvName;

  private PagePurchasePremiumFeatureBannerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBanner, @NonNull AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchasePremiumFeatureBannerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchasePremiumFeatureBannerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; attachToParent true with a
    // null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.page_purchase_premium_feature_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchasePremiumFeatureBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // iv_banner is looked up before tv_name, so if both are missing the message names iv_banner.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout fails with ClassCastException for a root of another
      // type.
      return new PagePurchasePremiumFeatureBannerViewBinding((RelativeLayout) rootView, ivBanner,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops an incomplete layout before any caller can touch a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
