/*
 * Gives typed access to a view tree with a RelativeLayout root and exposes eight views: four
 * images (one a ShapeableImageView), a LinearLayout and three text views. The inflate overloads
 * inflate the layout and feed its root to bind. bind resolves each view by ID in declaration
 * order. It either constructs the binding with all fields non-null or throws NullPointerException
 * naming the first missing ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageEditLensParamsIntroduceContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ShapeableImageView ivEffect;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llUse;

  @NonNull
  public final AppUIRegularTextView tvDescribe;

  @NonNull
  public final AppUIMediumTextView tvName;

  @NonNull
  public final AppUISemiBoldTextView tvUse;

  /**
   * Private and reached only from bind, once every lookup has returned a non-null view.
   */
  private PageEditLensParamsIntroduceContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ShapeableImageView ivEffect,
      @NonNull ImageView ivThumb, @NonNull ImageView ivVipIcon, @NonNull LinearLayout llUse,
      @NonNull AppUIRegularTextView tvDescribe, @NonNull AppUIMediumTextView tvName,
      @NonNull AppUISemiBoldTextView tvUse) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivEffect = ivEffect;
    this.ivThumb = ivThumb;
    this.ivVipIcon = ivVipIcon;
    this.llUse = llUse;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditLensParamsIntroduceContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and false leave the inflated root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditLensParamsIntroduceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind instead of parent. A
    // true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.page_edit_lens_params_introduce_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditLensParamsIntroduceContentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    // Lookups stop at the first null. For example, if iv_vip_icon and tv_name are both absent, id
    // holds R.id.iv_vip_icon when the block is left, so only that name is reported.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      ShapeableImageView ivEffect = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_use;
      LinearLayout llUse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUse == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUIRegularTextView tvDescribe =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIMediumTextView tvName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_use;
      // Here the view with ID tv_use must be an AppUISemiBoldTextView; any other class makes this
      // cast throw ClassCastException.
      AppUISemiBoldTextView tvUse = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PageEditLensParamsIntroduceContentBinding((RelativeLayout) rootView, ivCancel,
          ivEffect, ivThumb, ivVipIcon, llUse, tvDescribe, tvName, tvUse);
    }
    // Only a break reaches here; getResourceName turns the unresolved id into its full name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
