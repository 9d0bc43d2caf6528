/*
 * Binds the views of the page_remove_watermark_view layout to typed fields, so callers can reach
 * them without looking each one up again. Callers either use one of the two inflate methods, which
 * both end in bind, or call bind on a view tree they already hold. bind looks up eight child ids
 * in a fixed order and builds the instance only when every one is found; otherwise it throws,
 * naming the first id it could not find. An instance keeps the root and the found views and does
 * nothing else with them.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageRemoveWatermarkViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is typed as ConstraintLayout because bind
   * casts the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivPriceLoading;

  @NonNull
  public final RelativeLayout rlGoToPurchase;

  @NonNull
  public final LinearLayout rlRemoveWatermark;

  @NonNull
  public final AppUIMediumTextView tvGoToPurchase;

  @NonNull
  public final AppUIMediumTextView tvMonthlyPrice;

  @NonNull
  public final AppUIMediumTextView tvRemoveWatermark;

  @NonNull
  public final AppUIMediumTextView tvWatermarkPrice;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private PageRemoveWatermarkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivPriceLoading,
      @NonNull RelativeLayout rlGoToPurchase, @NonNull LinearLayout rlRemoveWatermark,
      @NonNull AppUIMediumTextView tvGoToPurchase, @NonNull AppUIMediumTextView tvMonthlyPrice,
      @NonNull AppUIMediumTextView tvRemoveWatermark,
      @NonNull AppUIMediumTextView tvWatermarkPrice) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivPriceLoading = ivPriceLoading;
    this.rlGoToPurchase = rlGoToPurchase;
    this.rlRemoveWatermark = rlRemoveWatermark;
    this.tvGoToPurchase = tvGoToPurchase;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvRemoveWatermark = tvRemoveWatermark;
    this.tvWatermarkPrice = tvWatermarkPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageRemoveWatermarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRemoveWatermarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // layout params for the root, and attaching happens separately below, so bind receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.page_remove_watermark_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRemoveWatermarkViewBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this labeled block past the return and lands on
    // the throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.iv_cancel;
      // Lookups run in field order, so when several ids are absent the exception names the
      // earliest one; for example, iv_cancel is reported before iv_price_loading.
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_price_loading;
      ImageView ivPriceLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLoading == null) {
        break missingId;
      }

      id = R.id.rl_go_to_purchase;
      RelativeLayout rlGoToPurchase = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlGoToPurchase == null) {
        break missingId;
      }

      id = R.id.rl_remove_watermark;
      LinearLayout rlRemoveWatermark = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.tv_go_to_purchase;
      AppUIMediumTextView tvGoToPurchase = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoToPurchase == null) {
        break missingId;
      }

      id = R.id.tv_monthly_price;
      AppUIMediumTextView tvMonthlyPrice = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_remove_watermark;
      AppUIMediumTextView tvRemoveWatermark = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.tv_watermark_price;
      AppUIMediumTextView tvWatermarkPrice = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkPrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class fails
      // here with ClassCastException, after all eight lookups have succeeded.
      return new PageRemoveWatermarkViewBinding((ConstraintLayout) rootView, ivCancel, ivPriceLoading,
          rlGoToPurchase, rlRemoveWatermark, tvGoToPurchase, tvMonthlyPrice, tvRemoveWatermark,
          tvWatermarkPrice);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; if the
    // id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate methods never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
