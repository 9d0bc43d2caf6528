/*
 * Turns one coupon list item layout into typed view references. `inflate` builds the view tree
 * from a layout resource and passes its root to `bind`. `bind` looks up eight required child views
 * by id and either returns a binding that holds them or throws. Callers then fill the plain views
 * and their "Expired" counterparts through the public final fields. The binding keeps no other
 * state, so each `inflate` or `bind` call yields a fresh set of references.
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

public final class RecycleItemCoupon2025LaybourBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to `bind`, so `getRoot` returns it without another lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This container and the text fields below are set once in the constructor and never reassigned.
   * They are non-null because `bind` refuses to build a binding when any lookup returns null.
   */
  @NonNull
  public final ConstraintLayout clCoupons;

  /**
   * Container found under `cl_coupons_expired`; each "Expired" field pairs with a field of the
   * same name without the suffix.
   */
  @NonNull
  public final ConstraintLayout clCouponsExpired;

  @NonNull
  public final AppUIMediumTextView tvCouponOff;

  @NonNull
  public final AppUIMediumTextView tvCouponOffExpired;

  @NonNull
  public final AppUILightTextView tvMayday;

  @NonNull
  public final AppUILightTextView tvMaydayExpired;

  @NonNull
  public final AppUILightTextView tvTimeLeft;

  @NonNull
  public final AppUILightTextView tvTimeLeftExpired;

  /**
   * Private, so instances come only from `bind`, which has already checked every view; the
   * arguments are stored exactly as given.
   */
  private RecycleItemCoupon2025LaybourBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsExpired,
      @NonNull AppUIMediumTextView tvCouponOff, @NonNull AppUIMediumTextView tvCouponOffExpired,
      @NonNull AppUILightTextView tvMayday, @NonNull AppUILightTextView tvMaydayExpired,
      @NonNull AppUILightTextView tvTimeLeft, @NonNull AppUILightTextView tvTimeLeftExpired) {
    this.rootView = rootView;
    this.clCoupons = clCoupons;
    this.clCouponsExpired = clCouponsExpired;
    this.tvCouponOff = tvCouponOff;
    this.tvCouponOffExpired = tvCouponOffExpired;
    this.tvMayday = tvMayday;
    this.tvMaydayExpired = tvMaydayExpired;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeLeftExpired = tvTimeLeftExpired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCoupon2025LaybourBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the inflater has no parent from which to build layout
    // params for the item root. Use the three-argument form when a parent is at hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCoupon2025LaybourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can size the root against it, but attachToRoot stays
    // false so that `inflate` returns the item root itself rather than the parent, which `bind`
    // needs.
    View root = inflater.inflate(2131559235, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, since `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCoupon2025LaybourBinding bind(@NonNull View rootView) {
    // `id` is set before each lookup so that, after a break, it still names the first view that
    // was not found.
    int id;
    // Breaking out of this labeled block means a view was missing. The block's last statement
    // returns, so control reaches the code after it only through a break.
    missingId: {
      id = R.id.cl_coupons;
      // A view that has the right id but a different class fails this cast with
      // ClassCastException, not with the missing-view error.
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

      id = R.id.tv_mayday;
      AppUILightTextView tvMayday = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMayday == null) {
        break missingId;
      }

      id = R.id.tv_mayday_expired;
      AppUILightTextView tvMaydayExpired = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaydayExpired == null) {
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

      // Casting the root assumes the layout's top view is a ConstraintLayout; any other root type
      // throws here.
      return new RecycleItemCoupon2025LaybourBinding((ConstraintLayout) rootView, clCoupons,
          clCouponsExpired, tvCouponOff, tvCouponOffExpired, tvMayday, tvMaydayExpired,
          tvTimeLeft, tvTimeLeftExpired);
    }
    // Example: if `tv_coupon_off` is absent, `id` still equals `R.id.tv_coupon_off`, so the
    // message ends with its full resource name in the form `package:id/tv_coupon_off`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
