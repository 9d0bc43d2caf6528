/*
 * Binds the recycle_item_preset_shop_picture layout, a ConstraintLayout holding two
 * ShapeableImageViews found under iv_after and iv_before. inflate builds the tree and delegates to
 * bind. bind returns a binding only when both views are found; otherwise it throws a
 * NullPointerException naming the missing ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;

public final class RecycleItemPresetShopPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAfter;

  @NonNull
  public final ShapeableImageView ivBefore;

  /**
   * Private constructor; instances exist only after bind has found both image views.
   */
  private RecycleItemPresetShopPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAfter, @NonNull ShapeableImageView ivBefore) {
    this.rootView = rootView;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPresetShopPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static RecycleItemPresetShopPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycle_item_preset_shop_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPresetShopPictureBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // iv_after is checked first, so if both views are absent the message names iv_after.
    missingId: {
      id = R.id.iv_after;
      ShapeableImageView ivAfter = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_before;
      ShapeableImageView ivBefore = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new RecycleItemPresetShopPictureBinding((ConstraintLayout) rootView, ivAfter,
          ivBefore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
