/*
 * Binds the page_home_new_year_coupon_expire_dialog_view layout: a ConstraintLayout root plus
 * nineteen required children. The children are two ImageViews, four LinearLayouts and thirteen
 * text views drawn from three AppUI text view classes. Both inflate overloads end in bind, which
 * resolves the children one by one in field declaration order. It builds the binding only when
 * every lookup succeeds and otherwise throws naming the first absent ID. All fields are final and
 * assigned once in the private constructor, so a binding never holds a partial set of views.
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

public final class PageHomeNewYearCouponExpireDialogViewBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers can use layout-specific methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivNewYear;

  /**
   * Bound from the ID ll_content_1, not from a camelCase ID like its neighbours, so the lookup in
   * bind and the layout must use that exact ID.
   */
  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llCouponExpireTime;

  @NonNull
  public final LinearLayout llPayBtn;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * The text views are split across classes: six AppUIRegularTextView, one AppUIMediumTextView and
   * six AppUISemiBoldTextView. bind casts each to its declared class, so changing a view's class
   * in the layout without changing its field type throws ClassCastException.
   */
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

  private PageHomeNewYearCouponExpireDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivNewYear,
      @NonNull LinearLayout llContent1, @NonNull LinearLayout llCouponExpireTime,
      @NonNull LinearLayout llPayBtn, @NonNull LinearLayout llTitle,
      @NonNull AppUIRegularTextView tvCountdown, @NonNull AppUIMediumTextView tvDiscount,
      @NonNull AppUISemiBoldTextView tvDiscountTips,
      @NonNull AppUISemiBoldTextView tvDiscountTipsCn,
      @NonNull AppUIRegularTextView tvJumpCoupon, @NonNull AppUISemiBoldTextView tvPayOriPrice,
      @NonNull AppUISemiBoldTextView tvPayRealPrice, @NonNull AppUIRegularTextView tvPrivacy,
      @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUIRegularTextView tvRestore, @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2,
      @NonNull AppUIRegularTextView tvTermsOfUse) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivNewYear = ivNewYear;
    this.llContent1 = llContent1;
    this.llCouponExpireTime = llCouponExpireTime;
    this.llPayBtn = llPayBtn;
    this.llTitle = llTitle;
    this.tvCountdown = tvCountdown;
    this.tvDiscount = tvDiscount;
    this.tvDiscountTips = tvDiscountTips;
    this.tvDiscountTipsCn = tvDiscountTipsCn;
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
  public static PageHomeNewYearCouponExpireDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeNewYearCouponExpireDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be computed. Attaching is deferred to
    // addView so that bind receives the new root, which means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.page_home_new_year_coupon_expire_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeNewYearCouponExpireDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each lookup searches the views under rootView; a null result jumps straight past every
      // remaining lookup to the exception.
      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivNewYear;
      ImageView ivNewYear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNewYear == null) {
        break missingId;
      }

      // Uses the snake-case ID ll_content_1 while the variable is llContent1; both must change
      // together if the layout ID is renamed.
      id = R.id.ll_content_1;
      LinearLayout llContent1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.llCouponExpireTime;
      LinearLayout llCouponExpireTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCouponExpireTime == null) {
        break missingId;
      }

      id = R.id.llPayBtn;
      LinearLayout llPayBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPayBtn == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      AppUIRegularTextView tvCountdown = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      // The only AppUIMediumTextView in this layout; the cast fails if the layout gives tvDiscount
      // a different class.
      AppUIMediumTextView tvDiscount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountTips;
      AppUISemiBoldTextView tvDiscountTips =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTips == null) {
        break missingId;
      }

      id = R.id.tvDiscountTipsCn;
      AppUISemiBoldTextView tvDiscountTipsCn =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTipsCn == null) {
        break missingId;
      }

      id = R.id.tvJumpCoupon;
      AppUIRegularTextView tvJumpCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJumpCoupon == null) {
        break missingId;
      }

      id = R.id.tvPayOriPrice;
      AppUISemiBoldTextView tvPayOriPrice =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPrice == null) {
        break missingId;
      }

      id = R.id.tvPayRealPrice;
      AppUISemiBoldTextView tvPayRealPrice =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppUIRegularTextView tvPrivacy = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvPurchaseValidTime;
      AppUIRegularTextView tvPurchaseValidTime =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValidTime == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      AppUIRegularTextView tvRestore = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvSpecialOffer1;
      AppUISemiBoldTextView tvSpecialOffer1 =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer1 == null) {
        break missingId;
      }

      id = R.id.tvSpecialOffer2;
      AppUISemiBoldTextView tvSpecialOffer2 =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer2 == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      AppUIRegularTextView tvTermsOfUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. Argument order must match the
      // constructor's parameter list, because neighbours share types: for example, tvPayOriPrice
      // and tvPayRealPrice are both AppUISemiBoldTextView, and swapping them would still compile.
      return new PageHomeNewYearCouponExpireDialogViewBinding((ConstraintLayout) rootView, ivCancel,
          ivNewYear, llContent1, llCouponExpireTime, llPayBtn, llTitle, tvCountdown, tvDiscount,
          tvDiscountTips, tvDiscountTipsCn, tvJumpCoupon, tvPayOriPrice, tvPayRealPrice, tvPrivacy,
          tvPurchaseValidTime, tvRestore, tvSpecialOffer1, tvSpecialOffer2, tvTermsOfUse);
    }
    // For example, if the first eight lookups succeed and tvDiscountTips is absent, id holds
    // R.id.tvDiscountTips. The message ends with that entry name, and tvDiscountTipsCn and every
    // later ID are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
