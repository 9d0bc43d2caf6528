/*
 * Ties the children of the page_purchase_coupon_christmas_dialog_view layout to typed fields,
 * including a PAGView, a LinearLayout and a RelativeLayout. Callers start from either inflate
 * overload, which creates the tree and calls bind, or call bind on a tree they already hold. bind
 * resolves each id in turn, and the first one with no matching view stops it with an exception
 * naming that id. The resulting binding only holds final view references and returns the top
 * ConstraintLayout from getRoot.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import org.libpag.PAGView;

/**
 * Instances can only be made inside bind, so every field is set and non-null for the binding's
 * whole life.
 */
public final class PagePurchaseCouponChristmasDialogViewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, private and reached via getRoot; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clPayContinue;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDiscount;

  /**
   * Required to be a LinearLayout and rlValidTime a RelativeLayout; a layout change to another
   * container class breaks bind.
   */
  @NonNull
  public final LinearLayout llCouponTips;

  /**
   * Animation view from libpag, located by id like the rest and equally mandatory.
   */
  @NonNull
  public final PAGView pagView;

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
  public final AppUIRegularTextView tvPurchaseValidTime;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer1;

  @NonNull
  public final AppUISemiBoldTextView tvSpecialOffer2;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Only bind calls this, after all fifteen lookups have succeeded, so the arguments are stored
   * unchecked.
   */
  private PagePurchaseCouponChristmasDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clPayContinue,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDiscount,
      @NonNull LinearLayout llCouponTips, @NonNull PAGView pagView,
      @NonNull RelativeLayout rlValidTime, @NonNull AppUIRegularTextView tvCountdown,
      @NonNull AppUIRegularTextView tvJumpCoupon, @NonNull AppUISemiBoldTextView tvPayOriPrice,
      @NonNull AppUISemiBoldTextView tvPayRealPrice,
      @NonNull AppUIRegularTextView tvPurchaseValidTime,
      @NonNull AppUISemiBoldTextView tvSpecialOffer1,
      @NonNull AppUISemiBoldTextView tvSpecialOffer2, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clPayContinue = clPayContinue;
    this.ivCancel = ivCancel;
    this.ivDiscount = ivDiscount;
    this.llCouponTips = llCouponTips;
    this.pagView = pagView;
    this.rlValidTime = rlValidTime;
    this.tvCountdown = tvCountdown;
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
    return rootView;
  }

  @NonNull
  public static PagePurchaseCouponChristmasDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes give no LayoutParams until a container takes
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseCouponChristmasDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes LayoutParams; attaching happens through
    // the addView call, and bind gets the layout's root, not the parent.
    View root = inflater.inflate(R.layout.page_purchase_coupon_christmas_dialog_view, parent, false);
    // A null parent with attachToParent true throws at addView, so the flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseCouponChristmasDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and lands on the error path, with id
    // holding the lookup that failed.
    missingId: {
      id = R.id.clContainer;
      // The search covers rootView's descendants only and returns null for an unknown id; a view
      // of a different class under that id raises ClassCastException at this assignment.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clPayContinue;
      ConstraintLayout clPayContinue = ViewBindings.findChildViewById(rootView, id);
      if (clPayContinue == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDiscount;
      ImageView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.id.llCouponTips;
      LinearLayout llCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (llCouponTips == null) {
        break missingId;
      }

      id = R.id.pagView;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.rlValidTime;
      RelativeLayout rlValidTime = ViewBindings.findChildViewById(rootView, id);
      if (rlValidTime == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      AppUIRegularTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvJumpCoupon;
      AppUIRegularTextView tvJumpCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpCoupon == null) {
        break missingId;
      }

      id = R.id.tvPayOriPrice;
      AppUISemiBoldTextView tvPayOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPrice == null) {
        break missingId;
      }

      id = R.id.tvPayRealPrice;
      AppUISemiBoldTextView tvPayRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      id = R.id.tvPurchaseValidTime;
      AppUIRegularTextView tvPurchaseValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseValidTime == null) {
        break missingId;
      }

      id = R.id.tvSpecialOffer1;
      AppUISemiBoldTextView tvSpecialOffer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer1 == null) {
        break missingId;
      }

      id = R.id.tvSpecialOffer2;
      AppUISemiBoldTextView tvSpecialOffer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUIRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all fifteen views were found; rootView itself must be a ConstraintLayout or
      // the cast fails.
      return new PagePurchaseCouponChristmasDialogViewBinding((ConstraintLayout) rootView,
          clContainer, clPayContinue, ivCancel, ivDiscount, llCouponTips, pagView, rlValidTime,
          tvCountdown, tvJumpCoupon, tvPayOriPrice, tvPayRealPrice, tvPurchaseValidTime,
          tvSpecialOffer1, tvSpecialOffer2, tvTitle);
    }
    // Because checking stops at the first null, one id is reported: if only tvTitle is missing,
    // the full resource name in the message ends with id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
