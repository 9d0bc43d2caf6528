/*
 * Maps a view inflated from the page_camera_album_purchase_view layout to one object with a typed,
 * non-null field for each of twenty-nine child views, so callers use fields instead of repeated
 * findViewById calls and casts. Both inflate overloads lead to bind, which looks up each child ID
 * in a fixed order and builds the binding only when every one is found. If any lookup fails, bind
 * throws a NullPointerException naming the first ID not found, so no binding is ever returned with
 * a view absent. The object keeps no state beyond these references, which the constructor sets
 * once.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.ViewPagerSelectedPageIndicator;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * The constructor is private, so every instance comes from bind, directly or through inflate, and
 * has passed all of bind's lookups.
 */
public final class PageCameraAlbumPurchaseViewBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below points to a descendant of the root found by its layout ID; the fields
   * are final and bind passes none as null, so callers can use them without null checks for the
   * life of the binding.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clEditWithWatermark;

  @NonNull
  public final ConstraintLayout clPurchaseContainer;

  @NonNull
  public final ConstraintLayout clSaveWithWatermark;

  @NonNull
  public final ViewPagerSelectedPageIndicator indicatorView;

  @NonNull
  public final ImageView ivWatermarkIcon;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llDescribe;

  /**
   * bind casts the view found for this ID to ConstraintLayout, as it does for llMonthlyTab and
   * llYearlyTab, so the layout element must be a ConstraintLayout or a subclass or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llForeverTab;

  @NonNull
  public final ConstraintLayout llMonthlyTab;

  @NonNull
  public final ConstraintLayout llYearlyTab;

  @NonNull
  public final RelativeLayout rlRemoveWatermark;

  @NonNull
  public final AppUIRegularTextView tvCouponPrice;

  @NonNull
  public final AppUIMediumTextView tvDescribe;

  @NonNull
  public final AppUISemiBoldTextView tvEditWithWatermark;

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
  public final AppUISemiBoldTextView tvRemoveWatermark;

  @NonNull
  public final AppUIRegularTextView tvRestore;

  @NonNull
  public final AppUISemiBoldTextView tvSaveWithWatermark;

  @NonNull
  public final AppUIRegularTextView tvTermsOfUse;

  @NonNull
  public final AppUIRegularTextView tvVipAgreement;

  @NonNull
  public final AppUIMediumTextView tvWatermarkPrice;

  @NonNull
  public final AppUIRegularTextView tvYearlyPerDayPrice;

  @NonNull
  public final AppUISemiBoldTextView tvYearlyPrice;

  @NonNull
  public final ViewPager vpBanner;

  /**
   * Only bind calls this, after confirming every argument is non-null; the parameter order must
   * match the argument order in bind's return statement, because many parameters share a type and
   * a swap would still compile yet wire the wrong view to a field.
   */
  private PageCameraAlbumPurchaseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clEditWithWatermark,
      @NonNull ConstraintLayout clPurchaseContainer,
      @NonNull ConstraintLayout clSaveWithWatermark,
      @NonNull ViewPagerSelectedPageIndicator indicatorView, @NonNull ImageView ivWatermarkIcon,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llDescribe,
      @NonNull ConstraintLayout llForeverTab, @NonNull ConstraintLayout llMonthlyTab,
      @NonNull ConstraintLayout llYearlyTab, @NonNull RelativeLayout rlRemoveWatermark,
      @NonNull AppUIRegularTextView tvCouponPrice, @NonNull AppUIMediumTextView tvDescribe,
      @NonNull AppUISemiBoldTextView tvEditWithWatermark,
      @NonNull AppUISemiBoldTextView tvForeverPrice,
      @NonNull AppUIRegularTextView tvForeverPriceOri,
      @NonNull AppUIRegularTextView tvMonthlyPerDayPrice,
      @NonNull AppUISemiBoldTextView tvMonthlyPrice,
      @NonNull AppUIRegularTextView tvPrivacyPolicy,
      @NonNull AppUISemiBoldTextView tvRemoveWatermark, @NonNull AppUIRegularTextView tvRestore,
      @NonNull AppUISemiBoldTextView tvSaveWithWatermark,
      @NonNull AppUIRegularTextView tvTermsOfUse, @NonNull AppUIRegularTextView tvVipAgreement,
      @NonNull AppUIMediumTextView tvWatermarkPrice,
      @NonNull AppUIRegularTextView tvYearlyPerDayPrice,
      @NonNull AppUISemiBoldTextView tvYearlyPrice, @NonNull ViewPager vpBanner) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clEditWithWatermark = clEditWithWatermark;
    this.clPurchaseContainer = clPurchaseContainer;
    this.clSaveWithWatermark = clSaveWithWatermark;
    this.indicatorView = indicatorView;
    this.ivWatermarkIcon = ivWatermarkIcon;
    this.llCoupon = llCoupon;
    this.llDescribe = llDescribe;
    this.llForeverTab = llForeverTab;
    this.llMonthlyTab = llMonthlyTab;
    this.llYearlyTab = llYearlyTab;
    this.rlRemoveWatermark = rlRemoveWatermark;
    this.tvCouponPrice = tvCouponPrice;
    this.tvDescribe = tvDescribe;
    this.tvEditWithWatermark = tvEditWithWatermark;
    this.tvForeverPrice = tvForeverPrice;
    this.tvForeverPriceOri = tvForeverPriceOri;
    this.tvMonthlyPerDayPrice = tvMonthlyPerDayPrice;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRemoveWatermark = tvRemoveWatermark;
    this.tvRestore = tvRestore;
    this.tvSaveWithWatermark = tvSaveWithWatermark;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvVipAgreement = tvVipAgreement;
    this.tvWatermarkPrice = tvWatermarkPrice;
    this.tvYearlyPerDayPrice = tvYearlyPerDayPrice;
    this.tvYearlyPrice = tvYearlyPrice;
    this.vpBanner = vpBanner;
  }

  /**
   * Returns the same ConstraintLayout that bind received; after an unattached inflate, the caller
   * must add this view to a container or set it as content to show it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, so the
   * root's layout attributes from the XML are not applied until the caller places getRoot() in a
   * hierarchy.
   */
  @NonNull
  public static PageCameraAlbumPurchaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call below throws NullPointerException.
   */
  @NonNull
  public static PageCameraAlbumPurchaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params from it, but always passes
    // false for attaching; attaching here would make inflate return parent instead of the layout
    // root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.page_camera_album_purchase_view, parent, false);
    if (attachToParent) {
      // Adding the root afterwards keeps the layout's own root in hand for bind while giving the
      // same attached result as an attaching inflate.
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a missing ID throws after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout; rootView must be that layout's root, a
   * ConstraintLayout.
   */
  @NonNull
  public static PageCameraAlbumPurchaseViewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // lookup that failed.
    int id;
    // The label lets each failed check jump past the return to the error code below with a single
    // break, instead of nesting conditions or repeating the throw per view.
    missingId: {
      // Each step sets id before its lookup; the order of these steps decides which ID is reported
      // when several are absent, because the first null ends the search.
      id = R.id.cl_content;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // returns null when nothing matches or when rootView is not a ViewGroup.
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_edit_with_watermark;
      ConstraintLayout clEditWithWatermark = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEditWithWatermark == null) {
        break missingId;
      }

      id = R.id.cl_purchase_container;
      ConstraintLayout clPurchaseContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseContainer == null) {
        break missingId;
      }

      id = R.id.cl_save_with_watermark;
      ConstraintLayout clSaveWithWatermark = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSaveWithWatermark == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      // The layout element for this ID must be this class or a subclass for the cast to succeed.
      ViewPagerSelectedPageIndicator indicatorView =
          (ViewPagerSelectedPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_watermark_icon;
      ImageView ivWatermarkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkIcon == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_describe;
      LinearLayout llDescribe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDescribe == null) {
        break missingId;
      }

      id = R.id.ll_forever_tab;
      ConstraintLayout llForeverTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llForeverTab == null) {
        break missingId;
      }

      id = R.id.ll_monthly_tab;
      ConstraintLayout llMonthlyTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMonthlyTab == null) {
        break missingId;
      }

      id = R.id.ll_yearly_tab;
      ConstraintLayout llYearlyTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llYearlyTab == null) {
        break missingId;
      }

      id = R.id.rl_remove_watermark;
      RelativeLayout rlRemoveWatermark = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      AppUIRegularTextView tvCouponPrice = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUIMediumTextView tvDescribe = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_edit_with_watermark;
      AppUISemiBoldTextView tvEditWithWatermark =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditWithWatermark == null) {
        break missingId;
      }

      id = R.id.tv_forever_price;
      AppUISemiBoldTextView tvForeverPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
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
      AppUISemiBoldTextView tvMonthlyPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      AppUIRegularTextView tvPrivacyPolicy = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_remove_watermark;
      AppUISemiBoldTextView tvRemoveWatermark =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      AppUIRegularTextView tvRestore = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_save_with_watermark;
      AppUISemiBoldTextView tvSaveWithWatermark =
          (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveWithWatermark == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      AppUIRegularTextView tvTermsOfUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      AppUIRegularTextView tvVipAgreement = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.tv_watermark_price;
      AppUIMediumTextView tvWatermarkPrice = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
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
      AppUISemiBoldTextView tvYearlyPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-nine IDs resolved.
      id = R.id.vp_banner;
      ViewPager vpBanner = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The root is cast only here, after the child lookups, so a root that is not a
      // ConstraintLayout passes every lookup and then fails with ClassCastException.
      return new PageCameraAlbumPurchaseViewBinding((ConstraintLayout) rootView, clContent,
          clEditWithWatermark, clPurchaseContainer, clSaveWithWatermark, indicatorView,
          ivWatermarkIcon, llCoupon, llDescribe, llForeverTab, llMonthlyTab, llYearlyTab,
          rlRemoveWatermark, tvCouponPrice, tvDescribe, tvEditWithWatermark, tvForeverPrice,
          tvForeverPriceOri, tvMonthlyPerDayPrice, tvMonthlyPrice, tvPrivacyPolicy,
          tvRemoveWatermark, tvRestore, tvSaveWithWatermark, tvTermsOfUse, tvVipAgreement,
          tvWatermarkPrice, tvYearlyPerDayPrice, tvYearlyPrice, vpBanner);
    }
    // Only reached through a break; getResourceName turns the numeric ID into its full name in the
    // form package:type/entry, and throws Resources.NotFoundException if these resources do not
    // know the ID. Example: if tv_restore is absent but every earlier view exists, twenty-one
    // lookups succeed, id is left as R.id.tv_restore, and the message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Every absent view surfaces as this NullPointerException, so a caller that wants to catch a
    // layout mismatch must catch this type rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
