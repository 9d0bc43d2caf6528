/*
 * Binds the page_purchase_coupon_spring_festival_dialog_view layout to eight typed final fields:
 * layouts, an image view, a PAGView and text views. Both inflate overloads lead into bind. bind
 * checks each child id in turn before constructing and throws a NullPointerException with the
 * resource name of the first child it cannot find.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import org.libpag.PAGView;

import androidx.viewbinding.ViewBindings;

public final class PagePurchaseCouponSpringFestivalDialogViewBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; bind's cast is what guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPurchaseDialogView;

  @NonNull
  public final ImageView ivCancelDialog;

  @NonNull
  public final LinearLayout llMyCoupon;

  @NonNull
  public final LinearLayout llPayBtn;

  /**
   * Held as a PAGView; bind's cast requires the view with this id to be one, or a
   * ClassCastException is thrown before the null check.
   */
  @NonNull
  public final PAGView pagView;

  @NonNull
  public final AppUISemiBoldTextView tvPayOriPriceDialog;

  @NonNull
  public final AppUISemiBoldTextView tvRealForeverPriceDialog;

  @NonNull
  public final AppUIRegularTextView tvValidTimeDialog;

  /**
   * Only bind calls this, after confirming that all eight lookups returned views, so none of the
   * stored references is null.
   */
  private PagePurchaseCouponSpringFestivalDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPurchaseDialogView, @NonNull ImageView ivCancelDialog,
      @NonNull LinearLayout llMyCoupon, @NonNull LinearLayout llPayBtn, @NonNull PAGView pagView,
      @NonNull AppUISemiBoldTextView tvPayOriPriceDialog,
      @NonNull AppUISemiBoldTextView tvRealForeverPriceDialog,
      @NonNull AppUIRegularTextView tvValidTimeDialog) {
    this.rootView = rootView;
    this.clPurchaseDialogView = clPurchaseDialogView;
    this.ivCancelDialog = ivCancelDialog;
    this.llMyCoupon = llMyCoupon;
    this.llPayBtn = llPayBtn;
    this.pagView = pagView;
    this.tvPayOriPriceDialog = tvPayOriPriceDialog;
    this.tvRealForeverPriceDialog = tvRealForeverPriceDialog;
    this.tvValidTimeDialog = tvValidTimeDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseCouponSpringFestivalDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller places the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseCouponSpringFestivalDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root for bind; attaching, when
    // asked, is done separately by addView just below.
    View root = inflater.inflate(R.layout.page_purchase_coupon_spring_festival_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseCouponSpringFestivalDialogViewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Every failed check breaks out of this block; the return at its end is the only way out on
    // success.
    missingId: {
      id = R.id.clPurchaseDialogView;
      ConstraintLayout clPurchaseDialogView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseDialogView == null) {
        break missingId;
      }

      id = R.id.ivCancelDialog;
      ImageView ivCancelDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancelDialog == null) {
        break missingId;
      }

      id = R.id.llMyCoupon;
      LinearLayout llMyCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMyCoupon == null) {
        break missingId;
      }

      // Example: if llPayBtn were missing, the three lookups before it pass, id is set to
      // R.id.llPayBtn, this check breaks out, and the message names llPayBtn's resource.
      id = R.id.llPayBtn;
      LinearLayout llPayBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPayBtn == null) {
        break missingId;
      }

      id = R.id.pagView;
      PAGView pagView = (PAGView) ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.tvPayOriPriceDialog;
      AppUISemiBoldTextView tvPayOriPriceDialog = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayOriPriceDialog == null) {
        break missingId;
      }

      id = R.id.tvRealForeverPriceDialog;
      AppUISemiBoldTextView tvRealForeverPriceDialog = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRealForeverPriceDialog == null) {
        break missingId;
      }

      id = R.id.tvValidTimeDialog;
      AppUIRegularTextView tvValidTimeDialog = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValidTimeDialog == null) {
        break missingId;
      }

      // The root cast follows all eight child lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new PagePurchaseCouponSpringFestivalDialogViewBinding((ConstraintLayout) rootView,
          clPurchaseDialogView, ivCancelDialog, llMyCoupon, llPayBtn, pagView, tvPayOriPriceDialog,
          tvRealForeverPriceDialog, tvValidTimeDialog);
    }
    // id still holds the id of the failed lookup; getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
