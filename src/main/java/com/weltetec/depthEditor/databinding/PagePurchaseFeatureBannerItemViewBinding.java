/*
 * Holds typed references to the views of the page_purchase_feature_banner_item_view layout, whose
 * root is a RelativeLayout. Control runs from either inflate overload through bind, which looks up
 * the three children and passes them to the private constructor. Every instance therefore has all
 * its fields set once and never reassigned. A missing child ends bind with a NullPointerException
 * naming that child's resource id, so no partly filled object is returned.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PagePurchaseFeatureBannerItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llClassificationTitle;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final AppUIMediumTextView tvBannerTitle;

  private PagePurchaseFeatureBannerItemViewBinding(@NonNull RelativeLayout rootView,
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
    // Returns the same RelativeLayout that bind was given, so callers can add it to a hierarchy or
    // set it as content.
    return rootView;
  }

  @NonNull
  public static PagePurchaseFeatureBannerItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseFeatureBannerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can build layout
    // params for the root from it. Attaching is then done by hand, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_purchase_feature_banner_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseFeatureBannerItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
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

      id = R.id.tv_bannerTitle;
      AppUIMediumTextView tvBannerTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new PagePurchaseFeatureBannerItemViewBinding((RelativeLayout) rootView,
          llClassificationTitle, rvBanner, tvBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
