/*
 * Binds the page_edit_vip_feature_purchase_view layout, a ConstraintLayout root with twenty-two
 * required children: two ConstraintLayouts, three ShapeableImageViews, six LinearLayouts, a
 * HorizontalScrollView and ten text views in medium, semi-bold and regular styles. Both inflate
 * overloads funnel into bind. bind resolves every child by ID in a fixed order and either returns
 * a binding with all of them set or throws, naming the first missing ID. The fields are public and
 * final and are assigned once in the private constructor, so callers read views directly and
 * cannot swap them afterwards.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageEditMibeTroPurchaseViewBinding implements ViewBinding {
  /**
   * Held privately and handed out only by getRoot, while the children below are public fields that
   * callers read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first child bind checks; if cl_content is absent the method throws before any
   * other lookup runs.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ShapeableImageView ivAfter;

  @NonNull
  public final ShapeableImageView ivBefore;

  @NonNull
  public final ShapeableImageView ivCameraBanner;

  @NonNull
  public final LinearLayout llDescribe;

  @NonNull
  public final LinearLayout llEffectCompare;

  @NonNull
  public final LinearLayout llForeverTab;

  @NonNull
  public final LinearLayout llMonthlyTab;

  @NonNull
  public final LinearLayout llWatermarkTab;

  @NonNull
  public final LinearLayout llYearlyTab;

  @NonNull
  public final ConstraintLayout rlPurchaseContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final AppUIMediumTextView tvDescribe;

  @NonNull
  public final AppUISemiBoldTextView tvForeverPrice;

  @NonNull
  public final AppUIRegularTextView tvForeverPriceOri;

  @NonNull
  public final AppUIRegularTextView tvMonthlyPerDayPrice;

  @NonNull
  public final AppUISemiBoldTextView tvMonthlyPrice;

  @NonNull
  public final AppUIRegularTextView tvPrivacyPolicy;

  @NonNull
  public final AppUIRegularTextView tvTermsOfUse;

  @NonNull
  public final AppUISemiBoldTextView tvWatermarkPrice;

  @NonNull
  public final AppUIRegularTextView tvYearlyPerDayPrice;

  @NonNull
  public final AppUISemiBoldTextView tvYearlyPrice;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed a null check before it is stored.
   */
  private PageEditMibeTroPurchaseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ShapeableImageView ivAfter,
      @NonNull ShapeableImageView ivBefore, @NonNull ShapeableImageView ivCameraBanner,
      @NonNull LinearLayout llDescribe, @NonNull LinearLayout llEffectCompare,
      @NonNull LinearLayout llForeverTab, @NonNull LinearLayout llMonthlyTab,
      @NonNull LinearLayout llWatermarkTab, @NonNull LinearLayout llYearlyTab,
      @NonNull ConstraintLayout rlPurchaseContainer, @NonNull HorizontalScrollView scrollView,
      @NonNull AppUIMediumTextView tvDescribe, @NonNull AppUISemiBoldTextView tvForeverPrice,
      @NonNull AppUIRegularTextView tvForeverPriceOri,
      @NonNull AppUIRegularTextView tvMonthlyPerDayPrice,
      @NonNull AppUISemiBoldTextView tvMonthlyPrice, @NonNull AppUIRegularTextView tvPrivacyPolicy,
      @NonNull AppUIRegularTextView tvTermsOfUse, @NonNull AppUISemiBoldTextView tvWatermarkPrice,
      @NonNull AppUIRegularTextView tvYearlyPerDayPrice,
      @NonNull AppUISemiBoldTextView tvYearlyPrice) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.ivCameraBanner = ivCameraBanner;
    this.llDescribe = llDescribe;
    this.llEffectCompare = llEffectCompare;
    this.llForeverTab = llForeverTab;
    this.llMonthlyTab = llMonthlyTab;
    this.llWatermarkTab = llWatermarkTab;
    this.llYearlyTab = llYearlyTab;
    this.rlPurchaseContainer = rlPurchaseContainer;
    this.scrollView = scrollView;
    this.tvDescribe = tvDescribe;
    // Each field is assigned exactly once here, which together with final keeps a binding's view
    // references fixed for its whole lifetime.
    this.tvForeverPrice = tvForeverPrice;
    this.tvForeverPriceOri = tvForeverPriceOri;
    this.tvMonthlyPerDayPrice = tvMonthlyPerDayPrice;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvWatermarkPrice = tvWatermarkPrice;
    this.tvYearlyPerDayPrice = tvYearlyPerDayPrice;
    this.tvYearlyPrice = tvYearlyPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, already cast to ConstraintLayout, so callers can use
    // layout-specific methods without a cast of their own.
    return rootView;
  }

  @NonNull
  public static PageEditMibeTroPurchaseViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with a null parent creates the root unattached and without layout params from any
    // container; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditMibeTroPurchaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is passed only so the inflater can build matching layout params.
    // attachToRoot stays false here, and attachment happens in the next step instead.
    View root = inflater.inflate(R.layout.page_edit_vip_feature_purchase_view, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout missing a child is still added to parent before
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PageEditMibeTroPurchaseViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the value set before the failing lookup is still
    // readable after a break.
    int id;
    // Each of the 22 checks assigns id before its lookup and breaks out on null, so the first
    // absent view in this order decides the error. For example, a layout with every child except
    // ll_monthly_tab exits at the eighth check with id equal to R.id.ll_monthly_tab, and the later
    // children are never looked up.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById returns null when no view with this id is found. The cast to the field's
      // type throws ClassCastException if the found view has a different class.
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_after;
      ShapeableImageView ivAfter = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_before;
      ShapeableImageView ivBefore = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.iv_camera_banner;
      ShapeableImageView ivCameraBanner =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraBanner == null) {
        break missingId;
      }

      id = R.id.ll_describe;
      LinearLayout llDescribe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDescribe == null) {
        break missingId;
      }

      id = R.id.ll_effect_compare;
      LinearLayout llEffectCompare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEffectCompare == null) {
        break missingId;
      }

      id = R.id.ll_forever_tab;
      LinearLayout llForeverTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llForeverTab == null) {
        break missingId;
      }

      id = R.id.ll_monthly_tab;
      LinearLayout llMonthlyTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMonthlyTab == null) {
        break missingId;
      }

      id = R.id.ll_watermark_tab;
      LinearLayout llWatermarkTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWatermarkTab == null) {
        break missingId;
      }

      id = R.id.ll_yearly_tab;
      LinearLayout llYearlyTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llYearlyTab == null) {
        break missingId;
      }

      id = R.id.rl_purchase_container;
      ConstraintLayout rlPurchaseContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPurchaseContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView =
          (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUIMediumTextView tvDescribe =
          (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_forever_price;
      AppUISemiBoldTextView tvForeverPrice =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForeverPrice == null) {
        break missingId;
      }

      id = R.id.tv_forever_price_ori;
      AppUIRegularTextView tvForeverPriceOri =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForeverPriceOri == null) {
        break missingId;
      }

      id = R.id.tv_monthly_per_day_price;
      AppUIRegularTextView tvMonthlyPerDayPrice =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPerDayPrice == null) {
        break missingId;
      }

      id = R.id.tv_monthly_price;
      AppUISemiBoldTextView tvMonthlyPrice =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_privacyPolicy;
      AppUIRegularTextView tvPrivacyPolicy =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_termsOfUse;
      AppUIRegularTextView tvTermsOfUse =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tv_watermark_price;
      AppUISemiBoldTextView tvWatermarkPrice =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatermarkPrice == null) {
        break missingId;
      }

      id = R.id.tv_yearly_per_day_price;
      AppUIRegularTextView tvYearlyPerDayPrice =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPerDayPrice == null) {
        break missingId;
      }

      id = R.id.tv_yearly_price;
      AppUISemiBoldTextView tvYearlyPrice =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null; the cast of rootView also requires the
      // inflated root to be a ConstraintLayout.
      return new PageEditMibeTroPurchaseViewBinding((ConstraintLayout) rootView, clContent,
          ivAfter, ivBefore, ivCameraBanner, llDescribe, llEffectCompare, llForeverTab,
          llMonthlyTab, llWatermarkTab, llYearlyTab, rlPurchaseContainer, scrollView, tvDescribe,
          tvForeverPrice, tvForeverPriceOri, tvMonthlyPerDayPrice, tvMonthlyPrice, tvPrivacyPolicy,
          tvTermsOfUse, tvWatermarkPrice, tvYearlyPerDayPrice, tvYearlyPrice);
    }
    // getResourceName returns the full package:type/entry form, so the ll_monthly_tab case above
    // yields a message ending in id/ll_monthly_tab.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets bind keep its @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
