/*
 * Provides typed access to a coupon list item layout with ten required views: two containers plus
 * label, amount, `tvMayday` and time text in normal and "Expired" forms. `inflate` builds the view
 * tree from a layout resource and hands its root to `bind`. `bind` resolves every id in a fixed
 * order and returns the binding only when all are found, otherwise it throws naming the first
 * missing id. Label views must be AppUISemiBoldTextView and amount views AppUIMediumTextView, or
 * the casts in `bind` fail. The finished binding holds only final references and has no further
 * state.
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
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class RecycleItemCoupon2026LabourDayBinding implements ViewBinding {
  /**
   * The view passed to `bind`; `getRoot` hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once and never null, because the constructor is called only after every lookup in `bind`
   * succeeds.
   */
  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clCouponsExpired;

  /**
   * The label and its expired twin must be AppUISemiBoldTextView instances in the layout, or
   * `bind` throws ClassCastException.
   */
  @NonNull
  public final AppUISemiBoldTextView tvCouponLabel;

  @NonNull
  public final AppUISemiBoldTextView tvCouponLabelExpired;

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
   * Private, so the only path to an instance is `bind` with a fully checked view tree.
   */
  private RecycleItemCoupon2026LabourDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsExpired,
      @NonNull AppUISemiBoldTextView tvCouponLabel,
      @NonNull AppUISemiBoldTextView tvCouponLabelExpired, @NonNull AppUIMediumTextView tvCouponOff,
      @NonNull AppUIMediumTextView tvCouponOffExpired, @NonNull AppUILightTextView tvMayday,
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
  public static RecycleItemCoupon2026LabourDayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCoupon2026LabourDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always false so `inflate` returns the item root rather than the parent,
    // which is what `bind` needs. A requested attach follows as a separate step.
    View root = inflater.inflate(2131559239, parent, false);
    // A true `attachToParent` with a null `parent` fails here, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Newly inflated views pass through the same validation as views bound directly.
    return bind(root);
  }

  @NonNull
  public static RecycleItemCoupon2026LabourDayBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so the error path can report the exact id that was not found.
    int id;
    // A break jumps to the code that builds the error message. Success returns from inside the
    // block.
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
      // The cast requires an AppUIMediumTextView at this id; a view of another class fails here
      // rather than being reported as missing.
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

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new RecycleItemCoupon2026LabourDayBinding((ConstraintLayout) rootView, clCoupons,
          clCouponsExpired, tvCouponLabel, tvCouponLabelExpired, tvCouponOff, tvCouponOffExpired,
          tvMayday, tvMaydayExpired, tvTimeLeft, tvTimeLeftExpired);
    }
    // Example: if only `tv_mayday_expired` is missing, the first seven lookups succeed and `id`
    // equals `R.id.tv_mayday_expired`. The message ends with a name of the form
    // `package:id/tv_mayday_expired`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
