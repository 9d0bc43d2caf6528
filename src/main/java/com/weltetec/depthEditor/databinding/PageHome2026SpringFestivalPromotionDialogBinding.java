/*
 * Binds the spring festival promotion dialog layout to typed view references. inflate builds the
 * view tree from the layout resource and hands its root to bind, which looks up twenty-two views
 * by ID and passes them, with the root, into the private constructor. Each view ends up in a
 * public final field, so callers use the views directly instead of searching the tree again.
 * Either inflate overload or bind can be the entry point, and bind alone works for a tree inflated
 * elsewhere. Construction either succeeds with every view present or fails with an exception
 * naming the first missing ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * Instances come only from bind, because the constructor is private, and the class is final, so no
 * subclass can change the lookups.
 */
public final class PageHome2026SpringFestivalPromotionDialogBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, kept private and exposed through getRoot; bind casts it
   * to ConstraintLayout, so a layout with any other root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomBtn;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clCouponsCongratulation;

  @NonNull
  public final ConstraintLayout clPurchase;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDecText;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivRightLine;

  @NonNull
  public final ImageView ivSpringFestivalCouponBg;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final AppUISemiBoldTextView tvCouponCongratulation;

  @NonNull
  public final AppUISemiBoldTextView tvCouponOff;

  @NonNull
  public final AppUIMediumTextView tvForeverDiscount;

  @NonNull
  public final AppUIRegularTextView tvPriceWithCoupon;

  @NonNull
  public final AppUILightTextView tvPrivacyPolicy;

  @NonNull
  public final AppUILightTextView tvRenew;

  @NonNull
  public final AppUILightTextView tvTermsOfUse;

  @NonNull
  public final AppUILightTextView tvTimeLeft;

  /**
   * Stores each view as given; bind has already checked every argument against null, and that
   * check is what lets the NonNull marks on the fields hold.
   */
  private PageHome2026SpringFestivalPromotionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBtn, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsCongratulation,
      @NonNull ConstraintLayout clPurchase, @NonNull Guideline guideLine,
      @NonNull Guideline guideLine2, @NonNull Guideline guideLine3, @NonNull ImageView ivBg,
      @NonNull ImageView ivDecText, @NonNull ImageView ivLeftLine, @NonNull ImageView ivRightLine,
      @NonNull ImageView ivSpringFestivalCouponBg, @NonNull ImageView tvBack,
      @NonNull AppUISemiBoldTextView tvCouponCongratulation,
      @NonNull AppUISemiBoldTextView tvCouponOff, @NonNull AppUIMediumTextView tvForeverDiscount,
      @NonNull AppUIRegularTextView tvPriceWithCoupon, @NonNull AppUILightTextView tvPrivacyPolicy,
      @NonNull AppUILightTextView tvRenew, @NonNull AppUILightTextView tvTermsOfUse,
      @NonNull AppUILightTextView tvTimeLeft) {
    this.rootView = rootView;
    this.clBottomBtn = clBottomBtn;
    this.clContainer = clContainer;
    this.clCoupons = clCoupons;
    this.clCouponsCongratulation = clCouponsCongratulation;
    this.clPurchase = clPurchase;
    this.guideLine = guideLine;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.ivBg = ivBg;
    this.ivDecText = ivDecText;
    this.ivLeftLine = ivLeftLine;
    this.ivRightLine = ivRightLine;
    this.ivSpringFestivalCouponBg = ivSpringFestivalCouponBg;
    this.tvBack = tvBack;
    this.tvCouponCongratulation = tvCouponCongratulation;
    this.tvCouponOff = tvCouponOff;
    this.tvForeverDiscount = tvForeverDiscount;
    this.tvPriceWithCoupon = tvPriceWithCoupon;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRenew = tvRenew;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvTimeLeft = tvTimeLeft;
  }

  /**
   * Returns the same root view on every call, the view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static PageHome2026SpringFestivalPromotionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHome2026SpringFestivalPromotionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout's own root and not
    // parent, which means bind searches the right tree; parent here only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.page_home_2026_spring_festival_promotion_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHome2026SpringFestivalPromotionDialogBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; it is declared outside the labeled block so the
    // throw after the block can still read which lookup failed.
    int id;
    // Each lookup first assigns id, then breaks out of this block on a null result, which skips
    // the constructor call and falls through to the throw. Lookups run in field order and stop at
    // the first miss, so if both cl_coupons and tvTimeLeft are absent, only cl_coupons is
    // reported.
    missingId: {
      id = R.id.clBottomBtn;
      // findChildViewById searches beneath rootView; because of the cast, a view with this ID but
      // an unrelated type raises a ClassCastException instead of reaching the null check.
      ConstraintLayout clBottomBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtn == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_coupons;
      ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      id = R.id.clCouponsCongratulation;
      ConstraintLayout clCouponsCongratulation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCouponsCongratulation == null) {
        break missingId;
      }

      id = R.id.clPurchase;
      ConstraintLayout clPurchase = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPurchase == null) {
        break missingId;
      }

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

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivDecText;
      ImageView ivDecText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDecText == null) {
        break missingId;
      }

      id = R.id.ivLeftLine;
      ImageView ivLeftLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLine == null) {
        break missingId;
      }

      id = R.id.ivRightLine;
      ImageView ivRightLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightLine == null) {
        break missingId;
      }

      id = R.id.iv_spring_festival_coupon_bg;
      ImageView ivSpringFestivalCouponBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpringFestivalCouponBg == null) {
        break missingId;
      }

      id = R.id.tvBack;
      ImageView tvBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvCouponCongratulation;
      AppUISemiBoldTextView tvCouponCongratulation = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCongratulation == null) {
        break missingId;
      }

      id = R.id.tvCouponOff;
      AppUISemiBoldTextView tvCouponOff = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
        break missingId;
      }

      id = R.id.tvForeverDiscount;
      AppUIMediumTextView tvForeverDiscount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForeverDiscount == null) {
        break missingId;
      }

      id = R.id.tvPriceWithCoupon;
      AppUIRegularTextView tvPriceWithCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithCoupon == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      AppUILightTextView tvRenew = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      AppUILightTextView tvTermsOfUse = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null views.
      return new PageHome2026SpringFestivalPromotionDialogBinding((ConstraintLayout) rootView,
          clBottomBtn, clContainer, clCoupons, clCouponsCongratulation, clPurchase, guideLine,
          guideLine2, guideLine3, ivBg, ivDecText, ivLeftLine, ivRightLine, ivSpringFestivalCouponBg,
          tvBack, tvCouponCongratulation, tvCouponOff, tvForeverDiscount, tvPriceWithCoupon,
          tvPrivacyPolicy, tvRenew, tvTermsOfUse, tvTimeLeft);
    }
    // getResourceName turns the numeric ID into its resource name for the message; this line runs
    // only after a break, so id always holds the ID whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
