/*
 * Gives typed access to the ten named children of the page_home_may_day_special_dialog layout and
 * its ConstraintLayout root. inflate builds the tree from the layout and ends in bind. bind looks
 * up every child once, in constructor-parameter order, so the fields can be used without further
 * findViewById calls. If any ID is absent, bind throws with that ID's resource name and no binding
 * is produced, so callers never see a partially filled instance.
 */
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

import androidx.viewbinding.ViewBindings;

public final class PageHomeMayDaySpecialDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The R.id constants are shared across the app's layouts, and other bindings also look up
   * cl_container. Each binding searches only within its own root, so the same ID resolves to the
   * view in this layout.
   */
  public final ConstraintLayout clContainer;

  public final ConstraintLayout clOriPrice;

  public final ConstraintLayout clPayButton;

  public final ImageView ivCancel;

  /**
   * Both are LinearLayout groups; changing a group's visibility affects all of its children
   * together.
   */
  public final LinearLayout llGainCouponTips;

  public final LinearLayout llMyCoupon;

  /**
   * Three adjacent fields share the type AppUISemiBoldTextView, so swapping tvDiscountPrice,
   * tvPayOriPrice and tvPayRealPrice, either in the constructor or in bind's final call, would
   * compile and bind the wrong views without any error.
   */
  public final AppUISemiBoldTextView tvDiscountPrice;

  public final AppUISemiBoldTextView tvPayOriPrice;

  public final AppUISemiBoldTextView tvPayRealPrice;

  public final AppUIRegularTextView tvValidTime;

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
    // attachToRoot stays false so the layout root, not the parent, is returned and reaches bind;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.page_home_may_day_special_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument inflate
      // always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeMayDaySpecialDialogBinding bind(View rootView) {
    int id;
    // Each step records its ID before searching. A null result breaks out of the labelled block,
    // skipping the constructor and landing on the throw with id intact.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_ori_price;
      ConstraintLayout clOriPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOriPrice == null) {
        break missingId;
      }

      id = R.id.cl_pay_button;
      ConstraintLayout clPayButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPayButton == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      // A view with this ID that is not an ImageView makes the cast throw ClassCastException
      // rather than take the missing-view path; the other casts behave the same way.
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_gain_coupon_tips;
      LinearLayout llGainCouponTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGainCouponTips == null) {
        break missingId;
      }

      id = R.id.ll_my_coupon;
      LinearLayout llMyCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      AppUISemiBoldTextView tvDiscountPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_ori_price;
      AppUISemiBoldTextView tvPayOriPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_real_price;
      AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      AppUIRegularTextView tvValidTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameters. The root cast requires the layout's
      // top element to be a ConstraintLayout.
      return new PageHomeMayDaySpecialDialogBinding((ConstraintLayout) rootView, clContainer,
          clOriPrice, clPayButton, ivCancel, llGainCouponTips, llMyCoupon, tvDiscountPrice,
          tvPayOriPrice, tvPayRealPrice, tvValidTime);
    }
    // Example: with ll_my_coupon absent, the first five lookups succeed, the sixth breaks with id
    // equal to R.id.ll_my_coupon, and the message ends with a name of the form
    // package:id/ll_my_coupon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
