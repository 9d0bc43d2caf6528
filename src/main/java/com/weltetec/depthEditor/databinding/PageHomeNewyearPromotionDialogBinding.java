/*
 * Binds the page_home_newyear_promotion_dialog layout: a ConstraintLayout root and eighteen
 * required children. The children are five nested ConstraintLayouts, four ImageViews, one
 * ShapeableImageView and eight text views across three AppUI text view classes. Both inflate
 * overloads feed the new root to bind, which resolves children in field declaration order. It
 * constructs the binding only when every child exists and otherwise throws naming the first ID it
 * could not find.
 */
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

import androidx.viewbinding.ViewBindings;

public final class PageHomeNewyearPromotionDialogBinding implements ViewBinding {
  /**
   * The root and five fields share the ConstraintLayout class, so the nested containers are told
   * apart only by their IDs; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * The only view here of the Material ShapeableImageView class; its cast in bind needs that
   * class, or a subclass, in the layout.
   */
  @NonNull
  public final ShapeableImageView siBg;

  /**
   * Bound and cast as an ImageView, so the element with ID tvBack must be an ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView tvBack;

  /**
   * Text fields use three classes: five AppUILightTextView, one AppUIMediumTextView and two
   * AppUIRegularTextView. Each cast in bind must match its field type.
   */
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
    // Inflates with no parent, so the root receives no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeNewyearPromotionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout parameters while still returning the new root, which
    // bind requires. Because attaching is done by addView, a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.page_home_newyear_promotion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeNewyearPromotionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each lookup searches the views under rootView. The first null result breaks out, so a
      // layout missing several IDs reports only the earliest in this order.
      id = R.id.clChristmasBody;
      ConstraintLayout clChristmasBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clChristmasBody == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clCoupons;
      ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      id = R.id.clCouponsCongratulation;
      ConstraintLayout clCouponsCongratulation =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCouponsCongratulation == null) {
        break missingId;
      }

      id = R.id.clPurchase;
      ConstraintLayout clPurchase = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPurchase == null) {
        break missingId;
      }

      id = R.id.ivLeftLine;
      ImageView ivLeftLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLine == null) {
        break missingId;
      }

      id = R.id.ivNewYearCouponBg;
      ImageView ivNewYearCouponBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNewYearCouponBg == null) {
        break missingId;
      }

      id = R.id.ivRightLine;
      ImageView ivRightLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightLine == null) {
        break missingId;
      }

      id = R.id.siBg;
      // This cast is to the Material class rather than plain ImageView, so the layout element must
      // be a ShapeableImageView.
      ShapeableImageView siBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (siBg == null) {
        break missingId;
      }

      id = R.id.tvBack;
      // The cast is to ImageView; any other class here throws ClassCastException before the
      // remaining lookups run.
      ImageView tvBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvCouponCongratulation;
      AppUILightTextView tvCouponCongratulation =
          (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCongratulation == null) {
        break missingId;
      }

      id = R.id.tvCouponOff;
      AppUIMediumTextView tvCouponOff = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
        break missingId;
      }

      id = R.id.tvPriceWithCoupon;
      AppUIRegularTextView tvPriceWithCoupon =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithCoupon == null) {
        break missingId;
      }

      id = R.id.tvPriceWithoutCoupon;
      AppUIRegularTextView tvPriceWithoutCoupon =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithoutCoupon == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      AppUILightTextView tvRestore = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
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

      // Reached only after all eighteen lookups succeed. Argument order must match the constructor
      // exactly, since runs of same-typed parameters would still compile if swapped:
      // clChristmasBody to clPurchase are five ConstraintLayouts, and tvPrivacyPolicy to
      // tvTimeLeft are four AppUILightTextViews.
      return new PageHomeNewyearPromotionDialogBinding((ConstraintLayout) rootView, clChristmasBody,
          clContainer, clCoupons, clCouponsCongratulation, clPurchase, ivLeftLine, ivNewYearCouponBg,
          ivRightLine, siBg, tvBack, tvCouponCongratulation, tvCouponOff, tvPriceWithCoupon,
          tvPriceWithoutCoupon, tvPrivacyPolicy, tvRestore, tvTermsOfUse, tvTimeLeft);
    }
    // For example, if clChristmasBody through tvCouponOff are found and tvPriceWithCoupon is
    // missing, id holds R.id.tvPriceWithCoupon here. The message then ends with that entry name,
    // and the five later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
