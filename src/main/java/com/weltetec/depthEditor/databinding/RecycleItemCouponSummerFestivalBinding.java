/*
 * Binds the recycle_item_coupon_summer_festival layout to typed view fields. The inflate overloads
 * inflate the layout without attaching and delegate to bind, which attaches nothing either. bind
 * treats the root as clContainer and looks up seven more children, including two numbered
 * special-offer texts. The first absent child ends the lookup and is reported by its resource
 * name. The private constructor only stores the references bind found.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * One instance per inflated item; the fields never change after bind returns.
 */
public final class RecycleItemCouponSummerFestivalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, cast to ConstraintLayout in bind, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clCoupons;

  /**
   * The expiring-tips container and its text view are both required; bind fails if either is
   * absent from the layout.
   */
  @NonNull
  public final ConstraintLayout clExpiringTips;

  @NonNull
  public final AppUISemiBoldTextView tvExpiringTips;

  @NonNull
  public final AppUISemiBoldTextView tvPurchasePrice;

  @NonNull
  public final AppUISemiBoldTextView tvPurchaseType;

  @NonNull
  public final AppUIRegularTextView tvPurchaseValidTime;

  /**
   * tvSpecialOffer1 and tvSpecialOffer2 map to R.id.tv_special_offer_1 and _2, which bind checks
   * in that order.
   */
  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer2;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private RecycleItemCouponSummerFestivalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clCoupons,
      @NonNull ConstraintLayout clExpiringTips, @NonNull AppUISemiBoldTextView tvExpiringTips,
      @NonNull AppUISemiBoldTextView tvPurchasePrice, @NonNull AppUISemiBoldTextView tvPurchaseType,
      @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clCoupons = clCoupons;
    this.clExpiringTips = clExpiringTips;
    this.tvExpiringTips = tvExpiringTips;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvPurchaseType = tvPurchaseType;
    this.tvPurchaseValidTime = tvPurchaseValidTime;
    this.tvSpecialOffer1 = tvSpecialOffer1;
    this.tvSpecialOffer2 = tvSpecialOffer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root gets no parent-derived LayoutParams and is not
   * attached.
   */
  @NonNull
  public static RecycleItemCouponSummerFestivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCouponSummerFestivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the item's own root and not the parent.
    View root = inflater.inflate(R.layout.recycle_item_coupon_summer_festival, parent, false);
    // Attaching here calls addView on parent, so parent must not be null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent ID and ClassCastException for a view of an
   * unexpected class.
   */
  @NonNull
  public static RecycleItemCouponSummerFestivalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any failed check lands after this block, with id naming that check's child.
    missingId: {
      // The root is never searched for by ID; it becomes clContainer through this cast.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_coupons;
      ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      id = R.id.cl_expiring_tips;
      ConstraintLayout clExpiringTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clExpiringTips == null) {
        break missingId;
      }

      id = R.id.tv_expiring_tips;
      AppUISemiBoldTextView tvExpiringTips = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiringTips == null) {
        break missingId;
      }

      id = R.id.tv_purchase_price;
      AppUISemiBoldTextView tvPurchasePrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_type;
      AppUISemiBoldTextView tvPurchaseType = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseType == null) {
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

      // Example: if tv_special_offer_1 exists but tv_special_offer_2 does not, id is
      // R.id.tv_special_offer_2 when the break below runs.
      id = R.id.tv_special_offer_2;
      AppUISemiBoldTextView tvSpecialOffer2 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer2 == null) {
        break missingId;
      }

      // Passes the root twice: as the binding root and as clContainer.
      return new RecycleItemCouponSummerFestivalBinding((ConstraintLayout) rootView, clContainer,
          clCoupons, clExpiringTips, tvExpiringTips, tvPurchasePrice, tvPurchaseType,
          tvPurchaseValidTime, tvSpecialOffer1, tvSpecialOffer2);
    }
    // Converts the failing id into a package:id/entry name, which the message then ends with.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException with the resource name appended to a fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
