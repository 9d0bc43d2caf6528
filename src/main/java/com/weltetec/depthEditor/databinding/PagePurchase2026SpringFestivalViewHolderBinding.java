/*
 * Maps the views of the page_purchase_2026_spring_festival_view_holder layout onto typed fields,
 * so callers reach each child without their own lookups or casts. Either inflate overload builds
 * the view tree and passes its root to bind. bind finds every required child by id and returns a
 * filled binding, or throws naming the first id it could not find. The binding holds only final
 * view references, and getRoot hands back the top-level ConstraintLayout.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIPlusJakartaBoldTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * Every field is final and set once by the private constructor, so a binding can only come from
 * bind or inflate, and every reference in it is non-null.
 */
public final class PagePurchase2026SpringFestivalViewHolderBinding implements ViewBinding {
  /**
   * The tree's own root, which bind casts to ConstraintLayout; it stays private and is reached
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clCouponsCongratulation;

  @NonNull
  public final ConstraintLayout clPurchase;

  @NonNull
  public final ConstraintLayout cvContainer;

  /**
   * The three Guideline fields are required like any other view, so the layout must keep all three
   * ids or bind throws.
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

  /**
   * Bound as an ImageView, whatever its name suggests, so only ImageView methods are available on
   * it.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final AppUISemiBoldTextView tvCouponCongratulation;

  @NonNull
  public final AppUIPlusJakartaBoldTextView tvCouponOff;

  @NonNull
  public final AppUIMediumTextView tvForeverDiscount;

  @NonNull
  public final AppUILightTextView tvMyCoupon;

  @NonNull
  public final AppUIRegularTextView tvPriceWithCoupon;

  @NonNull
  public final AppUILightTextView tvTimeLeft;

  /**
   * Called only from bind after all sixteen lookups succeeded, so it stores the arguments without
   * checking them.
   */
  private PagePurchase2026SpringFestivalViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsCongratulation,
      @NonNull ConstraintLayout clPurchase, @NonNull ConstraintLayout cvContainer,
      @NonNull Guideline guideLine, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull ImageView ivLeftLine, @NonNull ImageView ivRightLine, @NonNull ImageView tvCancel,
      @NonNull AppUISemiBoldTextView tvCouponCongratulation,
      @NonNull AppUIPlusJakartaBoldTextView tvCouponOff,
      @NonNull AppUIMediumTextView tvForeverDiscount, @NonNull AppUILightTextView tvMyCoupon,
      @NonNull AppUIRegularTextView tvPriceWithCoupon, @NonNull AppUILightTextView tvTimeLeft) {
    this.rootView = rootView;
    this.clCoupons = clCoupons;
    this.clCouponsCongratulation = clCouponsCongratulation;
    this.clPurchase = clPurchase;
    this.cvContainer = cvContainer;
    this.guideLine = guideLine;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.ivLeftLine = ivLeftLine;
    this.ivRightLine = ivRightLine;
    this.tvCancel = tvCancel;
    this.tvCouponCongratulation = tvCouponCongratulation;
    this.tvCouponOff = tvCouponOff;
    this.tvForeverDiscount = tvForeverDiscount;
    this.tvMyCoupon = tvMyCoupon;
    this.tvPriceWithCoupon = tvPriceWithCoupon;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the layout's root tag produce no LayoutParams until the
   * caller adds the root to a container.
   */
  @NonNull
  public static PagePurchase2026SpringFestivalViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchase2026SpringFestivalViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, only supplies LayoutParams, and
    // the addView below attaches it. The value returned is therefore the layout's own root, never
    // the parent.
    View root = inflater.inflate(R.layout.page_purchase_2026_spring_festival_view_holder, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchase2026SpringFestivalViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the exception
    // below while id still holds the id that failed.
    missingId: {
      id = R.id.clCoupons;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // view has the id. A view with that id but of another class throws ClassCastException on
      // assignment.
      ConstraintLayout clCoupons = ViewBindings.findChildViewById(rootView, id);
      if (clCoupons == null) {
        break missingId;
      }

      id = R.id.clCouponsCongratulation;
      ConstraintLayout clCouponsCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (clCouponsCongratulation == null) {
        break missingId;
      }

      id = R.id.clPurchase;
      ConstraintLayout clPurchase = ViewBindings.findChildViewById(rootView, id);
      if (clPurchase == null) {
        break missingId;
      }

      id = R.id.cvContainer;
      ConstraintLayout cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.ivLeftLine;
      ImageView ivLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLine == null) {
        break missingId;
      }

      id = R.id.ivRightLine;
      ImageView ivRightLine = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLine == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCouponCongratulation;
      AppUISemiBoldTextView tvCouponCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCongratulation == null) {
        break missingId;
      }

      id = R.id.tvCouponOff;
      AppUIPlusJakartaBoldTextView tvCouponOff = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
        break missingId;
      }

      id = R.id.tvForeverDiscount;
      AppUIMediumTextView tvForeverDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvForeverDiscount == null) {
        break missingId;
      }

      id = R.id.tvMyCoupon;
      AppUILightTextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tvPriceWithCoupon;
      AppUIRegularTextView tvPriceWithCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithCoupon == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      AppUILightTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView must itself be a ConstraintLayout
      // or this cast throws.
      return new PagePurchase2026SpringFestivalViewHolderBinding((ConstraintLayout) rootView,
          clCoupons, clCouponsCongratulation, clPurchase, cvContainer, guideLine, guideLine2,
          guideLine3, ivLeftLine, ivRightLine, tvCancel, tvCouponCongratulation, tvCouponOff,
          tvForeverDiscount, tvMyCoupon, tvPriceWithCoupon, tvTimeLeft);
    }
    // Lookups stop at the first failure, so only one id is reported even if several are absent.
    // For example, if only tvTimeLeft is missing, the message ends with the full resource name
    // whose last part is id/tvTimeLeft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
