/*
 * Binds the layout R.layout.page_purchase_new_year_dialog to fourteen typed view fields under a
 * ConstraintLayout root. The inflate overloads create the tree and pass its root to bind, which
 * looks up every id in order and either builds the object through the private constructor or
 * throws naming the first absent view. The fields include a CardView, a PAGView and several custom
 * text views, each cast to its declared type during lookup.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import org.libpag.PAGView;

public final class PagePurchaseNewYearDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clCouponsCongratulation;

  @NonNull
  public final ConstraintLayout clPurchase;

  /**
   * Bound to cv_container and cast to CardView, so that view in the layout must be a CardView or a
   * subclass.
   */
  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivRightLine;

  /**
   * Typed as PAGView from org.libpag; bind casts the pi_view view to it, so the layout must
   * declare that class there.
   */
  @NonNull
  public final PAGView piView;

  /**
   * Bound to tv_cancel and typed ImageView; bind casts that view to ImageView, so it must be one
   * in the layout.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final AppUILightTextView tvCouponCongratulation;

  @NonNull
  public final AppUIMediumTextView tvCouponOff;

  @NonNull
  public final AppUILightTextView tvMyCoupon;

  @NonNull
  public final AppUIRegularTextView tvPriceWithCoupon;

  @NonNull
  public final AppUIRegularTextView tvPriceWithoutCoupon;

  @NonNull
  public final AppUILightTextView tvTimeLeft;

  /**
   * Stores the views bind found without checking them; being private, it can only be reached after
   * those checks.
   */
  private PagePurchaseNewYearDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsCongratulation,
      @NonNull ConstraintLayout clPurchase, @NonNull CardView cvContainer,
      @NonNull ImageView ivLeftLine, @NonNull ImageView ivRightLine, @NonNull PAGView piView,
      @NonNull ImageView tvCancel, @NonNull AppUILightTextView tvCouponCongratulation,
      @NonNull AppUIMediumTextView tvCouponOff, @NonNull AppUILightTextView tvMyCoupon,
      @NonNull AppUIRegularTextView tvPriceWithCoupon,
      @NonNull AppUIRegularTextView tvPriceWithoutCoupon, @NonNull AppUILightTextView tvTimeLeft) {
    this.rootView = rootView;
    this.clCoupons = clCoupons;
    this.clCouponsCongratulation = clCouponsCongratulation;
    this.clPurchase = clPurchase;
    this.cvContainer = cvContainer;
    this.ivLeftLine = ivLeftLine;
    this.ivRightLine = ivRightLine;
    this.piView = piView;
    this.tvCancel = tvCancel;
    this.tvCouponCongratulation = tvCouponCongratulation;
    this.tvCouponOff = tvCouponOff;
    this.tvMyCoupon = tvMyCoupon;
    this.tvPriceWithCoupon = tvPriceWithCoupon;
    this.tvPriceWithoutCoupon = tvPriceWithoutCoupon;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseNewYearDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseNewYearDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; attaching, when asked,
    // happens through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_purchase_new_year_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and the first missing id ends them, so later ids are never
   * checked once one fails.
   */
  @NonNull
  public static PagePurchaseNewYearDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup leaves it pointing at the missing view when the block is
      // left by break.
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

      id = R.id.cv_container;
      CardView cvContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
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

      id = R.id.pi_view;
      PAGView piView = (PAGView) ViewBindings.findChildViewById(rootView, id);
      if (piView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_coupon_congratulation;
      AppUILightTextView tvCouponCongratulation = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_coupon_off;
      AppUIMediumTextView tvCouponOff = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      AppUILightTextView tvMyCoupon = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_price_with_coupon;
      AppUIRegularTextView tvPriceWithCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithCoupon == null) {
        break missingId;
      }

      id = R.id.tv_price_without_coupon;
      AppUIRegularTextView tvPriceWithoutCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithoutCoupon == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if bind was given a
      // root of another type.
      return new PagePurchaseNewYearDialogBinding((ConstraintLayout) rootView, clCoupons,
          clCouponsCongratulation, clPurchase, cvContainer, ivLeftLine, ivRightLine, piView,
          tvCancel, tvCouponCongratulation, tvCouponOff, tvMyCoupon, tvPriceWithCoupon,
          tvPriceWithoutCoupon, tvTimeLeft);
    }
    // The resource name replaces the bare integer id in the message, which makes a missing view
    // identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
