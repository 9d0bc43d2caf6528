/*
 * Binds the page_purchase_coupon_new_year_dialog_view layout to eighteen typed final view fields,
 * including a PAGView from org.libpag alongside the image, layout and text views. The inflate
 * overloads turn the layout into a view tree and hand its root to bind. bind looks up each child
 * by id in a fixed order and builds the binding only once all of them are present. The first
 * absent view ends bind with a NullPointerException carrying that view's resource name, so no
 * partly filled binding is returned.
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

import org.libpag.PAGView;

import androidx.viewbinding.ViewBindings;

public final class PagePurchaseCouponNewYearDialogViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the ConstraintLayout type is enforced only by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clDialogArea;

  @NonNull
  public final ConstraintLayout clPayContinue;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivNewYear;

  @NonNull
  public final LinearLayout llCouponTips;

  /**
   * Held as org.libpag's PAGView; bind casts the looked-up view to that type, so the layout must
   * declare this id on a PAGView or a subclass of it.
   */
  @NonNull
  public final PAGView pagView;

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
  public final AppUIRegularTextView tvPurchaseValidTime;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer2;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  /**
   * Callable only from bind, so every argument it receives has passed a null check; it assigns
   * fields one to one and does nothing else.
   */
  private PagePurchaseCouponNewYearDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clDialogArea,
      @NonNull ConstraintLayout clPayContinue, @NonNull ImageView ivCancel,
      @NonNull ImageView ivNewYear, @NonNull LinearLayout llCouponTips,
      @NonNull PAGView pagView, @NonNull AppUIRegularTextView tvCountdown,
      @NonNull AppUIMediumTextView tvDiscount, @NonNull AppUISemiBoldTextView tvDiscountTips,
      @NonNull AppUISemiBoldTextView tvDiscountTipsCn,
      @NonNull AppUIRegularTextView tvJumpCoupon, @NonNull AppUISemiBoldTextView tvPayOriPrice,
      @NonNull AppUISemiBoldTextView tvPayRealPrice,
      @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2, @NonNull AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clDialogArea = clDialogArea;
    this.clPayContinue = clPayContinue;
    this.ivCancel = ivCancel;
    this.ivNewYear = ivNewYear;
    this.llCouponTips = llCouponTips;
    this.pagView = pagView;
    this.tvCountdown = tvCountdown;
    this.tvDiscount = tvDiscount;
    this.tvDiscountTips = tvDiscountTips;
    this.tvDiscountTipsCn = tvDiscountTipsCn;
    this.tvJumpCoupon = tvJumpCoupon;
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
    // Hands back the root passed to bind; with the inflate overloads that is the layout's top
    // view, even when it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static PagePurchaseCouponNewYearDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseCouponNewYearDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false for attachment lets the inflater build layout params for
    // parent yet still return the layout root; passing true would make inflate return parent, and
    // bind would then look up ids under parent instead.
    View root = inflater.inflate(R.layout.page_purchase_coupon_new_year_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseCouponNewYearDialogViewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // The label marks the block that every failed null check breaks out of; success leaves through
    // the return inside it, so the lines after the block run only on failure.
    missingId: {
      // clContainer is checked first, so when it and later views are all missing, the message
      // names clContainer only.
      id = R.id.clContainer;
      // ViewBindings.findChildViewById searches below rootView and yields null for an id it cannot
      // find; the cast runs first, so a view of the wrong type throws ClassCastException rather
      // than reaching this null check.
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clDialogArea;
      ConstraintLayout clDialogArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDialogArea == null) {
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

      id = R.id.ivNewYear;
      ImageView ivNewYear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNewYear == null) {
        break missingId;
      }

      id = R.id.llCouponTips;
      LinearLayout llCouponTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCouponTips == null) {
        break missingId;
      }

      // Example: with no pagView in the layout, the six lookups from clContainer through
      // llCouponTips pass, id is set to R.id.pagView, the check below breaks out, and the thrown
      // message names pagView's resource.
      id = R.id.pagView;
      PAGView pagView = (PAGView) ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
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

      id = R.id.tvJumpCoupon;
      AppUIRegularTextView tvJumpCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJumpCoupon == null) {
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

      // Casting the root to ConstraintLayout happens after all eighteen lookups, so a root of
      // another type passes every child check and then fails here with ClassCastException.
      return new PagePurchaseCouponNewYearDialogViewBinding((ConstraintLayout) rootView, clContainer,
          clDialogArea, clPayContinue, ivCancel, ivNewYear, llCouponTips, pagView, tvCountdown,
          tvDiscount, tvDiscountTips, tvDiscountTipsCn, tvJumpCoupon, tvPayOriPrice, tvPayRealPrice,
          tvPurchaseValidTime, tvSpecialOffer1, tvSpecialOffer2, tvTitle);
    }
    // Reached only from a break; getResourceName expands id into package:type/entry text, and this
    // local reuses the label's spelling without conflict because Java keeps labels in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name to the fixed prefix, giving one message per failure; the
    // type thrown is NullPointerException, so handlers must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
