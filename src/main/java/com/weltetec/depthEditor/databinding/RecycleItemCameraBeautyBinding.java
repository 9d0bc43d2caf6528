/*
 * Binds the recycle_item_camera_beauty layout, whose root is a RelativeLayout, to typed references
 * for three ImageViews and one AppUIRegularTextView. An instance is built only through inflate or
 * bind. bind either fills every field or throws, so holders of the binding never see a null child.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemCameraBeautyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ImageView ivIconDownloading;

  @NonNull
  public final AppUIRegularTextView tvBeauty;

  private RecycleItemCameraBeautyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconDownload,
      @NonNull ImageView ivIconDownloading, @NonNull AppUIRegularTextView tvBeauty) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIconDownload = ivIconDownload;
    this.ivIconDownloading = ivIconDownloading;
    this.tvBeauty = tvBeauty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout
    // parameters. Those are left to whatever container later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is the item root and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.recycle_item_camera_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraBeautyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If iv_icon and iv_icon_download are
    // found but iv_icon_downloading is not, id still holds R.id.iv_icon_downloading when control
    // leaves the block, and tv_beauty is never searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_download;
      ImageView ivIconDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon_downloading;
      ImageView ivIconDownloading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownloading == null) {
        break missingId;
      }

      id = R.id.tv_beauty;
      AppUIRegularTextView tvBeauty = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeauty == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other view type passed to bind throws
      // ClassCastException here, after all four children were found.
      return new RecycleItemCameraBeautyBinding((RelativeLayout) rootView, ivIcon, ivIconDownload,
          ivIconDownloading, tvBeauty);
    }
    // getResourceName returns the package:type/entry form, so the message shows the missing id by
    // name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
