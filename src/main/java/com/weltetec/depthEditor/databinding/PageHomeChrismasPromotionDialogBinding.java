/*
 * Binds the Christmas promotion dialog layout, a ConstraintLayout tree, to eighteen typed
 * references. These cover its body, container, coupon, congratulation and purchase groups,
 * decorative images and lines, a shapeable background, and the price, countdown and legal-link
 * texts. inflate creates the tree and sends its root to bind. bind checks each id in field order
 * and either builds the binding with all references present or throws naming the first one absent.
 * The view classes come from the platform, the Material library and an app text package, and each
 * lookup result is cast to exactly the field's type.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeChrismasPromotionDialogBinding implements ViewBinding {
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
  public final ImageView ivChristmasCouponBg;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivRightLine;

  /**
   * Typed as the Material ShapeableImageView, so callers can use its shape and stroke APIs without
   * casting. The layout view with this id must be that class or a subclass.
   */
  @NonNull
  public final ShapeableImageView siBg;

  /**
   * Held as an ImageView, and bind casts the found view to ImageView, so the layout element with
   * id tv_back must be an image view.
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

  /**
   * Eighteen child views plus the root are passed in one call. Adding a view means extending this
   * signature, the field list, a lookup block in bind and the final constructor call together.
   */
  private PageHomeChrismasPromotionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChristmasBody, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsCongratulation,
      @NonNull ConstraintLayout clPurchase, @NonNull ImageView ivChristmasCouponBg,
      @NonNull ImageView ivLeftLine, @NonNull ImageView ivRightLine,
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
    this.ivChristmasCouponBg = ivChristmasCouponBg;
    this.ivLeftLine = ivLeftLine;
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
  public static PageHomeChrismasPromotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that returns a detached tree. The caller is responsible for adding getRoot
    // to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeChrismasPromotionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate always returns the inflated ConstraintLayout.
    // Passing true would make the inflater return parent instead, and bind would then search the
    // wrong root.
    View root = inflater.inflate(R.layout.page_home_chrismas_promotion_dialog, parent, false);
    if (attachToParent) {
      // Attaches only after inflation, appending the root as parent's last child. A null parent
      // with attachToParent true fails here before bind runs.
      parent.addView(root);
    }
    // Binding happens after attaching, so a layout missing a required view still leaves the root
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PageHomeChrismasPromotionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The id is set before the lookup so that a break carries the id that failed. If
      // cl_christmas_body and later views are all missing, only cl_christmas_body is reported.
      id = R.id.cl_christmas_body;
      // findChildViewById searches the descendants of rootView. A view with this id elsewhere in
      // the window is not found.
      ConstraintLayout clChristmasBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clChristmasBody == null) {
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

      id = R.id.iv_christmas_coupon_bg;
      ImageView ivChristmasCouponBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChristmasCouponBg == null) {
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

      // siBg is cast to ShapeableImageView. A plain ImageView with this id would raise
      // ClassCastException instead of the missing-view error.
      id = R.id.si_bg;
      ShapeableImageView siBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (siBg == null) {
        break missingId;
      }

      // The lookup order matches the field order, not the layout's visual order, so the reported
      // id depends on this sequence.
      id = R.id.tv_back;
      ImageView tvBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_coupon_congratulation;
      // Text views come in three app classes, Light, Medium and Regular. Each cast must match the
      // class used in the layout, or binding throws ClassCastException.
      AppUILightTextView tvCouponCongratulation = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_coupon_off;
      AppUIMediumTextView tvCouponOff = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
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

      id = R.id.tv_privacy_policy;
      AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      AppUILightTextView tvRestore = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      AppUILightTextView tvTermsOfUse = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      // tv_time_left is the last check. Reaching the constructor call means all eighteen lookups
      // returned non-null views.
      id = R.id.tv_time_left;
      AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here. A tree whose root is another ViewGroup
      // passes every child check and then fails at this cast.
      return new PageHomeChrismasPromotionDialogBinding((ConstraintLayout) rootView,
          clChristmasBody, clContainer, clCoupons, clCouponsCongratulation, clPurchase,
          ivChristmasCouponBg, ivLeftLine, ivRightLine, siBg, tvBack, tvCouponCongratulation,
          tvCouponOff, tvPriceWithCoupon, tvPriceWithoutCoupon, tvPrivacyPolicy, tvRestore,
          tvTermsOfUse, tvTimeLeft);
    }
    // Converts the failing numeric id into its resource name for the message, for example a
    // missing tv_restore is reported by its package-qualified name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException, so callers see the failure at bind time
    // rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
