/*
 * Binds a smaller coupon list item layout that has six required views: normal and "Expired"
 * containers, amount text and time text. `inflate` inflates the layout resource and passes the
 * root to `bind`. `bind` checks the six ids in order and returns a binding or throws for the first
 * missing one. Unlike the larger item bindings, this one has no label or `tvMayday` views, so
 * callers must not expect them here.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class RecycleItemCoupon2025SpringFestivalBinding implements ViewBinding {
  /**
   * The root given to `bind`, returned unchanged by `getRoot`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and non-null like every public field, since the constructor runs only after all six
   * lookups succeed.
   */
  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clCouponsExpired;

  @NonNull
  public final AppUIMediumTextView tvCouponOff;

  @NonNull
  public final AppUIMediumTextView tvCouponOffExpired;

  @NonNull
  public final AppUILightTextView tvTimeLeft;

  @NonNull
  public final AppUILightTextView tvTimeLeftExpired;

  /**
   * Private, so instances exist only once `bind` has verified every view.
   */
  private RecycleItemCoupon2025SpringFestivalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsExpired,
      @NonNull AppUIMediumTextView tvCouponOff, @NonNull AppUIMediumTextView tvCouponOffExpired,
      @NonNull AppUILightTextView tvTimeLeft, @NonNull AppUILightTextView tvTimeLeftExpired) {
    this.rootView = rootView;
    this.clCoupons = clCoupons;
    this.clCouponsExpired = clCouponsExpired;
    this.tvCouponOff = tvCouponOff;
    this.tvCouponOffExpired = tvCouponOffExpired;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeLeftExpired = tvTimeLeftExpired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCoupon2025SpringFestivalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCoupon2025SpringFestivalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` stays false so the returned view is the item root that `bind` expects. Any
    // attaching is done by hand next.
    View root = inflater.inflate(2131559238, parent, false);
    // `parent` must be non-null whenever `attachToParent` is true, as `addView` is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCoupon2025SpringFestivalBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a break leaves the missing view's id behind.
    int id;
    // Breaking out of this block signals a missing view. Full success returns inside it.
    missingId: {
      id = R.id.cl_coupons;
      ConstraintLayout clCoupons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      id = R.id.cl_coupons_expired;
      ConstraintLayout clCouponsExpired = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCouponsExpired == null) {
        break missingId;
      }

      id = R.id.tv_coupon_off;
      AppUIMediumTextView tvCouponOff = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
        break missingId;
      }

      id = R.id.tv_coupon_off_expired;
      AppUIMediumTextView tvCouponOffExpired = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOffExpired == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      AppUILightTextView tvTimeLeft = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_time_left_expired;
      AppUILightTextView tvTimeLeftExpired = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeftExpired == null) {
        break missingId;
      }

      // Requires a ConstraintLayout at the root of the layout, or this cast throws.
      return new RecycleItemCoupon2025SpringFestivalBinding((ConstraintLayout) rootView, clCoupons,
          clCouponsExpired, tvCouponOff, tvCouponOffExpired, tvTimeLeft, tvTimeLeftExpired);
    }
    // Example: a layout lacking `cl_coupons_expired` stops at the second lookup with `id` equal to
    // `R.id.cl_coupons_expired`. The message then ends with a name of the form
    // `package:id/cl_coupons_expired`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
