/*
 * Wraps the coupon dialog layout so callers reach its twenty-one child views through typed fields
 * instead of repeated lookups. Either inflate overload builds the tree from
 * R.layout.page_purchase_new_coupon_dialog_view and hands the root to bind, or a caller passes an
 * existing root straight to bind. bind looks up each required id in a fixed order and stops at the
 * first one that is absent, throwing with that id's resource name. Only when every lookup succeeds
 * does it call the private constructor, so a built object never holds a null view.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PagePurchaseNewCouponDialogViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts whatever root it receives to
   * ConstraintLayout, so a layout with another root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and filled only by bind after a non-null check, so callers can
   * use it without null tests for the object's whole lifetime.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clDiscountPriceCn;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivPriceLoading;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llPayBtn;

  @NonNull
  public final LinearLayout llPriceSwitcher;

  @NonNull
  public final AppUIRegularTextView tvCountdown;

  @NonNull
  public final AppUISemiBoldTextView tvDiscount;

  @NonNull
  public final AppUIRegularTextView tvJumpCoupon;

  @NonNull
  public final AppUISemiBoldTextView tvPayRealPrice;

  @NonNull
  public final AppUIRegularTextView tvPriceCurrency;

  @NonNull
  public final AppUIRegularTextView tvPriceReduce;

  @NonNull
  public final AppUIRegularTextView tvPriceReduceGp;

  @NonNull
  public final AppUIRegularTextView tvPurchaseValidTime;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer2;

  @NonNull
  public final TextSwitcher tvSwitcher1;

  @NonNull
  public final TextSwitcher tvSwitcher2;

  @NonNull
  public final TextSwitcher tvSwitcher3;

  @NonNull
  public final AppUISemiBoldTextView tvUseTitle;

  /**
   * Private so the checks in bind cannot be bypassed; it only stores each argument in the field of
   * the same name and checks nothing itself.
   */
  private PagePurchaseNewCouponDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clDiscountPriceCn,
      @NonNull ImageView ivCancel, @NonNull ImageView ivPriceLoading,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llPayBtn,
      @NonNull LinearLayout llPriceSwitcher, @NonNull AppUIRegularTextView tvCountdown,
      @NonNull AppUISemiBoldTextView tvDiscount, @NonNull AppUIRegularTextView tvJumpCoupon,
      @NonNull AppUISemiBoldTextView tvPayRealPrice, @NonNull AppUIRegularTextView tvPriceCurrency,
      @NonNull AppUIRegularTextView tvPriceReduce, @NonNull AppUIRegularTextView tvPriceReduceGp,
      @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2, @NonNull TextSwitcher tvSwitcher1,
      @NonNull TextSwitcher tvSwitcher2, @NonNull TextSwitcher tvSwitcher3,
      @NonNull AppUISemiBoldTextView tvUseTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clDiscountPriceCn = clDiscountPriceCn;
    this.ivCancel = ivCancel;
    this.ivPriceLoading = ivPriceLoading;
    this.llCoupon = llCoupon;
    this.llPayBtn = llPayBtn;
    this.llPriceSwitcher = llPriceSwitcher;
    this.tvCountdown = tvCountdown;
    this.tvDiscount = tvDiscount;
    this.tvJumpCoupon = tvJumpCoupon;
    this.tvPayRealPrice = tvPayRealPrice;
    this.tvPriceCurrency = tvPriceCurrency;
    this.tvPriceReduce = tvPriceReduce;
    this.tvPriceReduceGp = tvPriceReduceGp;
    this.tvPurchaseValidTime = tvPurchaseValidTime;
    this.tvSpecialOffer1 = tvSpecialOffer1;
    this.tvSpecialOffer2 = tvSpecialOffer2;
    this.tvSwitcher1 = tvSwitcher1;
    this.tvSwitcher2 = tvSwitcher2;
    this.tvSwitcher3 = tvSwitcher3;
    this.tvUseTitle = tvUseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static PagePurchaseNewCouponDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot forced to false and adds the root itself afterwards, so the parent
   * still supplies layout params while the inflater returns the layout's own root rather than the
   * parent. Passing attachToParent true with a null parent reaches parent.addView and throws
   * NullPointerException.
   */
  @NonNull
  public static PagePurchaseNewCouponDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_purchase_new_coupon_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view of this layout; a new view field needs its own lookup here
   * and a matching constructor argument.
   */
  @NonNull
  public static PagePurchaseNewCouponDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all lookups one shared exit: any null breaks out to the throw below.
    // For example, if cl_container is found but cl_discount_price_cn is not, id holds
    // R.id.cl_discount_price_cn at the break and the message names that resource.
    missingId: {
      // id is assigned before each lookup because it is the only value that survives the break and
      // tells the throw which view was missing.
      id = R.id.cl_container;
      // The lookup searches the views below rootView; a view with the right id but another class
      // raises ClassCastException here instead of reaching the null check.
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_discount_price_cn;
      ConstraintLayout clDiscountPriceCn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDiscountPriceCn == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_price_loading;
      ImageView ivPriceLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoading == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_pay_btn;
      LinearLayout llPayBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPayBtn == null) {
        break missingId;
      }

      id = R.id.ll_price_switcher;
      LinearLayout llPriceSwitcher = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPriceSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppUIRegularTextView tvCountdown = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      AppUISemiBoldTextView tvDiscount = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_jump_coupon;
      AppUIRegularTextView tvJumpCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJumpCoupon == null) {
        break missingId;
      }

      id = R.id.tv_pay_real_price;
      AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_currency;
      AppUIRegularTextView tvPriceCurrency = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCurrency == null) {
        break missingId;
      }

      id = R.id.tv_price_reduce;
      AppUIRegularTextView tvPriceReduce = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceReduce == null) {
        break missingId;
      }

      id = R.id.tv_price_reduce_gp;
      AppUIRegularTextView tvPriceReduceGp = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceReduceGp == null) {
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

      id = R.id.tv_special_offer_2;
      AppUISemiBoldTextView tvSpecialOffer2 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer2 == null) {
        break missingId;
      }

      id = R.id.tv_switcher_1;
      TextSwitcher tvSwitcher1 = (TextSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitcher1 == null) {
        break missingId;
      }

      id = R.id.tv_switcher_2;
      TextSwitcher tvSwitcher2 = (TextSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitcher2 == null) {
        break missingId;
      }

      id = R.id.tv_switcher_3;
      TextSwitcher tvSwitcher3 = (TextSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitcher3 == null) {
        break missingId;
      }

      id = R.id.tv_use_title;
      AppUISemiBoldTextView tvUseTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null views.
      return new PagePurchaseNewCouponDialogViewBinding((ConstraintLayout) rootView, clContainer,
          clDiscountPriceCn, ivCancel, ivPriceLoading, llCoupon, llPayBtn, llPriceSwitcher,
          tvCountdown, tvDiscount, tvJumpCoupon, tvPayRealPrice, tvPriceCurrency, tvPriceReduce,
          tvPriceReduceGp, tvPurchaseValidTime, tvSpecialOffer1, tvSpecialOffer2, tvSwitcher1,
          tvSwitcher2, tvSwitcher3, tvUseTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/name form; the local
    // String may share the label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time rather than at the
    // first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
