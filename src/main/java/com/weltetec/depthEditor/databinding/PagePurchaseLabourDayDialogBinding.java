/*
 * Binds the page_purchase_labour_day_dialog layout, a ConstraintLayout root, to eighteen required
 * child views: three nested ConstraintLayouts, three Guidelines, three ImageViews, two
 * LinearLayouts and seven AppUI text views. Both inflate overloads delegate to bind, which looks
 * the children up one at a time and returns an instance only once all eighteen have been found.
 * Otherwise it throws a NullPointerException naming the first absent id. Instances come only from
 * bind through the private constructor, and each view field is assigned once there.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PagePurchaseLabourDayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clPurchase;

  @NonNull
  public final ConstraintLayout cvContainer;

  /**
   * Guideline fields are held like any other child: bind requires guideLine, guideLine2 and
   * guideLine3 to exist even though a Guideline only positions its siblings and draws nothing.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivRightLine;

  @NonNull
  public final LinearLayout llGainCouponTips;

  @NonNull
  public final LinearLayout llMyCoupon;

  /**
   * tvCancel is typed and cast as an ImageView, not a text view. If the layout's view with id
   * tv_cancel changes type, this field, the constructor parameter and the cast in bind must all
   * change with it.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final AppUIMediumTextView tvCouponCongratulation;

  @NonNull
  public final AppUISemiBoldTextView tvCouponOff;

  @NonNull
  public final AppUIMediumTextView tvForeverDiscount;

  @NonNull
  public final AppUIRegularTextView tvMyCoupon;

  @NonNull
  public final AppUIMediumTextView tvPriceWithCoupon;

  @NonNull
  public final AppUISemiBoldTextView tvPriceWithoutCoupon;

  @NonNull
  public final AppUIMediumTextView tvTimeLeft;

  /**
   * Parameters are positional and several share a type, such as the three ConstraintLayouts, the
   * three Guidelines and the AppUIMediumTextView group. Swapping two arguments of the same type in
   * the call from bind would still compile but would bind the wrong views.
   */
  private PagePurchaseLabourDayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clPurchase,
      @NonNull ConstraintLayout cvContainer, @NonNull Guideline guideLine,
      @NonNull Guideline guideLine2, @NonNull Guideline guideLine3, @NonNull ImageView ivLeftLine,
      @NonNull ImageView ivRightLine, @NonNull LinearLayout llGainCouponTips,
      @NonNull LinearLayout llMyCoupon, @NonNull ImageView tvCancel,
      @NonNull AppUIMediumTextView tvCouponCongratulation,
      @NonNull AppUISemiBoldTextView tvCouponOff,
      @NonNull AppUIMediumTextView tvForeverDiscount, @NonNull AppUIRegularTextView tvMyCoupon,
      @NonNull AppUIMediumTextView tvPriceWithCoupon,
      @NonNull AppUISemiBoldTextView tvPriceWithoutCoupon,
      @NonNull AppUIMediumTextView tvTimeLeft) {
    this.rootView = rootView;
    this.clCoupons = clCoupons;
    this.clPurchase = clPurchase;
    this.cvContainer = cvContainer;
    this.guideLine = guideLine;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.ivLeftLine = ivLeftLine;
    this.ivRightLine = ivRightLine;
    this.llGainCouponTips = llGainCouponTips;
    this.llMyCoupon = llMyCoupon;
    this.tvCancel = tvCancel;
    this.tvCouponCongratulation = tvCouponCongratulation;
    this.tvCouponOff = tvCouponOff;
    this.tvForeverDiscount = tvForeverDiscount;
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
  public static PagePurchaseLabourDayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseLabourDayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation instead of through attachToRoot, so inflate always
    // returns the layout's own root rather than the parent, which is what bind needs. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_purchase_labour_day_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseLabourDayDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order, and the first one returning null leaves the block at once. For
    // instance, if both guideLine2 and tv_time_left were absent, only the guideLine2 id would
    // appear in the exception, because id is overwritten only as each lookup starts.
    missingId: {
      id = R.id.cl_coupons;
      ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      id = R.id.cl_purchase;
      ConstraintLayout clPurchase = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPurchase == null) {
        break missingId;
      }

      id = R.id.cv_container;
      ConstraintLayout cvContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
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

      id = R.id.tv_cancel;
      // The result is cast to ImageView before the null check, so a view of another type under
      // this id raises a ClassCastException instead of the missing-view exception.
      ImageView tvCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_coupon_congratulation;
      AppUIMediumTextView tvCouponCongratulation = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_coupon_off;
      AppUISemiBoldTextView tvCouponOff = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
        break missingId;
      }

      id = R.id.tv_forever_discount;
      AppUIMediumTextView tvForeverDiscount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForeverDiscount == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      AppUIRegularTextView tvMyCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_price_with_coupon;
      AppUIMediumTextView tvPriceWithCoupon = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithCoupon == null) {
        break missingId;
      }

      id = R.id.tv_price_without_coupon;
      AppUISemiBoldTextView tvPriceWithoutCoupon = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithoutCoupon == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      AppUIMediumTextView tvTimeLeft = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // Argument order here must follow the constructor's parameter order one for one. The root is
      // cast to ConstraintLayout, so a root of any other type fails here, after all eighteen
      // lookups have succeeded.
      return new PagePurchaseLabourDayDialogBinding((ConstraintLayout) rootView, clCoupons,
          clPurchase, cvContainer, guideLine, guideLine2, guideLine3, ivLeftLine, ivRightLine,
          llGainCouponTips, llMyCoupon, tvCancel, tvCouponCongratulation, tvCouponOff,
          tvForeverDiscount, tvMyCoupon, tvPriceWithCoupon, tvPriceWithoutCoupon, tvTimeLeft);
    }
    // Reached only through a break, so id is the one lookup that came back null. getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
