package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import views.ViewLookup;

/**
 * Binds page_home_newyear_promotion_dialog. Eighteen child views are required besides the root,
 * and all public fields are non-null on a returned instance.
 */
public final class PageHomeNewyearPromotionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nested ConstraintLayouts are exposed separately; getRoot returns only the outer root.
   */
  @NonNull
  public final ConstraintLayout clChristmasBody;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clCouponsCongratulation;

  @NonNull
  public final ConstraintLayout clPurchase;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivNewYearCouponBg;

  @NonNull
  public final ImageView ivRightLine;

  /**
   * The cast requires the layout to declare ShapeableImageView, from Material Components, or a
   * subclass for siBg.
   */
  @NonNull
  public final ShapeableImageView siBg;

  /**
   * tvBack is bound as an ImageView, so the layout must declare an ImageView or subclass for this
   * ID.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final AppUILightTextView tvCouponCongratulation;

  @NonNull
  public final AppUIMediumTextView tvCouponOff;

  @NonNull
  public final AppUIRegularTextView tvPriceWithCoupon;

  @NonNull
  public final AppUIRegularTextView tvPriceWithoutCoupon;

  @NonNull
  public final AppUILightTextView tvPrivacyPolicy;

  @NonNull
  public final AppUILightTextView tvRestore;

  @NonNull
  public final AppUILightTextView tvTermsOfUse;

  @NonNull
  public final AppUILightTextView tvTimeLeft;

  private PageHomeNewyearPromotionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChristmasBody, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsCongratulation,
      @NonNull ConstraintLayout clPurchase, @NonNull ImageView ivLeftLine,
      @NonNull ImageView ivNewYearCouponBg, @NonNull ImageView ivRightLine,
      @NonNull ShapeableImageView siBg, @NonNull ImageView tvBack,
      @NonNull AppUILightTextView tvCouponCongratulation,
      @NonNull AppUIMediumTextView tvCouponOff, @NonNull AppUIRegularTextView tvPriceWithCoupon,
      @NonNull AppUIRegularTextView tvPriceWithoutCoupon,
      @NonNull AppUILightTextView tvPrivacyPolicy, @NonNull AppUILightTextView tvRestore,
      @NonNull AppUILightTextView tvTermsOfUse, @NonNull AppUILightTextView tvTimeLeft) {
    this.rootView = rootView;
    this.clChristmasBody = clChristmasBody;
    this.clContainer = clContainer;
    this.clCoupons = clCoupons;
    this.clCouponsCongratulation = clCouponsCongratulation;
    this.clPurchase = clPurchase;
    this.ivLeftLine = ivLeftLine;
    this.ivNewYearCouponBg = ivNewYearCouponBg;
    this.ivRightLine = ivRightLine;
    this.siBg = siBg;
    this.tvBack = tvBack;
    this.tvCouponCongratulation = tvCouponCongratulation;
    this.tvCouponOff = tvCouponOff;
    this.tvPriceWithCoupon = tvPriceWithCoupon;
    this.tvPriceWithoutCoupon = tvPriceWithoutCoupon;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeNewyearPromotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeNewyearPromotionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.page_home_newyear_promotion_dialog, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeNewyearPromotionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this labeled block with id still holding the failing ID.
    // Lookups run in declaration order, so the first missing view is the one reported.
    missingId: {
      id = R.id.clChristmasBody;
      ConstraintLayout clChristmasBody = (ConstraintLayout) ViewLookup.findChildView(id, rootView);
      if (clChristmasBody == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) ViewLookup.findChildView(id, rootView);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clCoupons;
      ConstraintLayout clCoupons = (ConstraintLayout) ViewLookup.findChildView(id, rootView);
      if (clCoupons == null) {
        break missingId;
      }

      id = R.id.clCouponsCongratulation;
      ConstraintLayout clCouponsCongratulation =
          (ConstraintLayout) ViewLookup.findChildView(id, rootView);
      if (clCouponsCongratulation == null) {
        break missingId;
      }

      id = R.id.clPurchase;
      ConstraintLayout clPurchase = (ConstraintLayout) ViewLookup.findChildView(id, rootView);
      if (clPurchase == null) {
        break missingId;
      }

      id = R.id.ivLeftLine;
      ImageView ivLeftLine = (ImageView) ViewLookup.findChildView(id, rootView);
      if (ivLeftLine == null) {
        break missingId;
      }

      id = R.id.ivNewYearCouponBg;
      ImageView ivNewYearCouponBg = (ImageView) ViewLookup.findChildView(id, rootView);
      if (ivNewYearCouponBg == null) {
        break missingId;
      }

      id = R.id.ivRightLine;
      ImageView ivRightLine = (ImageView) ViewLookup.findChildView(id, rootView);
      if (ivRightLine == null) {
        break missingId;
      }

      id = R.id.siBg;
      ShapeableImageView siBg = (ShapeableImageView) ViewLookup.findChildView(id, rootView);
      if (siBg == null) {
        break missingId;
      }

      id = R.id.tvBack;
      ImageView tvBack = (ImageView) ViewLookup.findChildView(id, rootView);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvCouponCongratulation;
      AppUILightTextView tvCouponCongratulation =
          (AppUILightTextView) ViewLookup.findChildView(id, rootView);
      if (tvCouponCongratulation == null) {
        break missingId;
      }

      id = R.id.tvCouponOff;
      AppUIMediumTextView tvCouponOff = (AppUIMediumTextView) ViewLookup.findChildView(id, rootView);
      if (tvCouponOff == null) {
        break missingId;
      }

      id = R.id.tvPriceWithCoupon;
      AppUIRegularTextView tvPriceWithCoupon =
          (AppUIRegularTextView) ViewLookup.findChildView(id, rootView);
      if (tvPriceWithCoupon == null) {
        break missingId;
      }

      id = R.id.tvPriceWithoutCoupon;
      AppUIRegularTextView tvPriceWithoutCoupon =
          (AppUIRegularTextView) ViewLookup.findChildView(id, rootView);
      if (tvPriceWithoutCoupon == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewLookup.findChildView(id, rootView);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Here tvRestore is cast to AppUILightTextView, while the coupon expire dialog binding casts
      // the same ID to AppUIRegularTextView. Each cast follows its own layout, so changing one
      // layout does not affect the other.
      id = R.id.tvRestore;
      AppUILightTextView tvRestore = (AppUILightTextView) ViewLookup.findChildView(id, rootView);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      AppUILightTextView tvTermsOfUse = (AppUILightTextView) ViewLookup.findChildView(id, rootView);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewLookup.findChildView(id, rootView);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // Arguments are positional and must match the constructor order. Several views share a type,
      // so a swap would compile but bind the wrong views.
      return new PageHomeNewyearPromotionDialogBinding((ConstraintLayout) rootView, clChristmasBody,
          clContainer, clCoupons, clCouponsCongratulation, clPurchase, ivLeftLine, ivNewYearCouponBg,
          ivRightLine, siBg, tvBack, tvCouponCongratulation, tvCouponOff, tvPriceWithCoupon,
          tvPriceWithoutCoupon, tvPrivacyPolicy, tvRestore, tvTermsOfUse, tvTimeLeft);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
