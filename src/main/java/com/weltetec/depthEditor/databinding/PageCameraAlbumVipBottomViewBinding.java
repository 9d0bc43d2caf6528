/*
 * Gives typed access to the views of the page_camera_album_vip_bottom_view layout. Either inflate
 * method builds the view tree and passes its root to bind. bind finds twenty child views by id,
 * casts each to its declared type and hands them with the root to the private constructor. Callers
 * then read the public final fields and add getRoot() to the screen. The fields never change after
 * bind returns, so one instance stays tied to the single view tree it was built from.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * The only way to get an instance is through bind, directly or via inflate, so every instance
 * holds a full set of non-null views.
 */
public final class PageCameraAlbumVipBottomViewBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPurchaseContainer;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llDescribe;

  /**
   * Declared as ConstraintLayout, like the monthly and yearly tabs. bind casts the view found at
   * R.id.llForeverTab to this type, so the layout must keep a ConstraintLayout or subclass there,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llForeverTab;

  @NonNull
  public final ConstraintLayout llMonthlyTab;

  @NonNull
  public final ConstraintLayout llYearlyTab;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final RelativeLayout rlUnlockAndSave;

  /**
   * The text fields use two classes, AppUIRegularTextView and AppUISemiBoldTextView, and each cast
   * in bind expects the same class at that id in the layout.
   */
  @NonNull
  public final AppUIRegularTextView tvCouponPrice;

  @NonNull
  public final AppUISemiBoldTextView tvDescribe;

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
  public final AppUIRegularTextView tvRestore;

  @NonNull
  public final AppUIRegularTextView tvTermsOfUse;

  @NonNull
  public final AppUIRegularTextView tvVipAgreement;

  @NonNull
  public final AppUIRegularTextView tvYearlyPerDayPrice;

  @NonNull
  public final AppUISemiBoldTextView tvYearlyPrice;

  /**
   * Private and free of checks: bind has already rejected every null before calling it, so the
   * constructor only stores the values.
   */
  private PageCameraAlbumVipBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPurchaseContainer, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llDescribe, @NonNull ConstraintLayout llForeverTab,
      @NonNull ConstraintLayout llMonthlyTab, @NonNull ConstraintLayout llYearlyTab,
      @NonNull ConstraintLayout rlContainer, @NonNull RelativeLayout rlUnlockAndSave,
      @NonNull AppUIRegularTextView tvCouponPrice, @NonNull AppUISemiBoldTextView tvDescribe,
      @NonNull AppUISemiBoldTextView tvForeverPrice, @NonNull AppUIRegularTextView tvForeverPriceOri,
      @NonNull AppUIRegularTextView tvMonthlyPerDayPrice, @NonNull AppUISemiBoldTextView tvMonthlyPrice,
      @NonNull AppUIRegularTextView tvPrivacyPolicy, @NonNull AppUIRegularTextView tvRestore,
      @NonNull AppUIRegularTextView tvTermsOfUse, @NonNull AppUIRegularTextView tvVipAgreement,
      @NonNull AppUIRegularTextView tvYearlyPerDayPrice,
      @NonNull AppUISemiBoldTextView tvYearlyPrice) {
    this.rootView = rootView;
    this.clPurchaseContainer = clPurchaseContainer;
    this.llCoupon = llCoupon;
    this.llDescribe = llDescribe;
    this.llForeverTab = llForeverTab;
    this.llMonthlyTab = llMonthlyTab;
    this.llYearlyTab = llYearlyTab;
    this.rlContainer = rlContainer;
    this.rlUnlockAndSave = rlUnlockAndSave;
    this.tvCouponPrice = tvCouponPrice;
    this.tvDescribe = tvDescribe;
    this.tvForeverPrice = tvForeverPrice;
    this.tvForeverPriceOri = tvForeverPriceOri;
    this.tvMonthlyPerDayPrice = tvMonthlyPerDayPrice;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvVipAgreement = tvVipAgreement;
    this.tvYearlyPerDayPrice = tvYearlyPerDayPrice;
    this.tvYearlyPrice = tvYearlyPrice;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumVipBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumVipBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params. If true were
    // passed, LayoutInflater would return the parent instead of the layout root, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.page_camera_album_vip_bottom_view, parent, false);
    // Adding the view by hand keeps the attach behaviour the caller asked for. Passing true here
    // needs a non-null parent, because parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reached whether or not the view was attached, so both inflate forms return a binding checked
    // the same way.
    return bind(root);
  }

  @NonNull
  public static PageCameraAlbumVipBottomViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends the lookup with an error.
    int id;
    // A labelled block: each successful lookup falls through to the return, and any break skips
    // past it to the throw below. id always holds the id of the last lookup tried, so after a
    // break it names the view that was not found.
    missingId: {
      // The order of lookups decides which id gets reported. For example, if both llCoupon and
      // tvRestore are missing, llCoupon is checked second, the block stops there, and only
      // llCoupon appears in the message.
      id = R.id.clPurchaseContainer;
      ConstraintLayout clPurchaseContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseContainer == null) {
        break missingId;
      }

      id = R.id.llCoupon;
      LinearLayout llCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.llDescribe;
      LinearLayout llDescribe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDescribe == null) {
        break missingId;
      }

      id = R.id.llForeverTab;
      ConstraintLayout llForeverTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llForeverTab == null) {
        break missingId;
      }

      id = R.id.llMonthlyTab;
      ConstraintLayout llMonthlyTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMonthlyTab == null) {
        break missingId;
      }

      id = R.id.llYearlyTab;
      ConstraintLayout llYearlyTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llYearlyTab == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      ConstraintLayout rlContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlUnlockAndSave;
      RelativeLayout rlUnlockAndSave = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUnlockAndSave == null) {
        break missingId;
      }

      id = R.id.tvCouponPrice;
      AppUIRegularTextView tvCouponPrice = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      AppUISemiBoldTextView tvDescribe = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvForeverPrice;
      AppUISemiBoldTextView tvForeverPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForeverPrice == null) {
        break missingId;
      }

      id = R.id.tvForeverPriceOri;
      AppUIRegularTextView tvForeverPriceOri = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForeverPriceOri == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPerDayPrice;
      AppUIRegularTextView tvMonthlyPerDayPrice = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPerDayPrice == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      AppUISemiBoldTextView tvMonthlyPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppUIRegularTextView tvPrivacyPolicy = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      AppUIRegularTextView tvRestore = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      AppUIRegularTextView tvTermsOfUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvVipAgreement;
      AppUIRegularTextView tvVipAgreement = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.tvYearlyPerDayPrice;
      AppUIRegularTextView tvYearlyPerDayPrice = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPerDayPrice == null) {
        break missingId;
      }

      id = R.id.tvYearlyPrice;
      AppUISemiBoldTextView tvYearlyPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      // The root is cast only after all twenty children are found. A root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view error.
      return new PageCameraAlbumVipBottomViewBinding((ConstraintLayout) rootView,
          clPurchaseContainer, llCoupon, llDescribe, llForeverTab, llMonthlyTab, llYearlyTab,
          rlContainer, rlUnlockAndSave, tvCouponPrice, tvDescribe, tvForeverPrice,
          tvForeverPriceOri, tvMonthlyPerDayPrice, tvMonthlyPrice, tvPrivacyPolicy, tvRestore,
          tvTermsOfUse, tvVipAgreement, tvYearlyPerDayPrice, tvYearlyPrice);
    }
    // getResourceName turns the numeric id into the form package:id/name; for example, a failed
    // last lookup gives a name ending in id/tvYearlyPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for any required view absent from the tree, with the resource
    // name appended via concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
