/*
 * Binds the detailed preset introduction item, which has fourteen required child views. These are
 * two ConstraintLayout panels, before and after shaped images, a thumbnail and an icon, three
 * LinearLayout containers, a RecyclerView for tips, and four text views of three weights. inflate
 * creates the tree from its layout resource and passes the root to bind. bind looks each child up
 * in field order and, only when all are found, returns one binding holding them with the
 * ConstraintLayout root. The first absent id stops the lookups and is named in the thrown
 * exception.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The fields are public and final, so adapters read them directly; each is assigned once and never
 * swapped for another view.
 */
public final class RecycleItemPageEditPresetIntroduceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ConstraintLayout clIntroduce;

  @NonNull
  public final ShapeableImageView ivAfter;

  @NonNull
  public final ShapeableImageView ivBefore;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llPicture;

  @NonNull
  public final LinearLayout llUse;

  @NonNull
  public final LinearLayout llMibeTro;

  @NonNull
  public final RecyclerView rvTipList;

  @NonNull
  public final AppUIRegularTextView tvDescribe;

  @NonNull
  public final AppUIMediumTextView tvName;

  @NonNull
  public final AppUISemiBoldTextView tvUse;

  @NonNull
  public final AppUIRegularTextView tvMibeTro;

  /**
   * Parameter order must match the argument order at the return in bind: several adjacent
   * parameters share a type, so a swap would still compile.
   */
  private RecycleItemPageEditPresetIntroduceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomPanel, @NonNull ConstraintLayout clIntroduce,
      @NonNull ShapeableImageView ivAfter, @NonNull ShapeableImageView ivBefore,
      @NonNull ImageView ivThumb, @NonNull ImageView ivVipIcon, @NonNull LinearLayout llPicture,
      @NonNull LinearLayout llUse, @NonNull LinearLayout llMibeTro,
      @NonNull RecyclerView rvTipList, @NonNull AppUIRegularTextView tvDescribe,
      @NonNull AppUIMediumTextView tvName, @NonNull AppUISemiBoldTextView tvUse,
      @NonNull AppUIRegularTextView tvMibeTro) {
    this.rootView = rootView;
    this.clBottomPanel = clBottomPanel;
    this.clIntroduce = clIntroduce;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.ivThumb = ivThumb;
    this.ivVipIcon = ivVipIcon;
    this.llPicture = llPicture;
    this.llUse = llUse;
    this.llMibeTro = llMibeTro;
    this.rvTipList = rvTipList;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.tvUse = tvUse;
    this.tvMibeTro = tvMibeTro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPageEditPresetIntroduceDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and its XML layout params are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPageEditPresetIntroduceDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this item's root, not the parent; when
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.recycle_item_page_edit_preset_introduce_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPageEditPresetIntroduceDetailBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Each of the fourteen checks breaks out of this block on null; only passing all of them
    // reaches the return.
    missingId: {
      // Id names here mix styles (clBottomPanel, ll_mibeTro, tv_use) and must match the layout
      // exactly. Renaming an id in the layout breaks its R.id reference here at compile time.
      id = R.id.clBottomPanel;
      ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.clIntroduce;
      ConstraintLayout clIntroduce = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clIntroduce == null) {
        break missingId;
      }

      // ivAfter and ivBefore share a type, so swapping these two ids would still compile and would
      // put each image in the other's place.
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
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_picture;
      LinearLayout llPicture = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPicture == null) {
        break missingId;
      }

      id = R.id.ll_use;
      LinearLayout llUse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUse == null) {
        break missingId;
      }

      id = R.id.ll_mibeTro;
      LinearLayout llMibeTro = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMibeTro == null) {
        break missingId;
      }

      id = R.id.rv_tip_list;
      RecyclerView rvTipList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTipList == null) {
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

      // tvUse is the only AppUISemiBoldTextView here; if the layout declares tv_use as another
      // view class, this cast throws ClassCastException.
      id = R.id.tv_use;
      AppUISemiBoldTextView tvUse = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_mibeTro;
      AppUIRegularTextView tvMibeTro = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMibeTro == null) {
        break missingId;
      }

      // Arguments go in constructor order; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new RecycleItemPageEditPresetIntroduceDetailBinding((ConstraintLayout) rootView,
          clBottomPanel, clIntroduce, ivAfter, ivBefore, ivThumb, ivVipIcon, llPicture, llUse,
          llMibeTro, rvTipList, tvDescribe, tvName, tvUse, tvMibeTro);
    }
    // Example: with clBottomPanel and clIntroduce found but iv_after absent, the block exits at
    // the third check, id holds R.id.iv_after, and the remaining eleven lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
