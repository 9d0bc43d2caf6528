/*
 * Binds the layout R.layout.page_home_coupon_expired_dialog_view, which has a ConstraintLayout
 * root, to sixteen typed child fields. inflate builds the view tree and hands it to bind; bind
 * resolves the children by ID one after another and calls the private constructor only when every
 * one exists, otherwise it throws. The binding keeps references only and sets no text, listeners
 * or visibility itself.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageVallaVanExpiredDialogViewBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout distinct from rootView; findChildViewById never returns the root
   * itself, so cl_container must be the ID of a descendant.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clPayContinue;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llCouponTips;

  @NonNull
  public final AppUIRegularTextView tvCountdown;

  @NonNull
  public final AppUIMediumTextView tvDiscount;

  @NonNull
  public final AppUISemiBoldTextView tvDiscountTips;

  @NonNull
  public final AppUISemiBoldTextView tvDiscountTipsCn;

  @NonNull
  public final AppUIRegularTextView tvJumpCoupon;

  @NonNull
  public final AppUIRegularTextView tvPayForeverTip;

  @NonNull
  public final AppUISemiBoldTextView tvPayOriPrice;

  @NonNull
  public final AppUISemiBoldTextView tvPayRealPrice;

  @NonNull
  public final AppUIRegularTextView tvPurchaseValidTime;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer2;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  /**
   * Private; takes the sixteen children in the same order bind looks them up, after bind has
   * rejected any null.
   */
  private PageVallaVanExpiredDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clPayContinue,
      @NonNull ImageView ivCancel, @NonNull LinearLayout llCouponTips,
      @NonNull AppUIRegularTextView tvCountdown, @NonNull AppUIMediumTextView tvDiscount,
      @NonNull AppUISemiBoldTextView tvDiscountTips, @NonNull AppUISemiBoldTextView tvDiscountTipsCn,
      @NonNull AppUIRegularTextView tvJumpCoupon, @NonNull AppUIRegularTextView tvPayForeverTip,
      @NonNull AppUISemiBoldTextView tvPayOriPrice, @NonNull AppUISemiBoldTextView tvPayRealPrice,
      @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2, @NonNull AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clPayContinue = clPayContinue;
    this.ivCancel = ivCancel;
    this.llCouponTips = llCouponTips;
    this.tvCountdown = tvCountdown;
    this.tvDiscount = tvDiscount;
    this.tvDiscountTips = tvDiscountTips;
    this.tvDiscountTipsCn = tvDiscountTipsCn;
    this.tvJumpCoupon = tvJumpCoupon;
    this.tvPayForeverTip = tvPayForeverTip;
    this.tvPayOriPrice = tvPayOriPrice;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvPurchaseValidTime = tvPurchaseValidTime;
    this.tvSpecialOffer1 = tvSpecialOffer1;
    this.tvSpecialOffer2 = tvSpecialOffer2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVallaVanExpiredDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVallaVanExpiredDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_home_coupon_expired_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVallaVanExpiredDialogViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Sixteen lookups share one exit: a break at any step skips the remaining lookups and the
    // constructor. Example: with the first ten found and tv_pay_ori_price absent, the eleventh
    // check breaks with id equal to R.id.tv_pay_ori_price, and tv_pay_real_price through tv_title
    // are never looked up.
    missingId: {
      id = R.id.cl_container;
      // Each cast is checked at runtime: a view found under an ID but of another class throws
      // ClassCastException instead of taking the missing-view path.
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_pay_continue;
      ConstraintLayout clPayContinue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPayContinue == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_coupon_tips;
      LinearLayout llCouponTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCouponTips == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppUIRegularTextView tvCountdown = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      AppUIMediumTextView tvDiscount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_tips;
      // tv_discount_tips and tv_discount_tips_cn are separate required IDs; a layout holding only
      // one of them fails here or at the next check.
      AppUISemiBoldTextView tvDiscountTips = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTips == null) {
        break missingId;
      }

      id = R.id.tv_discount_tips_cn;
      AppUISemiBoldTextView tvDiscountTipsCn = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTipsCn == null) {
        break missingId;
      }

      id = R.id.tv_jump_coupon;
      AppUIRegularTextView tvJumpCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJumpCoupon == null) {
        break missingId;
      }

      id = R.id.tv_pay_forever_tip;
      AppUIRegularTextView tvPayForeverTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayForeverTip == null) {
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

      id = R.id.tv_purchase_valid_time;
      AppUIRegularTextView tvPurchaseValidTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValidTime == null) {
        break missingId;
      }

      id = R.id.tv_special_offer_1;
      AppUISemiBoldTextView tvSpecialOffer1 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer1 == null) {
        break missingId;
      }

      id = R.id.tv_special_offer_2;
      AppUISemiBoldTextView tvSpecialOffer2 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen checks pass; the argument order must match the
      // constructor's parameter order, since several parameters share a type and a swap would
      // still compile.
      return new PageVallaVanExpiredDialogViewBinding((ConstraintLayout) rootView, clContainer,
          clPayContinue, ivCancel, llCouponTips, tvCountdown, tvDiscount, tvDiscountTips,
          tvDiscountTipsCn, tvJumpCoupon, tvPayForeverTip, tvPayOriPrice, tvPayRealPrice,
          tvPurchaseValidTime, tvSpecialOffer1, tvSpecialOffer2, tvTitle);
    }
    // id still holds the ID that failed, so getResourceName gives its package:type/entry name,
    // ending in id/tv_pay_ori_price for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
