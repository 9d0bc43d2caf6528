/*
 * Binds the recycle_item_camera_bottom_filter_tab layout: a ConstraintLayout root holding a nested
 * ConstraintLayout, five image views and an AppUIRegularTextView. Creation goes inflate, then
 * bind, then the private constructor. bind looks up the seven children in a fixed order and throws
 * on the first one missing. The fields are final and set once, so callers can read them directly
 * after construction without null checks.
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

public final class RecycleItemCameraBottomFilterTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFilterItem;

  @NonNull
  public final ImageView ivCollect;

  /**
   * Typed as ShapeableImageView. The cast in bind throws ClassCastException if the view with id
   * iv_filter_thumbnail is a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView ivFilterThumbnail;

  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ImageView ivIconDownloading;

  @NonNull
  public final ImageView ivVipLens;

  @NonNull
  public final AppUIRegularTextView tvFilterName;

  private RecycleItemCameraBottomFilterTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFilterItem, @NonNull ImageView ivCollect,
      @NonNull ShapeableImageView ivFilterThumbnail, @NonNull ImageView ivIconDownload,
      @NonNull ImageView ivIconDownloading, @NonNull ImageView ivVipLens,
      @NonNull AppUIRegularTextView tvFilterName) {
    this.rootView = rootView;
    this.clFilterItem = clFilterItem;
    this.ivCollect = ivCollect;
    this.ivFilterThumbnail = ivFilterThumbnail;
    this.ivIconDownload = ivIconDownload;
    this.ivIconDownloading = ivIconDownloading;
    this.ivVipLens = ivVipLens;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraBottomFilterTabBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is inflate(inflater, null, false). The root then gets no layout
    // parameters from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraBottomFilterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root. With a real parent, the root's
    // layout parameters still come from that parent.
    View root = inflater.inflate(R.layout.recycle_item_camera_bottom_filter_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraBottomFilterTabBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the failure path can name it. For
    // example, if the first three lookups succeed and iv_icon_download is missing, the message
    // names iv_icon_download and the later three ids are never searched.
    missingId: {
      id = R.id.cl_filter_item;
      ConstraintLayout clFilterItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFilterItem == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_filter_thumbnail;
      ShapeableImageView ivFilterThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilterThumbnail == null) {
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

      id = R.id.iv_vip_lens;
      ImageView ivVipLens = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipLens == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      AppUIRegularTextView tvFilterName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast still fails if the root is
      // not a ConstraintLayout.
      return new RecycleItemCameraBottomFilterTabBinding((ConstraintLayout) rootView, clFilterItem,
          ivCollect, ivFilterThumbnail, ivIconDownload, ivIconDownloading, ivVipLens, tvFilterName);
    }
    // getResourceName resolves the numeric id back to its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
