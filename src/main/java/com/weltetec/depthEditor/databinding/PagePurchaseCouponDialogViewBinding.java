/*
 * Wraps the page_purchase_coupon_dialog_view layout so callers reach its child views through typed
 * final fields instead of repeated lookups. Control enters through either inflate overload or
 * through bind on a view inflated elsewhere. Both inflate overloads end in bind, which finds every
 * child by id in a fixed order and only then calls the private constructor. A binding therefore
 * exists only when all seventeen child views were found, and the first missing one stops
 * construction with a NullPointerException naming its id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class PagePurchaseCouponDialogViewBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot; its ConstraintLayout type comes from the cast
   * bind applies to the root it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is final and set once by the constructor from a lookup
   * that bind has already checked for null, so callers can read it without null checks.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clPayContinue;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivPriceLoading;

  @NonNull
  public final LinearLayout llCouponTips;

  @NonNull
  public final AppUIRegularTextView tvCountdown;

  @NonNull
  public final AppUIMediumTextView tvDiscount;

  @NonNull
  public final AppUISemiBoldTextView tvDiscountTips;

  @NonNull
  public final AppUISemiBoldTextView tvDiscountTipsCn;

  @NonNull
  public final AppUIRegularTextView tvJumpCoupon;

  @NonNull
  public final AppUIRegularTextView tvPayForeverTip;

  @NonNull
  public final AppUISemiBoldTextView tvPayOriPrice;

  @NonNull
  public final AppUISemiBoldTextView tvPayRealPrice;

  @NonNull
  public final AppUIRegularTextView tvPurchaseValidTime;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer2;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  /**
   * Private so that instances come only from bind, which has verified every argument; the
   * constructor just stores the references in parameter order.
   */
  private PagePurchaseCouponDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clPayContinue,
      @NonNull ImageView ivCancel, @NonNull ImageView ivPriceLoading,
      @NonNull LinearLayout llCouponTips, @NonNull AppUIRegularTextView tvCountdown,
      @NonNull AppUIMediumTextView tvDiscount, @NonNull AppUISemiBoldTextView tvDiscountTips,
      @NonNull AppUISemiBoldTextView tvDiscountTipsCn,
      @NonNull AppUIRegularTextView tvJumpCoupon, @NonNull AppUIRegularTextView tvPayForeverTip,
      @NonNull AppUISemiBoldTextView tvPayOriPrice, @NonNull AppUISemiBoldTextView tvPayRealPrice,
      @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2, @NonNull AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clPayContinue = clPayContinue;
    this.ivCancel = ivCancel;
    this.ivPriceLoading = ivPriceLoading;
    this.llCouponTips = llCouponTips;
    this.tvCountdown = tvCountdown;
    this.tvDiscount = tvDiscount;
    this.tvDiscountTips = tvDiscountTips;
    this.tvDiscountTipsCn = tvDiscountTipsCn;
    this.tvJumpCoupon = tvJumpCoupon;
    this.tvPayForeverTip = tvPayForeverTip;
    this.tvPayOriPrice = tvPayOriPrice;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvPurchaseValidTime = tvPurchaseValidTime;
    this.tvSpecialOffer1 = tvSpecialOffer1;
    this.tvSpecialOffer2 = tvSpecialOffer2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, which on the inflate paths is the top view of the
    // inflated layout rather than any parent it was added to.
    return rootView;
  }

  @NonNull
  public static PagePurchaseCouponDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and the returned
    // root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseCouponDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater builds layout params that fit it, while attachToRoot stays
    // false so inflate returns the layout's own root, not parent, which is what bind expects.
    View root = inflater.inflate(R.layout.page_purchase_coupon_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseCouponDialogViewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block; the block ends in a return, so the code
    // after it runs only after such a break.
    missingId: {
      // Order matters: if several views are missing, only the first one in this sequence is
      // reported, because the first failed null check leaves the block.
      id = R.id.clContainer;
      // findChildViewById yields null when no view with this id exists under rootView; a view that
      // has the id but another type fails this cast with a ClassCastException before the null
      // check.
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clPayContinue;
      ConstraintLayout clPayContinue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPayContinue == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivPriceLoading;
      ImageView ivPriceLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoading == null) {
        break missingId;
      }

      id = R.id.llCouponTips;
      LinearLayout llCouponTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCouponTips == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      AppUIRegularTextView tvCountdown = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AppUIMediumTextView tvDiscount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountTips;
      AppUISemiBoldTextView tvDiscountTips = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTips == null) {
        break missingId;
      }

      id = R.id.tvDiscountTipsCn;
      AppUISemiBoldTextView tvDiscountTipsCn = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTipsCn == null) {
        break missingId;
      }

      // Example: if the layout had no tvJumpCoupon, the nine lookups above succeed, id becomes
      // R.id.tvJumpCoupon, this check breaks out, and the exception message ends with that id's
      // resource name.
      id = R.id.tvJumpCoupon;
      AppUIRegularTextView tvJumpCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJumpCoupon == null) {
        break missingId;
      }

      id = R.id.tvPayForeverTip;
      AppUIRegularTextView tvPayForeverTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayForeverTip == null) {
        break missingId;
      }

      id = R.id.tvPayOriPrice;
      AppUISemiBoldTextView tvPayOriPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPrice == null) {
        break missingId;
      }

      id = R.id.tvPayRealPrice;
      AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      id = R.id.tvPurchaseValidTime;
      AppUIRegularTextView tvPurchaseValidTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValidTime == null) {
        break missingId;
      }

      id = R.id.tvSpecialOffer1;
      AppUISemiBoldTextView tvSpecialOffer1 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer1 == null) {
        break missingId;
      }

      id = R.id.tvSpecialOffer2;
      AppUISemiBoldTextView tvSpecialOffer2 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all seventeen child lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view
      // exception.
      return new PagePurchaseCouponDialogViewBinding((ConstraintLayout) rootView, clContainer,
          clPayContinue, ivCancel, ivPriceLoading, llCouponTips, tvCountdown, tvDiscount,
          tvDiscountTips, tvDiscountTipsCn, tvJumpCoupon, tvPayForeverTip, tvPayOriPrice,
          tvPayRealPrice, tvPurchaseValidTime, tvSpecialOffer1, tvSpecialOffer2, tvTitle);
    }
    // id still holds the failed lookup, and getResourceName turns it into the package:type/entry
    // form for the message; this local shares the label's spelling, which Java allows because
    // labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a plain NullPointerException, so code that wants to recover from a missing
    // view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
