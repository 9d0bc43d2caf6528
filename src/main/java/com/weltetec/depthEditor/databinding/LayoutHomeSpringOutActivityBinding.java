/*
 * Binds a layout whose ConstraintLayout root holds price panels, a pay button, a coupon row, title
 * images, a banner and two lists, giving each a typed public field. Instances come only from bind,
 * reached directly or through the inflate overloads; bind looks up all seventeen ids in a fixed
 * order and builds the object only when each is present, so no field of a returned binding is
 * null. A missing id ends in a NullPointerException that names it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class LayoutHomeSpringOutActivityBinding implements ViewBinding {
  /**
   * The view handed to bind, exposed unchanged through getRoot; unlike the other fields it is
   * private.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clBottomPanel;

  public final ConstraintLayout clOriPrice;

  public final ConstraintLayout clOriPriceGp;

  public final ConstraintLayout clPayButton;

  public final ConstraintLayout clShootModule;

  public final ImageView ivBack;

  public final ImageView ivTitleEdit;

  public final ImageView ivTitleShoot;

  public final ImageView ivTopBanner;

  public final LinearLayout llUseCoupon;

  /**
   * Holds the RecyclerView whose id is rv_camera_preset; the field name does not follow that id.
   */
  public final RecyclerView rvBraviNor;

  public final RecyclerView rvEditPreset;

  public final AppUIRegularTextView tvOtherPlan;

  public final AppUISemiBoldTextView tvPayOriPrice;

  public final AppUISemiBoldTextView tvPayOriPriceGp;

  public final AppUISemiBoldTextView tvPayRealPrice;

  public final AppUIRegularTextView tvUseCoupon;

  /**
   * Private so that only bind, after every lookup succeeded, can create an instance; it only
   * stores the references.
   */
  private LayoutHomeSpringOutActivityBinding(ConstraintLayout rootView,
      ConstraintLayout clBottomPanel, ConstraintLayout clOriPrice,
      ConstraintLayout clOriPriceGp, ConstraintLayout clPayButton,
      ConstraintLayout clShootModule, ImageView ivBack,
      ImageView ivTitleEdit, ImageView ivTitleShoot,
      ImageView ivTopBanner, LinearLayout llUseCoupon,
      RecyclerView rvBraviNor, RecyclerView rvEditPreset,
      AppUIRegularTextView tvOtherPlan, AppUISemiBoldTextView tvPayOriPrice,
      AppUISemiBoldTextView tvPayOriPriceGp, AppUISemiBoldTextView tvPayRealPrice,
      AppUIRegularTextView tvUseCoupon) {
    this.rootView = rootView;
    this.clBottomPanel = clBottomPanel;
    this.clOriPrice = clOriPrice;
    this.clOriPriceGp = clOriPriceGp;
    this.clPayButton = clPayButton;
    this.clShootModule = clShootModule;
    this.ivBack = ivBack;
    this.ivTitleEdit = ivTitleEdit;
    this.ivTitleShoot = ivTitleShoot;
    this.ivTopBanner = ivTopBanner;
    this.llUseCoupon = llUseCoupon;
    this.rvBraviNor = rvBraviNor;
    this.rvEditPreset = rvEditPreset;
    this.tvOtherPlan = tvOtherPlan;
    this.tvPayOriPrice = tvPayOriPrice;
    this.tvPayOriPriceGp = tvPayOriPriceGp;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvUseCoupon = tvUseCoupon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no parent layout params and stays detached until the
   * caller adds getRoot() somewhere.
   */
  public static LayoutHomeSpringOutActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHomeSpringOutActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning this layout's root instead of the parent; attaching is
    // done by addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_home_spring_out_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast happens only at construction, after all
   * seventeen lookups passed.
   */
  public static LayoutHomeSpringOutActivityBinding bind(View rootView) {
    // Leaving the block means a required view was not found; id holds the missing one.
    int id;
    missingId: {
      id = R.id.cl_bottom_panel;
      // A lookup returns null when no view with the id is found under rootView; the cast throws
      // ClassCastException if the id belongs to another view class.
      ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.cl_ori_price;
      ConstraintLayout clOriPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOriPrice == null) {
        break missingId;
      }

      id = R.id.cl_ori_price_gp;
      ConstraintLayout clOriPriceGp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOriPriceGp == null) {
        break missingId;
      }

      id = R.id.cl_pay_button;
      ConstraintLayout clPayButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPayButton == null) {
        break missingId;
      }

      id = R.id.cl_shoot_module;
      ConstraintLayout clShootModule = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShootModule == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title_edit;
      ImageView ivTitleEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleEdit == null) {
        break missingId;
      }

      id = R.id.iv_title_shoot;
      ImageView ivTitleShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleShoot == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.ll_use_coupon;
      LinearLayout llUseCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUseCoupon == null) {
        break missingId;
      }

      // If this lookup fails, the exception names rv_camera_preset, not rvBraviNor, so that id is
      // the one to search for in the layout.
      id = R.id.rv_camera_preset;
      RecyclerView rvBraviNor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBraviNor == null) {
        break missingId;
      }

      id = R.id.rv_edit_preset;
      RecyclerView rvEditPreset = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEditPreset == null) {
        break missingId;
      }

      id = R.id.tv_other_plan;
      AppUIRegularTextView tvOtherPlan = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPlan == null) {
        break missingId;
      }

      // The three price texts must be the semi-bold text view class, while tvOtherPlan and
      // tvUseCoupon use the regular one; changing a class in the layout breaks these casts.
      id = R.id.tv_pay_ori_price;
      AppUISemiBoldTextView tvPayOriPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_ori_price_gp;
      AppUISemiBoldTextView tvPayOriPriceGp = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPriceGp == null) {
        break missingId;
      }

      id = R.id.tv_pay_real_price;
      AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_use_coupon;
      AppUIRegularTextView tvUseCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; several share a type, so a swap
      // would still compile yet bind views to the wrong fields.
      return new LayoutHomeSpringOutActivityBinding((ConstraintLayout) rootView, clBottomPanel,
          clOriPrice, clOriPriceGp, clPayButton, clShootModule, ivBack, ivTitleEdit, ivTitleShoot,
          ivTopBanner, llUseCoupon, rvBraviNor, rvEditPreset, tvOtherPlan, tvPayOriPrice,
          tvPayOriPriceGp, tvPayRealPrice, tvUseCoupon);
    }
    // Only the first missing id is reported: with cl_ori_price and tv_use_coupon both absent, id
    // is R.id.cl_ori_price, rendered by getResourceName as package:id/cl_ori_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
