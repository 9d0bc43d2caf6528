package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import views.ViewLookup;

/**
 * Binding for R.layout.page_home_may_day_special_dialog. An instance exists only when all ten
 * child views were found, so its fields are never null.
 */
public final class PageHomeMayDaySpecialDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clContainer;

  public final ConstraintLayout clOriPrice;

  public final ConstraintLayout clPayButton;

  public final ImageView ivCancel;

  public final LinearLayout llGainCouponTips;

  public final LinearLayout llMyCoupon;

  public final AppUISemiBoldTextView tvDiscountPrice;

  public final AppUISemiBoldTextView tvPayOriPrice;

  public final AppUISemiBoldTextView tvPayRealPrice;

  public final AppUIRegularTextView tvValidTime;

  /**
   * Parameter order mirrors the constructor call in bind. The adjacent ConstraintLayout and
   * AppUISemiBoldTextView parameters can be swapped without a compile error.
   */
  private PageHomeMayDaySpecialDialogBinding(ConstraintLayout rootView,
      ConstraintLayout clContainer, ConstraintLayout clOriPrice,
      ConstraintLayout clPayButton, ImageView ivCancel,
      LinearLayout llGainCouponTips, LinearLayout llMyCoupon,
      AppUISemiBoldTextView tvDiscountPrice, AppUISemiBoldTextView tvPayOriPrice,
      AppUISemiBoldTextView tvPayRealPrice, AppUIRegularTextView tvValidTime) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clOriPrice = clOriPrice;
    this.clPayButton = clPayButton;
    this.ivCancel = ivCancel;
    this.llGainCouponTips = llGainCouponTips;
    this.llMyCoupon = llMyCoupon;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvPayOriPrice = tvPayOriPrice;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvValidTime = tvValidTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageHomeMayDaySpecialDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageHomeMayDaySpecialDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater generate the root's layout params from
    // parent without adding it; addView below does the attaching.
    View root = inflater.inflate(R.layout.page_home_may_day_special_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeMayDaySpecialDialogBinding bind(View rootView) {
    int id;
    // The order of the checks decides which ID is reported. If cl_container and tv_valid_time are
    // both missing, the message names cl_container.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_ori_price;
      ConstraintLayout clOriPrice = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (clOriPrice == null) {
        break missingId;
      }

      id = R.id.cl_pay_button;
      ConstraintLayout clPayButton = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (clPayButton == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_gain_coupon_tips;
      LinearLayout llGainCouponTips = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (llGainCouponTips == null) {
        break missingId;
      }

      id = R.id.ll_my_coupon;
      LinearLayout llMyCoupon = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (llMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      // tvDiscountPrice, tvPayOriPrice and tvPayRealPrice share a type, so a mixed-up ID here
      // still casts and binds the wrong text view.
      AppUISemiBoldTextView tvDiscountPrice = (AppUISemiBoldTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_ori_price;
      AppUISemiBoldTextView tvPayOriPrice = (AppUISemiBoldTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvPayOriPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_real_price;
      AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      AppUIRegularTextView tvValidTime = (AppUIRegularTextView) ViewLookup.findChildViewById(id, rootView);
      if (tvValidTime == null) {
        break missingId;
      }

      return new PageHomeMayDaySpecialDialogBinding((ConstraintLayout) rootView, clContainer,
          clOriPrice, clPayButton, ivCancel, llGainCouponTips, llMyCoupon, tvDiscountPrice,
          tvPayOriPrice, tvPayRealPrice, tvValidTime);
    }
    // Reached only via break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
