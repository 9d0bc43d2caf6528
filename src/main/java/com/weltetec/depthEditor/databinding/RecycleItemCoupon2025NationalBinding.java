/*
 * Maps a coupon list item layout onto typed references for ten required child views: two
 * containers plus label, amount, `tvMayday` and time text in normal and "Expired" forms. `inflate`
 * creates the view tree and hands its root to `bind`. `bind` checks each id in a fixed order and
 * builds the binding only when every view is found. Otherwise it throws with the resource name of
 * the first missing id. Callers work only through `getRoot` and the public final fields, which
 * never change after construction.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class RecycleItemCoupon2025NationalBinding implements ViewBinding {
  /**
   * Root view that was passed to `bind`; `getRoot` returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null and final, because the constructor is reached only after `bind`
   * has found all ten views.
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
   * Typed as a plain TextView, unlike the other text fields, so the layout may use any TextView
   * subclass at `tv_coupon_off` without failing the cast in `bind`.
   */
  @NonNull
  public final TextView tvCouponOff;

  @NonNull
  public final TextView tvCouponOffExpired;

  @NonNull
  public final AppUILightTextView tvMayday;

  @NonNull
  public final AppUILightTextView tvMaydayExpired;

  @NonNull
  public final AppUILightTextView tvTimeLeft;

  @NonNull
  public final AppUILightTextView tvTimeLeftExpired;

  /**
   * Private, leaving `bind` as the only way to get an instance, so no binding can exist with a
   * missing view.
   */
  private RecycleItemCoupon2025NationalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsExpired,
      @NonNull AppUISemiBoldTextView tvCouponLabel,
      @NonNull AppUISemiBoldTextView tvCouponLabelExpired, @NonNull TextView tvCouponOff,
      @NonNull TextView tvCouponOffExpired, @NonNull AppUILightTextView tvMayday,
      @NonNull AppUILightTextView tvMaydayExpired, @NonNull AppUILightTextView tvTimeLeft,
      @NonNull AppUILightTextView tvTimeLeftExpired) {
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
  public static RecycleItemCoupon2025NationalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout parameters cannot be resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCoupon2025NationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always false here, so the returned view is the item root and not the
    // parent. Attaching is instead done by hand below, when requested.
    View root = inflater.inflate(2131559236, parent, false);
    // Requires a non-null `parent` whenever `attachToParent` is true, because `addView` is called
    // on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any view passed straight to
    // `bind`.
    return bind(root);
  }

  @NonNull
  public static RecycleItemCoupon2025NationalBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the missing view.
    int id;
    // Each failed lookup jumps past the return to the error path. Success returns from inside the
    // block.
    missingId: {
      id = R.id.cl_coupons;
      // A view found under this id but of another class throws ClassCastException here instead of
      // the missing-view error.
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
      // Since the field is a plain TextView, this cast accepts any text view at this id.
      TextView tvCouponOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
        break missingId;
      }

      id = R.id.tv_coupon_off_expired;
      TextView tvCouponOffExpired = (TextView) ViewBindings.findChildViewById(rootView, id);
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

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new RecycleItemCoupon2025NationalBinding((ConstraintLayout) rootView, clCoupons,
          clCouponsExpired, tvCouponLabel, tvCouponLabelExpired, tvCouponOff, tvCouponOffExpired,
          tvMayday, tvMaydayExpired, tvTimeLeft, tvTimeLeftExpired);
    }
    // Example: if `tv_coupon_label_expired` is the first missing view, `id` equals
    // `R.id.tv_coupon_label_expired`. The exception text then ends with a name of the form
    // `package:id/tv_coupon_label_expired`. Looking up the name of an id unknown to the resources
    // would itself throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
