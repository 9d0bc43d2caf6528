/*
 * Binds the banner item layout, a ConstraintLayout holding two image views, to a final object.
 * inflate creates the tree, and bind finds iv_banner and iv_use_button beneath the root and passes
 * them to the private constructor. If either view is absent, bind throws a NullPointerException
 * naming the first missing ID instead of returning a partial binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class PageHomeBannerItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivUseButton;

  private PageHomeBannerItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBanner, @NonNull ImageView ivUseButton) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivUseButton = ivUseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeBannerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeBannerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps the inflated root as the value passed to
    // bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_home_banner_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeBannerItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the throw after this block reports exactly the view that
    // was not found; iv_banner is checked first, so if both views are absent, iv_banner is the one
    // named.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_use_button;
      ImageView ivUseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUseButton == null) {
        break missingId;
      }

      return new PageHomeBannerItemViewBinding((ConstraintLayout) rootView, ivBanner, ivUseButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
