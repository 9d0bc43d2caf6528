/*
 * Wraps the lens custom shape item layout, whose root must be a RelativeLayout, and exposes three
 * child views as final typed fields. Inflation ends in bind. bind looks up iv_shape, iv_vip and
 * rl_item_shape in that order and builds the object through the private constructor only when all
 * three are present. The first absent id becomes a NullPointerException naming it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class RecycleItemEditBottomLensCustomShapeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout rlItemShape;

  /**
   * Private, so instances come only from bind, with all three views already checked for null.
   */
  private RecycleItemEditBottomLensCustomShapeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShape, @NonNull ImageView ivVip, @NonNull RelativeLayout rlItemShape) {
    this.rootView = rootView;
    this.ivShape = ivShape;
    this.ivVip = ivVip;
    this.rlItemShape = rlItemShape;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemEditBottomLensCustomShapeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBottomLensCustomShapeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params but is attached only below. It must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_edit_bottom_lens_custom_shape_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemEditBottomLensCustomShapeItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view breaks out with its id for the error below.
    int id;
    // The block ends in return or break, so the lines after it run only when a lookup returned
    // null.
    missingId: {
      id = R.id.iv_shape;
      ImageView ivShape = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rl_item_shape;
      RelativeLayout rlItemShape = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlItemShape == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new RecycleItemEditBottomLensCustomShapeItemBinding((RelativeLayout) rootView, ivShape,
          ivVip, rlItemShape);
    }
    // Example: with only rl_item_shape absent, the first two lookups pass, id holds
    // R.id.rl_item_shape, and the message ends in id/rl_item_shape.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
