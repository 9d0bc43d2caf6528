/*
 * Binds the views of the recycle_item_coupon_national_day layout to typed fields, so callers reach
 * each child without calling findViewById. Either inflate overload builds the layout and passes
 * its root to bind. bind looks up every required child, casts it to its widget class and hands the
 * whole set to the private constructor; it can also be called on a view inflated elsewhere. The
 * layout holds two parallel sets of coupon views, a plain one and one whose names end in Expired,
 * and bind treats every one of them as required. Once built, the object only holds final
 * references and does no further work.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * Holds one reference per looked-up child plus the root; instances come only from bind, because
 * the constructor is private.
 */
public final class RecycleItemCouponNationalDayBinding implements ViewBinding {
  /**
   * Returned by getRoot as this binding's root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself to this field, so clContainer and
   * getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * clCoupons and clCouponsExpired contain the plain and expired coupon sets; the text fields
   * below come in the same plain and Expired pairs.
   */
  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clCouponsExpired;

  @NonNull
  public final AppUISemiBoldTextView tvPurchasePrice;

  @NonNull
  public final AppUISemiBoldTextView tvPurchasePriceExpired;

  /**
   * Unlike its Expired partner this is an AppUILightTextView, so the two casts in bind differ, and
   * each must match the widget class used in the layout.
   */
  @NonNull
  public final AppUILightTextView tvPurchaseType;

  @NonNull
  public final AppUISemiBoldTextView tvPurchaseTypeExpired;

  @NonNull
  public final AppUIRegularTextView tvPurchaseValidTime;

  @NonNull
  public final AppUIRegularTextView tvPurchaseValidTimeExpired;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1Expired;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer2;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer2Expired;

  /**
   * Only stores references that bind has already checked for null; it does no lookups of its own.
   */
  private RecycleItemCouponNationalDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clCoupons,
      @NonNull ConstraintLayout clCouponsExpired,
      @NonNull AppUISemiBoldTextView tvPurchasePrice,
      @NonNull AppUISemiBoldTextView tvPurchasePriceExpired,
      @NonNull AppUILightTextView tvPurchaseType,
      @NonNull AppUISemiBoldTextView tvPurchaseTypeExpired,
      @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUIRegularTextView tvPurchaseValidTimeExpired,
      @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer1Expired,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2Expired) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clCoupons = clCoupons;
    this.clCouponsExpired = clCouponsExpired;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvPurchasePriceExpired = tvPurchasePriceExpired;
    this.tvPurchaseType = tvPurchaseType;
    this.tvPurchaseTypeExpired = tvPurchaseTypeExpired;
    this.tvPurchaseValidTime = tvPurchaseValidTime;
    this.tvPurchaseValidTimeExpired = tvPurchaseValidTimeExpired;
    this.tvSpecialOffer1 = tvSpecialOffer1;
    this.tvSpecialOffer1Expired = tvSpecialOffer1Expired;
    this.tvSpecialOffer2 = tvSpecialOffer2;
    this.tvSpecialOffer2Expired = tvSpecialOffer2Expired;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater turns none of the root's layout attributes into
   * LayoutParams, and nothing is attached.
   */
  @NonNull
  public static RecycleItemCouponNationalDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCouponNationalDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because attaching through the inflater would return the
    // parent instead of the layout root; the parent only supplies LayoutParams, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.recycle_item_coupon_national_day, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent ID, and ClassCastException if the root is
   * not a ConstraintLayout or a found view has a different class than its cast.
   */
  @NonNull
  public static RecycleItemCouponNationalDayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps past the return to the code after this block with id still holding the ID
    // that failed, so only a complete set of views reaches the constructor.
    missingId: {
      // The root is cast before any lookup and is not searched for by ID, because
      // findChildViewById only looks among the root's descendants.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_coupons;
      ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      // Example: if cl_coupons is found but this one is not, the check below breaks with id equal
      // to R.id.cl_coupons_expired, and no later lookup runs.
      id = R.id.cl_coupons_expired;
      ConstraintLayout clCouponsExpired = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCouponsExpired == null) {
        break missingId;
      }

      id = R.id.tv_purchase_price;
      AppUISemiBoldTextView tvPurchasePrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_price_expired;
      AppUISemiBoldTextView tvPurchasePriceExpired = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePriceExpired == null) {
        break missingId;
      }

      id = R.id.tv_purchase_type;
      AppUILightTextView tvPurchaseType = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseType == null) {
        break missingId;
      }

      id = R.id.tv_purchase_type_expired;
      AppUISemiBoldTextView tvPurchaseTypeExpired = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTypeExpired == null) {
        break missingId;
      }

      id = R.id.tv_purchase_valid_time;
      AppUIRegularTextView tvPurchaseValidTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValidTime == null) {
        break missingId;
      }

      id = R.id.tv_purchase_valid_time_expired;
      AppUIRegularTextView tvPurchaseValidTimeExpired = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValidTimeExpired == null) {
        break missingId;
      }

      id = R.id.tv_special_offer_1;
      AppUISemiBoldTextView tvSpecialOffer1 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer1 == null) {
        break missingId;
      }

      id = R.id.tv_special_offer_1_expired;
      AppUISemiBoldTextView tvSpecialOffer1Expired = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer1Expired == null) {
        break missingId;
      }

      id = R.id.tv_special_offer_2;
      AppUISemiBoldTextView tvSpecialOffer2 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer2 == null) {
        break missingId;
      }

      id = R.id.tv_special_offer_2_expired;
      AppUISemiBoldTextView tvSpecialOffer2Expired = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer2Expired == null) {
        break missingId;
      }

      // This casts the root a second time; the result is the same object already held in
      // clContainer.
      return new RecycleItemCouponNationalDayBinding((ConstraintLayout) rootView, clContainer,
          clCoupons, clCouponsExpired, tvPurchasePrice, tvPurchasePriceExpired, tvPurchaseType,
          tvPurchaseTypeExpired, tvPurchaseValidTime, tvPurchaseValidTimeExpired, tvSpecialOffer1,
          tvSpecialOffer1Expired, tvSpecialOffer2, tvSpecialOffer2Expired);
    }
    // Turns the ID left by the failed check into a full resource name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // If only the last lookup fails, for example, the message ends in
    // id/tv_special_offer_2_expired.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
