/*
 * Binds the page_purchase_feature_banner_view layout, rooted in a ConstraintLayout, to one
 * ImageView and two AppUIRegularTextView fields. Both inflate overloads end in bind, which finds
 * ivBanner, tvName and tvSubTitle in that order. Only then does it call the private constructor,
 * so a built instance never has a null view field.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PagePurchaseFeatureBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final AppUIRegularTextView tvName;

  @NonNull
  public final AppUIRegularTextView tvSubTitle;

  private PagePurchaseFeatureBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner, @NonNull AppUIRegularTextView tvName,
      @NonNull AppUIRegularTextView tvSubTitle) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseFeatureBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container, which
    // fits callers that add the view somewhere themselves later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseFeatureBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_purchase_feature_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseFeatureBannerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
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

      id = R.id.tv_subTitle;
      AppUIRegularTextView tvSubTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast of rootView throws a ClassCastException if bind is handed a view that is not a
      // ConstraintLayout. The same holds for each child cast above, so a view of the wrong type
      // fails at its cast before the null check can report it as missing.
      return new PagePurchaseFeatureBannerViewBinding((ConstraintLayout) rootView, ivBanner, tvName,
          tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
