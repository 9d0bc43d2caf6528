/*
 * Holds typed references to the views of the image enhance layout: a canvas area view, several
 * text controls, image views and linear and relative layout containers. Callers get an instance
 * from either inflate method or by passing an existing root to bind, and both inflate methods end
 * in bind. bind resolves each child by its R.id constant in a fixed order. It then either builds
 * the binding with all of them or throws, naming the first absent ID. The instance never changes
 * after construction and is typed by the layout's RelativeLayout root.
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

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePageCanvasAreaView;
import com.weltetec.depthEditor.utils.view.RadiusRelativeLayout;
import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Only bind can create an instance, since the constructor is private, so each instance holds
 * eighteen non-null child views plus the root.
 */
public final class ActivityImageEnhanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are typed by the view class the layout declares, here AppUILightTextView, so bind's
   * cast fails with ClassCastException if the layout gives that ID another class.
   */
  @NonNull
  public final AppUILightTextView btnReset;

  /**
   * The canvas field keeps the EnhancePageCanvasAreaView type, so callers reach its own methods
   * without casting.
   */
  @NonNull
  public final EnhancePageCanvasAreaView enhanceCanvasArea;

  @NonNull
  public final AppUILightTextView hdResultCompare;

  @NonNull
  public final AppUILightTextView hdResultOri;

  @NonNull
  public final AppUILightTextView hdResultPortraitHd;

  @NonNull
  public final AppUILightTextView hdResultRetry;

  @NonNull
  public final AppUILightTextView hdResultUltraHd;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final ImageView ivCompareSwitch;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llAiGenerateTips;

  @NonNull
  public final LinearLayout llFunctionMenu;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final RelativeLayout rlBottomBar;

  /**
   * Typed RadiusRelativeLayout, not RelativeLayout, unlike the other two rl fields; the cast in
   * bind depends on the layout declaring that exact class or a subclass.
   */
  @NonNull
  public final RadiusRelativeLayout rlEnhancePageBottom;

  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * Arguments are positional and several parameters of the same type sit side by side, so swapping
   * two in bind's call compiles yet binds the wrong view.
   */
  private ActivityImageEnhanceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUILightTextView btnReset, @NonNull EnhancePageCanvasAreaView enhanceCanvasArea,
      @NonNull AppUILightTextView hdResultCompare, @NonNull AppUILightTextView hdResultOri,
      @NonNull AppUILightTextView hdResultPortraitHd, @NonNull AppUILightTextView hdResultRetry,
      @NonNull AppUILightTextView hdResultUltraHd, @NonNull ImageView ivCancel,
      @NonNull ImageView ivCompare, @NonNull ImageView ivCompareSwitch, @NonNull ImageView ivDone,
      @NonNull ImageView ivLoading, @NonNull LinearLayout llAiGenerateTips,
      @NonNull LinearLayout llFunctionMenu, @NonNull LinearLayout llRetry,
      @NonNull RelativeLayout rlBottomBar, @NonNull RadiusRelativeLayout rlEnhancePageBottom,
      @NonNull RelativeLayout rlLoading) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.enhanceCanvasArea = enhanceCanvasArea;
    this.hdResultCompare = hdResultCompare;
    this.hdResultOri = hdResultOri;
    this.hdResultPortraitHd = hdResultPortraitHd;
    this.hdResultRetry = hdResultRetry;
    this.hdResultUltraHd = hdResultUltraHd;
    this.ivCancel = ivCancel;
    this.ivCompare = ivCompare;
    this.ivCompareSwitch = ivCompareSwitch;
    this.ivDone = ivDone;
    this.ivLoading = ivLoading;
    this.llAiGenerateTips = llAiGenerateTips;
    this.llFunctionMenu = llFunctionMenu;
    this.llRetry = llRetry;
    this.rlBottomBar = rlBottomBar;
    this.rlEnhancePageBottom = rlEnhancePageBottom;
    this.rlLoading = rlLoading;
  }

  /**
   * Returns the very view passed to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes get no parent to
    // build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEnhanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, since LayoutInflater would otherwise return
    // the parent rather than the inflated root that bind expects.
    View root = inflater.inflate(R.layout.activity_image_enhance, parent, false);
    // When attachToParent is true, parent must be non-null. The view is attached before bind runs,
    // so it stays attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id assignment comes before its lookup, so a break leaves id holding the absent view's
   * constant for the message below.
   */
  @NonNull
  public static ActivityImageEnhanceBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Order decides which ID is reported: with both btnReset and rl_loading absent, only
      // btnReset is named.
      id = R.id.btnReset;
      // A view present under this ID but of another class fails the cast instead of reaching the
      // null check.
      AppUILightTextView btnReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.enhanceCanvasArea;
      EnhancePageCanvasAreaView enhanceCanvasArea =
          (EnhancePageCanvasAreaView) ViewBindings.findChildViewById(rootView, id);
      if (enhanceCanvasArea == null) {
        break missingId;
      }

      id = R.id.hdResultCompare;
      AppUILightTextView hdResultCompare =
          (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (hdResultCompare == null) {
        break missingId;
      }

      id = R.id.hdResultOri;
      AppUILightTextView hdResultOri =
          (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (hdResultOri == null) {
        break missingId;
      }

      id = R.id.hdResultPortraitHd;
      AppUILightTextView hdResultPortraitHd =
          (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (hdResultPortraitHd == null) {
        break missingId;
      }

      id = R.id.hdResultRetry;
      AppUILightTextView hdResultRetry =
          (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (hdResultRetry == null) {
        break missingId;
      }

      id = R.id.hdResultUltraHd;
      AppUILightTextView hdResultUltraHd =
          (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (hdResultUltraHd == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_compare;
      ImageView ivCompare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.iv_compare_switch;
      ImageView ivCompareSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompareSwitch == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.llAiGenerateTips;
      LinearLayout llAiGenerateTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.ll_functionMenu;
      LinearLayout llFunctionMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFunctionMenu == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rlEnhancePageBottom;
      RadiusRelativeLayout rlEnhancePageBottom =
          (RadiusRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEnhancePageBottom == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type shows up only when every child was found.
      return new ActivityImageEnhanceBinding((RelativeLayout) rootView, btnReset,
          enhanceCanvasArea, hdResultCompare, hdResultOri, hdResultPortraitHd, hdResultRetry,
          hdResultUltraHd, ivCancel, ivCompare, ivCompareSwitch, ivDone, ivLoading, llAiGenerateTips,
          llFunctionMenu, llRetry, rlBottomBar, rlEnhancePageBottom, rlLoading);
    }
    // getResourceName returns the package:id/entry form, for example ending in :id/iv_done when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
