/*
 * Binds one entry of the filter shop list: a shaped thumbnail, an image view, a filter name and a
 * second text view, held under a ConstraintLayout root. inflate turns the layout resource into
 * views and calls bind. bind resolves the four children in declaration order and returns an
 * immutable binding only if all are present; otherwise it throws naming the missing id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Each field is fixed at construction; to bind another view tree, call bind again and get a new
 * instance.
 */
public final class RecycleItemPageEditFilterShopAllClassificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final AppUIRegularTextView tvFilterName;

  @NonNull
  public final AppUIRegularTextView tvUse;

  private RecycleItemPageEditFilterShopAllClassificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivThumbnail, @NonNull ImageView ivVip,
      @NonNull AppUIRegularTextView tvFilterName, @NonNull AppUIRegularTextView tvUse) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.ivVip = ivVip;
    this.tvFilterName = tvFilterName;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPageEditFilterShopAllClassificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the layout params declared on the root in XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPageEditFilterShopAllClassificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the item's own root for bind. addView below
    // attaches when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.recycle_item_page_edit_filter_shop_all_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPageEditFilterShopAllClassificationBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      ShapeableImageView ivThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // Example: if ivThumbnail and ivVip resolve but tv_filter_name does not, the break leaves id
      // at R.id.tv_filter_name and tv_use is never looked up.
      id = R.id.tv_filter_name;
      AppUIRegularTextView tvFilterName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppUIRegularTextView tvUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new RecycleItemPageEditFilterShopAllClassificationBinding((ConstraintLayout) rootView,
          ivThumbnail, ivVip, tvFilterName, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
