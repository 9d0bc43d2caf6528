/*
 * Binds a makeup recipe tile: a thumbnail container frame, a selected-state icon, a shapeable
 * thumbnail, a second icon and a name label, under a RelativeLayout root. Both inflate methods end
 * in bind, which checks the five children in field order and throws at the first one that is
 * absent. Only a fully resolved row produces a binding, so every public field of a returned
 * binding is non-null. getRoot returns the root view that bind cast and stored.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RvItemCameraBeautyMakeupRecipeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flThumbContainer;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final AppUILightTextView tvName;

  private RvItemCameraBeautyMakeupRecipeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flThumbContainer, @NonNull ImageView ivSelected,
      @NonNull ShapeableImageView ivThumb, @NonNull ImageView ivVip,
      @NonNull AppUILightTextView tvName) {
    this.rootView = rootView;
    this.flThumbContainer = flThumbContainer;
    this.ivSelected = ivSelected;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCameraBeautyMakeupRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and keeps only the layout parameters its own layout
    // gives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCameraBeautyMakeupRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves any attaching to the addView below, so the view is never added twice.
    View root = inflater.inflate(R.layout.rv_item_camera_beauty_makeup_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCameraBeautyMakeupRecipeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each break carries id out of the block unchanged. The later String with the same name as the
    // label is legal because labels live in their own namespace.
    missingId: {
      id = 2131362690;
      FrameLayout flThumbContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flThumbContainer == null) {
        break missingId;
      }

      id = 2131362860;
      ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // This lookup casts to the shapeable image type, so a plain ImageView with this ID would
      // throw ClassCastException rather than return null.
      id = 2131362872;
      ShapeableImageView ivThumb = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = 2131362877;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = 2131364717;
      AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All five lookups succeeded. The root cast throws ClassCastException if the layout's root
      // is not a RelativeLayout.
      return new RvItemCameraBeautyMakeupRecipeBinding((RelativeLayout) rootView,
          flThumbContainer, ivSelected, ivThumb, ivVip, tvName);
    }
    // For example, if the first four children exist and the name label does not, id holds the
    // value assigned for the name, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
