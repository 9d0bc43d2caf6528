/*
 * Binds the recycle_item_preset_shop layout, a ConstraintLayout row with ten required child views:
 * three ShapeableImageViews, a plain ImageView, a LinearLayout, a RecyclerView, three text views
 * and an untyped View. Either inflate overload inflates the layout and passes the root to bind.
 * bind resolves the children one ID at a time and constructs the binding only when all ten are
 * present. The binding holds references only; it sets no adapter on the RecyclerView and no
 * content on any view, leaving that to whoever holds the instance.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemPresetShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first of three ShapeableImageView fields; bind casts the found views to that Material
   * class, so the layout must declare them as ShapeableImageView or a subclass.
   */
  @NonNull
  public final ShapeableImageView ivAfter;

  @NonNull
  public final ShapeableImageView ivBefore;

  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llEffectImage;

  /**
   * Exposed exactly as found; the binding attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView rvTipList;

  @NonNull
  public final AppUIRegularTextView tvBtnUse;

  @NonNull
  public final AppUIRegularTextView tvDescribe;

  /**
   * Typed as the medium text view class, unlike tvBtnUse and tvDescribe, which use the regular
   * one.
   */
  @NonNull
  public final AppUIMediumTextView tvName;

  /**
   * Declared as plain View, so bind accepts any view class under v_line.
   */
  @NonNull
  public final View vLine;

  /**
   * Private; reached only from bind once every lookup has returned non-null.
   */
  private RecycleItemPresetShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAfter, @NonNull ShapeableImageView ivBefore,
      @NonNull ShapeableImageView ivThumb, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llEffectImage, @NonNull RecyclerView rvTipList,
      @NonNull AppUIRegularTextView tvBtnUse, @NonNull AppUIRegularTextView tvDescribe,
      @NonNull AppUIMediumTextView tvName, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.ivThumb = ivThumb;
    this.ivVipIcon = ivVipIcon;
    this.llEffectImage = llEffectImage;
    this.rvTipList = rvTipList;
    this.tvBtnUse = tvBtnUse;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), which gives a detached root with no parent to
   * supply layout params.
   */
  @NonNull
  public static RecycleItemPresetShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPresetShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycle_item_preset_shop, parent, false);
    // With attachToParent true and a null parent, this addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPresetShopBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // Each failed lookup exits the block with id pointing at the missing view; e.g. if iv_after
    // through rv_tip_list are found but tv_btn_use is absent, id is R.id.tv_btn_use when the block
    // exits, and the exception names it.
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

      id = R.id.iv_thumb;
      ShapeableImageView ivThumb = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_effect_image;
      LinearLayout llEffectImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEffectImage == null) {
        break missingId;
      }

      id = R.id.rv_tip_list;
      RecyclerView rvTipList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTipList == null) {
        break missingId;
      }

      id = R.id.tv_btn_use;
      AppUIRegularTextView tvBtnUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnUse == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUIRegularTextView tvDescribe = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIMediumTextView tvName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_line;
      // No cast here because the field type is View itself.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new RecycleItemPresetShopBinding((ConstraintLayout) rootView, ivAfter, ivBefore,
          ivThumb, ivVipIcon, llEffectImage, rvTipList, tvBtnUse, tvDescribe, tvName, vLine);
    }
    // The throw follows the labeled block, so it is reached only through a break; the successful
    // path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
