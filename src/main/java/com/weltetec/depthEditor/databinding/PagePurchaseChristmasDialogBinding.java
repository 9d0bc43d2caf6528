/*
 * Binds the children of the page_purchase_christmas_dialog layout, including a PAGView and a
 * CardView, to typed non-null fields. The two inflate methods build the layout and hand its root
 * to bind. bind looks up the children one by one, returns a complete binding, or throws with the
 * name of the first id not found. No state exists beyond the final references, and getRoot exposes
 * the top ConstraintLayout.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import org.libpag.PAGView;

/**
 * A binding exists only when all fourteen required views were found, so callers never need null
 * checks on its fields.
 */
public final class PagePurchaseChristmasDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and typed as ConstraintLayout because bind casts it to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clCouponsCongratulation;

  @NonNull
  public final ConstraintLayout clPurchase;

  /**
   * The id cvContainer must point to a CardView in this layout; any other class fails the lookup's
   * cast.
   */
  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivRightLine;

  /**
   * A view from the libpag library, bound the same way as the platform views and just as required.
   */
  @NonNull
  public final PAGView piView;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final AppUILightTextView tvCouponCongratulation;

  @NonNull
  public final AppUIMediumTextView tvCouponOff;

  @NonNull
  public final AppUILightTextView tvMyCoupon;

  @NonNull
  public final AppUIRegularTextView tvPriceWithCoupon;

  @NonNull
  public final AppUIRegularTextView tvPriceWithoutCoupon;

  @NonNull
  public final AppUILightTextView tvTimeLeft;

  /**
   * Reached only from bind once every lookup has returned a view, so no argument is checked again
   * here.
   */
  private PagePurchaseChristmasDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsCongratulation,
      @NonNull ConstraintLayout clPurchase, @NonNull CardView cvContainer,
      @NonNull ImageView ivLeftLine, @NonNull ImageView ivRightLine, @NonNull PAGView piView,
      @NonNull ImageView tvCancel, @NonNull AppUILightTextView tvCouponCongratulation,
      @NonNull AppUIMediumTextView tvCouponOff, @NonNull AppUILightTextView tvMyCoupon,
      @NonNull AppUIRegularTextView tvPriceWithCoupon,
      @NonNull AppUIRegularTextView tvPriceWithoutCoupon, @NonNull AppUILightTextView tvTimeLeft) {
    this.rootView = rootView;
    this.clCoupons = clCoupons;
    this.clCouponsCongratulation = clCouponsCongratulation;
    this.clPurchase = clPurchase;
    this.cvContainer = cvContainer;
    this.ivLeftLine = ivLeftLine;
    this.ivRightLine = ivRightLine;
    this.piView = piView;
    this.tvCancel = tvCancel;
    this.tvCouponCongratulation = tvCouponCongratulation;
    this.tvCouponOff = tvCouponOff;
    this.tvMyCoupon = tvMyCoupon;
    this.tvPriceWithCoupon = tvPriceWithCoupon;
    this.tvPriceWithoutCoupon = tvPriceWithoutCoupon;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseChristmasDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without LayoutParams from its layout_ attributes until a
    // container adopts it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseChristmasDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, then adding the view by hand, makes the returned root the
    // dialog layout itself rather than parent.
    View root = inflater.inflate(R.layout.page_purchase_christmas_dialog, parent, false);
    // attachToParent true with a null parent fails at addView, so callers pass a parent whenever
    // they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseChristmasDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every break below jumps past the return to the error path, where id still holds the lookup
    // that returned null.
    missingId: {
      id = R.id.clCoupons;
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
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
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

      id = R.id.piView;
      // Found the same way as every other child: a search of rootView's descendants by id, with
      // null when nothing matches.
      PAGView piView = ViewBindings.findChildViewById(rootView, id);
      if (piView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCouponCongratulation;
      AppUILightTextView tvCouponCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCongratulation == null) {
        break missingId;
      }

      id = R.id.tvCouponOff;
      AppUIMediumTextView tvCouponOff = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOff == null) {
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

      id = R.id.tvPriceWithoutCoupon;
      AppUIRegularTextView tvPriceWithoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithoutCoupon == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      AppUILightTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups succeed; a rootView that is not a ConstraintLayout
      // makes this cast throw.
      return new PagePurchaseChristmasDialogBinding((ConstraintLayout) rootView, clCoupons,
          clCouponsCongratulation, clPurchase, cvContainer, ivLeftLine, ivRightLine, piView,
          tvCancel, tvCouponCongratulation, tvCouponOff, tvMyCoupon, tvPriceWithCoupon,
          tvPriceWithoutCoupon, tvTimeLeft);
    }
    // The first missing view in lookup order decides the message. For example, if piView and
    // tvTimeLeft are both absent, only piView's full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
