/*
 * Builds a binding for the recycle_item_page_purchase_banner layout, whose ConstraintLayout root
 * holds three ImageViews and one regular text view. inflate creates the tree from the layout
 * resource and hands it to bind. bind looks up the four children by ID in a fixed order and either
 * returns a filled instance or throws, naming the first ID it could not find. The constructor is
 * private and every field is final, so the view references stay fixed for the life of the binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemPagePurchaseBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivHuaweiRecommend;

  @NonNull
  public final ImageView ivRelens;

  @NonNull
  public final AppUIRegularTextView tvTips;

  /**
   * Private, so only bind can create an instance, and only after all four lookups succeed.
   */
  private RecycleItemPagePurchaseBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner, @NonNull ImageView ivHuaweiRecommend,
      @NonNull ImageView ivRelens, @NonNull AppUIRegularTextView tvTips) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivHuaweiRecommend = ivHuaweiRecommend;
    this.ivRelens = ivRelens;
    this.tvTips = tvTips;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPagePurchaseBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPagePurchaseBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching, so the root's layout attributes can be resolved
    // against it; false defers the attach to the explicit addView below.
    View root = inflater.inflate(R.layout.recycle_item_page_purchase_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPagePurchaseBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // Lookups run in field order, so when several views are absent only the earliest missing one
    // is reported.
    missingId: {
      id = R.id.iv_banner;
      // The cast throws ClassCastException if the view under this ID is not an ImageView.
      ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_huawei_recommend;
      ImageView ivHuaweiRecommend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHuaweiRecommend == null) {
        break missingId;
      }

      id = R.id.iv_relens;
      ImageView ivRelens = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRelens == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppUIRegularTextView tvTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a ConstraintLayout or a
      // subclass; otherwise ClassCastException is thrown here even after every child was found.
      return new RecycleItemPagePurchaseBannerBinding((ConstraintLayout) rootView, ivBanner,
          ivHuaweiRecommend, ivRelens, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
