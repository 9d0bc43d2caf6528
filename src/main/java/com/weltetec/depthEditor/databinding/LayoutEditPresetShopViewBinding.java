/*
 * Wraps a layout whose ConstraintLayout root holds a top bar, a VIP strip, an All/Pro switch with
 * two underlines, two lists and a preview image, giving each view a typed public field. Callers
 * either inflate the layout through one of the inflate overloads, which always end in bind, or
 * hand an existing root straight to bind. bind looks up all fifteen ids in a fixed order and
 * builds the object only when each is present, so no field of a returned binding is null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Holds no state beyond the view references captured when bind runs; the same views stay
 * referenced for the life of the object.
 */
public final class LayoutEditPresetShopViewBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clVip;

  public final ImageView ivBack;

  public final ImageView ivPreview;

  public final ImageView ivTopTitle;

  public final ImageView ivVip;

  public final LinearLayout llResourceSwitch;

  public final LinearLayout llVip;

  public final RelativeLayout rlTopBar;

  public final RecyclerView rvPreset;

  public final RecyclerView rvPresetGroup;

  public final AppUIRegularTextView tvResourceAll;

  public final AppUIRegularTextView tvResourcePro;

  public final AppUIMediumTextView tvVipText;

  public final View vAllUnderline;

  public final View vProUnderline;

  /**
   * Private so that only bind can build an instance, and only after every lookup succeeded; it
   * just stores the references it is given.
   */
  private LayoutEditPresetShopViewBinding(ConstraintLayout rootView,
      ConstraintLayout clVip, ImageView ivBack, ImageView ivPreview,
      ImageView ivTopTitle, ImageView ivVip,
      LinearLayout llResourceSwitch, LinearLayout llVip,
      RelativeLayout rlTopBar, RecyclerView rvPreset,
      RecyclerView rvPresetGroup, AppUIRegularTextView tvResourceAll,
      AppUIRegularTextView tvResourcePro, AppUIMediumTextView tvVipText,
      View vAllUnderline, View vProUnderline) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.ivTopTitle = ivTopTitle;
    this.ivVip = ivVip;
    this.llResourceSwitch = llResourceSwitch;
    this.llVip = llVip;
    this.rlTopBar = rlTopBar;
    this.rvPreset = rvPreset;
    this.rvPresetGroup = rvPresetGroup;
    this.tvResourceAll = tvResourceAll;
    this.tvResourcePro = tvResourcePro;
    this.tvVipText = tvVipText;
    this.vAllUnderline = vAllUnderline;
    this.vProUnderline = vProUnderline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without layout params from a parent and left
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  public static LayoutEditPresetShopViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutEditPresetShopViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater returns the layout's own root rather than
    // the parent, which is the view bind needs; attaching is done separately by addView. With
    // attachToParent true and a null parent, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_edit_preset_shop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a ConstraintLayout, otherwise the cast at construction throws
   * ClassCastException, and that cast runs only after all child lookups have passed.
   */
  public static LayoutEditPresetShopViewBinding bind(View rootView) {
    // Leaving the block means a required view was not found; id holds the missing one.
    int id;
    missingId: {
      id = R.id.cl_vip;
      // A lookup returns null when no view with the id is found under rootView; the cast throws
      // ClassCastException if the id belongs to a view of another class.
      ConstraintLayout clVip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_top_title;
      ImageView ivTopTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopTitle == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_resource_switch;
      LinearLayout llResourceSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResourceSwitch == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_preset;
      RecyclerView rvPreset = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPreset == null) {
        break missingId;
      }

      id = R.id.rv_preset_group;
      RecyclerView rvPresetGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPresetGroup == null) {
        break missingId;
      }

      id = R.id.tv_resource_all;
      AppUIRegularTextView tvResourceAll = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResourceAll == null) {
        break missingId;
      }

      id = R.id.tv_resource_pro;
      AppUIRegularTextView tvResourcePro = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResourcePro == null) {
        break missingId;
      }

      id = R.id.tv_vip_text;
      AppUIMediumTextView tvVipText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipText == null) {
        break missingId;
      }

      // The two underlines are typed as plain View, so no cast is applied and a view of any class
      // with these ids is accepted.
      id = R.id.v_all_underline;
      View vAllUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vAllUnderline == null) {
        break missingId;
      }

      id = R.id.v_pro_underline;
      View vProUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vProUnderline == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new LayoutEditPresetShopViewBinding((ConstraintLayout) rootView, clVip, ivBack,
          ivPreview, ivTopTitle, ivVip, llResourceSwitch, llVip, rlTopBar, rvPreset, rvPresetGroup,
          tvResourceAll, tvResourcePro, tvVipText, vAllUnderline, vProUnderline);
    }
    // Lookups stop at the first failure, so only that id is reported: if iv_back and iv_vip are
    // both absent, id is R.id.iv_back here, and getResourceName turns it into the
    // package:id/iv_back form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
