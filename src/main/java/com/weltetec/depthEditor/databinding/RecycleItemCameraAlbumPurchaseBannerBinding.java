/*
 * Exposes the views of the recycle_item_camera_album_purchase_banner layout as final fields beside
 * its ConstraintLayout root. Both inflate overloads lead into bind. bind finds every required
 * child by id before it calls the private constructor, so an instance never holds a null view.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemCameraAlbumPurchaseBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBanner;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private RecycleItemCameraAlbumPurchaseBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBanner, @NonNull ImageView ivIcon,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraAlbumPurchaseBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraAlbumPurchaseBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it. attachToRoot
    // stays false so that inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.recycle_item_camera_album_purchase_banner, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraAlbumPurchaseBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view that was not
    // found. For example, if iv_banner exists but iv_icon does not, the exception names iv_icon.
    missingId: {
      id = R.id.iv_banner;
      ShapeableImageView ivBanner = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecycleItemCameraAlbumPurchaseBannerBinding((ConstraintLayout) rootView, ivBanner,
          ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
