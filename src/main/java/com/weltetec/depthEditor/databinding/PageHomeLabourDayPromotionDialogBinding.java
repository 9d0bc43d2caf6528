/*
 * Gives typed access to the twenty-one named children of the page_home_labour_day_promotion_dialog
 * layout plus its ConstraintLayout root. inflate is the usual entry point and ends in bind. bind
 * finds each view once, in the same order as the constructor parameters, and stores it in a final
 * field. The fields are five nested ConstraintLayout containers, three Guidelines, four ImageViews
 * and nine text views of four custom types. A binding is built only when every ID resolves;
 * otherwise bind throws before any object is created.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class PageHomeLabourDayPromotionDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Each container is a ViewGroup, so changing its visibility shows or hides all of its children
   * together.
   */
  public final ConstraintLayout clBottomBtn;

  public final ConstraintLayout clContainer;

  public final ConstraintLayout clCoupons;

  public final ConstraintLayout clCouponsCongratulation;

  public final ConstraintLayout clPurchase;

  /**
   * Guidelines draw nothing. Holding them lets code reposition the views constrained to them at
   * runtime, for example by changing guidePercent in their ConstraintLayout.LayoutParams.
   */
  public final Guideline guideLine;

  public final Guideline guideLine2;

  public final Guideline guideLine3;

  public final ImageView ivLeftLine;

  public final ImageView ivRightLine;

  public final ImageView ivSpringFestivalCouponBg;

  /**
   * Bound as an ImageView; the cast in bind requires the tv_back element to be an ImageView or a
   * subclass of it.
   */
  public final ImageView tvBack;

  public final AppUISemiBoldTextView tvCouponCongratulation;

  public final AppUISemiBoldTextView tvCouponOff;

  public final AppUIMediumTextView tvForeverDiscount;

  public final AppUIRegularTextView tvPriceWithCoupon;

  public final AppUIRegularTextView tvPriceWithoutCoupon;

  public final AppUILightTextView tvPrivacyPolicy;

  public final AppUILightTextView tvRestore;

  public final AppUILightTextView tvTermsOfUse;

  public final AppUILightTextView tvTimeLeft;

  /**
   * Parameter order must match the argument order in bind's final call. Neighbours often share a
   * type (five ConstraintLayouts, three Guidelines, runs of same-typed text views), so a swap
   * would still compile but would attach views to the wrong fields.
   */
  private PageHomeLabourDayPromotionDialogBinding(ConstraintLayout rootView,
      ConstraintLayout clBottomBtn, ConstraintLayout clContainer,
      ConstraintLayout clCoupons, ConstraintLayout clCouponsCongratulation,
      ConstraintLayout clPurchase, Guideline guideLine,
      Guideline guideLine2, Guideline guideLine3, ImageView ivLeftLine,
      ImageView ivRightLine, ImageView ivSpringFestivalCouponBg,
      ImageView tvBack, AppUISemiBoldTextView tvCouponCongratulation,
      AppUISemiBoldTextView tvCouponOff, AppUIMediumTextView tvForeverDiscount,
      AppUIRegularTextView tvPriceWithCoupon,
      AppUIRegularTextView tvPriceWithoutCoupon,
      AppUILightTextView tvPrivacyPolicy, AppUILightTextView tvRestore,
      AppUILightTextView tvTermsOfUse, AppUILightTextView tvTimeLeft) {
    this.rootView = rootView;
    this.clBottomBtn = clBottomBtn;
    this.clContainer = clContainer;
    this.clCoupons = clCoupons;
    this.clCouponsCongratulation = clCouponsCongratulation;
    this.clPurchase = clPurchase;
    this.guideLine = guideLine;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.ivLeftLine = ivLeftLine;
    this.ivRightLine = ivRightLine;
    this.ivSpringFestivalCouponBg = ivSpringFestivalCouponBg;
    this.tvBack = tvBack;
    this.tvCouponCongratulation = tvCouponCongratulation;
    this.tvCouponOff = tvCouponOff;
    this.tvForeverDiscount = tvForeverDiscount;
    this.tvPriceWithCoupon = tvPriceWithCoupon;
    this.tvPriceWithoutCoupon = tvPriceWithoutCoupon;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageHomeLabourDayPromotionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageHomeLabourDayPromotionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the return value; the parent, if any, only shapes its
    // LayoutParams until addView attaches it.
    View root = inflater.inflate(R.layout.page_home_labour_day_promotion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeLabourDayPromotionDialogBinding bind(View rootView) {
    int id;
    // Twenty-one sequential lookups, each preceded by setting id. The first null breaks out with
    // id still naming that view.
    missingId: {
      id = R.id.cl_bottom_btn;
      ConstraintLayout clBottomBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtn == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_coupons;
      ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      id = R.id.cl_coupons_congratulation;
      ConstraintLayout clCouponsCongratulation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCouponsCongratulation == null) {
        break missingId;
      }

      id = R.id.cl_purchase;
      ConstraintLayout clPurchase = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPurchase == null) {
        break missingId;
      }

      // These ID names must match the android:id values in the layout exactly, including case,
      // because the R.id constants are derived from them.
      id = R.id.guideLine;
      Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideLine3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.iv_left_line;
      ImageView ivLeftLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLine == null) {
        break missingId;
      }

      id = R.id.iv_right_line;
      ImageView ivRightLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightLine == null) {
        break missingId;
      }

      id = R.id.iv_spring_festival_coupon_bg;
      ImageView ivSpringFestivalCouponBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpringFestivalCouponBg == null) {
        break missingId;
      }

      id = R.id.tv_back;
      // If a view with this ID exists but is not an ImageView, this cast throws ClassCastException
      // instead of taking the missing-view path. The same holds for every cast in this method.
      ImageView tvBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_couponCongratulation;
      AppUISemiBoldTextView tvCouponCongratulation = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_couponOff;
      AppUISemiBoldTextView tvCouponOff = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
        break missingId;
      }

      id = R.id.tv_foreverDiscount;
      AppUIMediumTextView tvForeverDiscount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForeverDiscount == null) {
        break missingId;
      }

      id = R.id.tv_priceWithCoupon;
      AppUIRegularTextView tvPriceWithCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithCoupon == null) {
        break missingId;
      }

      id = R.id.tv_priceWithoutCoupon;
      AppUIRegularTextView tvPriceWithoutCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithoutCoupon == null) {
        break missingId;
      }

      id = R.id.tv_privacyPolicy;
      AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      AppUILightTextView tvRestore = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_termsOfUse;
      AppUILightTextView tvTermsOfUse = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tv_timeLeft;
      AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root cast requires the
      // layout's top element to be a ConstraintLayout.
      return new PageHomeLabourDayPromotionDialogBinding((ConstraintLayout) rootView, clBottomBtn,
          clContainer, clCoupons, clCouponsCongratulation, clPurchase, guideLine, guideLine2,
          guideLine3, ivLeftLine, ivRightLine, ivSpringFestivalCouponBg, tvBack,
          tvCouponCongratulation, tvCouponOff, tvForeverDiscount, tvPriceWithCoupon,
          tvPriceWithoutCoupon, tvPrivacyPolicy, tvRestore, tvTermsOfUse, tvTimeLeft);
    }
    // Example: if only tv_timeLeft is absent, all twenty earlier lookups succeed and id is left as
    // R.id.tv_timeLeft. The message then ends with a name of the form package:id/tv_timeLeft, and
    // nothing is constructed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
