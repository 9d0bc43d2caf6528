/*
 * Binds the Christmas coupon-expire dialog layout to sixteen typed references. These cover its
 * cancel and discount images, title, pay-button and expire-time rows, a valid-time container, and
 * the countdown, price, special-offer and legal texts. Both inflate forms end in bind, which finds
 * each view below the ConstraintLayout root in a fixed order and throws on the first id that
 * yields null. Only when every lookup succeeds does the private constructor store the views, so
 * each public field holds a real view for the binding's whole life.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageHomeChristmasCouponExpireDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final LinearLayout llCouponExpireTime;

  @NonNull
  public final LinearLayout llPayBtn;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlValidTime;

  @NonNull
  public final AppUIRegularTextView tvCountdown;

  @NonNull
  public final AppUIRegularTextView tvJumpCoupon;

  @NonNull
  public final AppUISemiBoldTextView tvPayOriPrice;

  @NonNull
  public final AppUISemiBoldTextView tvPayRealPrice;

  @NonNull
  public final AppUIRegularTextView tvPrivacy;

  @NonNull
  public final AppUIRegularTextView tvPurchaseValidTime;

  @NonNull
  public final AppUIRegularTextView tvRestore;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer2;

  @NonNull
  public final AppUIRegularTextView tvTermsOfUse;

  /**
   * Takes the views in the same order bind finds them. The argument order here must stay aligned
   * with the final constructor call in bind, since several parameters share a type and a swap
   * would still compile.
   */
  private PageHomeChristmasCouponExpireDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDiscount,
      @NonNull LinearLayout llCouponExpireTime, @NonNull LinearLayout llPayBtn,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlValidTime,
      @NonNull AppUIRegularTextView tvCountdown, @NonNull AppUIRegularTextView tvJumpCoupon,
      @NonNull AppUISemiBoldTextView tvPayOriPrice, @NonNull AppUISemiBoldTextView tvPayRealPrice,
      @NonNull AppUIRegularTextView tvPrivacy, @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUIRegularTextView tvRestore, @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2,
      @NonNull AppUIRegularTextView tvTermsOfUse) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDiscount = ivDiscount;
    this.llCouponExpireTime = llCouponExpireTime;
    this.llPayBtn = llPayBtn;
    this.llTitle = llTitle;
    this.rlValidTime = rlValidTime;
    this.tvCountdown = tvCountdown;
    this.tvJumpCoupon = tvJumpCoupon;
    this.tvPayOriPrice = tvPayOriPrice;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvPurchaseValidTime = tvPurchaseValidTime;
    this.tvRestore = tvRestore;
    this.tvSpecialOffer1 = tvSpecialOffer1;
    this.tvSpecialOffer2 = tvSpecialOffer2;
    this.tvTermsOfUse = tvTermsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeChristmasCouponExpireDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach. The root returned by getRoot is not
    // yet part of any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeChristmasCouponExpireDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params from the root's XML
    // attributes. The false flag keeps the inflated root, not parent, as the returned view.
    View root = inflater.inflate(R.layout.page_home_christmas_coupon_expire_dialog_view, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. If attachToParent is true, parent must be
      // non-null, or this call throws before any view is bound.
      parent.addView(root);
    }
    // The same bind is used for trees inflated here and for trees created elsewhere, so both paths
    // enforce the same required views.
    return bind(root);
  }

  @NonNull
  public static PageHomeChristmasCouponExpireDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each block assigns the id first, then looks it up. The label break after a null result
      // leaves id pointing at the view that was not found.
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_discount;
      ImageView ivDiscount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      // Ids are matched exactly as spelled, including mixed case such as ll_couponExpireTime, so
      // renaming one in the layout breaks this lookup.
      id = R.id.ll_couponExpireTime;
      LinearLayout llCouponExpireTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCouponExpireTime == null) {
        break missingId;
      }

      id = R.id.ll_payBtn;
      LinearLayout llPayBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPayBtn == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_valid_time;
      RelativeLayout rlValidTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlValidTime == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      // A found view whose class differs from the cast type, such as a plain TextView here, throws
      // ClassCastException rather than reaching the missing-id message.
      AppUIRegularTextView tvCountdown = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_jump_coupon;
      AppUIRegularTextView tvJumpCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJumpCoupon == null) {
        break missingId;
      }

      // The two price texts use the semi-bold class while neighbouring texts use the regular one.
      // Each cast is fixed to the class the field declares.
      id = R.id.tv_payOriPrice;
      AppUISemiBoldTextView tvPayOriPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPrice == null) {
        break missingId;
      }

      id = R.id.tv_payRealPrice;
      AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppUIRegularTextView tvPrivacy = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_purchase_valid_time;
      AppUIRegularTextView tvPurchaseValidTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValidTime == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      AppUIRegularTextView tvRestore = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_specialOffer1;
      AppUISemiBoldTextView tvSpecialOffer1 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer1 == null) {
        break missingId;
      }

      id = R.id.tv_specialOffer2;
      AppUISemiBoldTextView tvSpecialOffer2 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer2 == null) {
        break missingId;
      }

      // tv_terms_of_use is checked last, so it is reported only when all fifteen earlier lookups
      // have succeeded.
      id = R.id.tv_terms_of_use;
      AppUIRegularTextView tvTermsOfUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      // Runs only when no lookup broke out of the block. The root cast to ConstraintLayout fails
      // with ClassCastException if bind is given a tree with a different root type.
      return new PageHomeChristmasCouponExpireDialogViewBinding((ConstraintLayout) rootView,
          ivCancel, ivDiscount, llCouponExpireTime, llPayBtn, llTitle, rlValidTime, tvCountdown,
          tvJumpCoupon, tvPayOriPrice, tvPayRealPrice, tvPrivacy, tvPurchaseValidTime, tvRestore,
          tvSpecialOffer1, tvSpecialOffer2, tvTermsOfUse);
    }
    // getResourceName resolves the id through the root's resources into a full package:type/entry
    // name for the message. It throws its own not-found exception if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
