/*
 * Binds the layout R.layout.page_purchase_premium_feature_banner_item_view, whose RelativeLayout
 * root holds a LinearLayout, a RecyclerView and a text view. inflate builds the tree and delegates
 * to bind, which finds the three ids in order and builds the object only when all are present,
 * otherwise throwing with the name of the first missing one.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PagePurchasePremiumFeatureBannerItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llClassificationTitle;

  /**
   * Only the RecyclerView reference is held; adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final AppUIMediumTextView tvBannerTitle;

  private PagePurchasePremiumFeatureBannerItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llClassificationTitle, @NonNull RecyclerView rvBanner,
      @NonNull AppUIMediumTextView tvBannerTitle) {
    this.rootView = rootView;
    this.llClassificationTitle = llClassificationTitle;
    this.rvBanner = rvBanner;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchasePremiumFeatureBannerItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchasePremiumFeatureBannerItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation, but attaching is done
    // separately so the layout root is what gets bound.
    View root = inflater.inflate(R.layout.page_purchase_premium_feature_banner_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchasePremiumFeatureBannerItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to the view that was not found.
    missingId: {
      id = R.id.ll_classification_title;
      LinearLayout llClassificationTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClassificationTitle == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView rvBanner = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      AppUIMediumTextView tvBannerTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new PagePurchasePremiumFeatureBannerItemViewBinding((RelativeLayout) rootView,
          llClassificationTitle, rvBanner, tvBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the readable resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
