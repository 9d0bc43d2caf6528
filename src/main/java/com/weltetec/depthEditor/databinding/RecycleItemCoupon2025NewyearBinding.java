/*
 * Connects a coupon list item layout to typed fields for ten required views: two containers and,
 * in normal and "Expired" forms, label, amount, `tvMayday` and time text. `inflate` produces the
 * view tree from a layout resource and passes its root to `bind`. `bind` looks up every id in
 * order and builds the binding only when all are present, throwing for the first one that is not.
 * The amount views are typed as AppUIPlusJakartaBoldTextView, so the layout must use that class at
 * both amount ids. After construction the binding never changes; it only hands out its fields and
 * root.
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
import com.prilaren.aecommon.text.AppUIPlusJakartaBoldTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class RecycleItemCoupon2025NewyearBinding implements ViewBinding {
  /**
   * The view handed to `bind`, returned as-is by `getRoot`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public view fields are final and non-null, since the only constructor call follows
   * successful lookups of every id.
   */
  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clCouponsExpired;

  @NonNull
  public final AppUISemiBoldTextView tvCouponLabel;

  @NonNull
  public final AppUISemiBoldTextView tvCouponLabelExpired;

  /**
   * The amount view and its expired twin must be AppUIPlusJakartaBoldTextView instances, or the
   * cast in `bind` throws ClassCastException.
   */
  @NonNull
  public final AppUIPlusJakartaBoldTextView tvCouponOff;

  @NonNull
  public final AppUIPlusJakartaBoldTextView tvCouponOffExpired;

  @NonNull
  public final AppUILightTextView tvMayday;

  @NonNull
  public final AppUILightTextView tvMaydayExpired;

  @NonNull
  public final AppUILightTextView tvTimeLeft;

  @NonNull
  public final AppUILightTextView tvTimeLeftExpired;

  /**
   * Reachable only from `bind`, so a binding never holds a view that failed its lookup.
   */
  private RecycleItemCoupon2025NewyearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsExpired,
      @NonNull AppUISemiBoldTextView tvCouponLabel,
      @NonNull AppUISemiBoldTextView tvCouponLabelExpired,
      @NonNull AppUIPlusJakartaBoldTextView tvCouponOff,
      @NonNull AppUIPlusJakartaBoldTextView tvCouponOffExpired,
      @NonNull AppUILightTextView tvMayday, @NonNull AppUILightTextView tvMaydayExpired,
      @NonNull AppUILightTextView tvTimeLeft, @NonNull AppUILightTextView tvTimeLeftExpired) {
    this.rootView = rootView;
    this.clCoupons = clCoupons;
    this.clCouponsExpired = clCouponsExpired;
    this.tvCouponLabel = tvCouponLabel;
    this.tvCouponLabelExpired = tvCouponLabelExpired;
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
  public static RecycleItemCoupon2025NewyearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params for the item root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCoupon2025NewyearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is fixed at false so `inflate` returns the item root itself. Passing `parent`
    // still lets the inflater build params suited to it, and attaching happens separately below.
    View root = inflater.inflate(2131559237, parent, false);
    // Calls `addView` on `parent` directly, so callers must not pass a null parent together with
    // `attachToParent` true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root is validated by the same code path used for views bound directly.
    return bind(root);
  }

  @NonNull
  public static RecycleItemCoupon2025NewyearBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so its value after a break tells which view was missing.
    int id;
    // A break leaves the block for the error path. A complete set of views returns from within it.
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

      id = R.id.tv_coupon_label;
      AppUISemiBoldTextView tvCouponLabel = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLabel == null) {
        break missingId;
      }

      id = R.id.tv_coupon_label_expired;
      AppUISemiBoldTextView tvCouponLabelExpired = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLabelExpired == null) {
        break missingId;
      }

      id = R.id.tv_coupon_off;
      // The cast requires exactly this text class or a subclass at `tv_coupon_off`; a different
      // text view type fails here even though the id exists.
      AppUIPlusJakartaBoldTextView tvCouponOff = (AppUIPlusJakartaBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
        break missingId;
      }

      id = R.id.tv_coupon_off_expired;
      AppUIPlusJakartaBoldTextView tvCouponOffExpired = (AppUIPlusJakartaBoldTextView) ViewBindings.findChildViewById(rootView, id);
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RecycleItemCoupon2025NewyearBinding((ConstraintLayout) rootView, clCoupons,
          clCouponsExpired, tvCouponLabel, tvCouponLabelExpired, tvCouponOff, tvCouponOffExpired,
          tvMayday, tvMaydayExpired, tvTimeLeft, tvTimeLeftExpired);
    }
    // Example: if `tv_time_left` is missing while the eight earlier views exist, `id` holds
    // `R.id.tv_time_left`. The message then ends with a name of the form
    // `package:id/tv_time_left`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
