/*
 * Binds the views of the portrait-retouch home page layout to typed, public final fields, so
 * callers can reach its 45 child views without repeated lookups. An inflate overload inflates the
 * layout, attaches it to a parent only when asked, and hands the root to bind. bind resolves each
 * child id in a fixed order and stops at the first one not found, throwing with that id's resource
 * name. Otherwise it passes every reference to the private constructor. The binding keeps no other
 * state and sets no content on the views it holds.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitLinearLayout;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomePortraitRetouchBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot; it is the same object bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The page background that TaggedRunnable kind 21 scales to the screen width. */
  @NonNull
  public final ImageView bgBanner;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clPicDetailContainer;

  /**
   * The Blur, Enhance, Filter, Hd and Portrait images are each stored as an After and a Before
   * field. Every one is typed as plain ImageView, so the layout may use any ImageView subclass for
   * them without a change here.
   */
  @NonNull
  public final ImageView ivBlurAfter;

  @NonNull
  public final ImageView ivBlurBefore;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final ImageView ivCompareNotch;

  @NonNull
  public final ImageView ivEffectPic;

  @NonNull
  public final ImageView ivEnhanceAfter;

  @NonNull
  public final ImageView ivEnhanceBefore;

  @NonNull
  public final ImageView ivFilterAfter;

  @NonNull
  public final ImageView ivFilterBefore;

  @NonNull
  public final ImageView ivHdAfter;

  @NonNull
  public final ImageView ivHdBefore;

  @NonNull
  public final ImageView ivPicDetail;

  @NonNull
  public final ImageView ivPicDetailNumber;

  @NonNull
  public final ImageView ivPortraitAfter;

  @NonNull
  public final ImageView ivPortraitBefore;

  /**
   * ivTag1 to ivTag5 are five separate fields rather than an array, so code that walks them as a
   * sequence has to list all five itself; tvStep1 to tvStep5 below work the same way.
   */
  @NonNull
  public final ImageView ivTag1;

  @NonNull
  public final ImageView ivTag2;

  @NonNull
  public final ImageView ivTag3;

  @NonNull
  public final ImageView ivTag4;

  @NonNull
  public final ImageView ivTag5;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivTopCancel;

  @NonNull
  public final ImageView ivTopIcon;

  /**
   * The only field typed with a layout class from the app itself. The cast in bind requires the
   * layout to declare this exact class or a subclass under the ll_op_tutorial id.
   */
  @NonNull
  public final PortraitLinearLayout llOpTutorial;

  /**
   * Some text fields use AppUILightTextView or AppUIRegularTextView while the Try fields are plain
   * TextView. Changing a widget's class in the layout means changing the field type, the
   * constructor parameter and the cast in bind together.
   */
  @NonNull
  public final AppUILightTextView tvBlur2;

  @NonNull
  public final TextView tvBlurTry;

  @NonNull
  public final TextView tvEnhanceTry;

  @NonNull
  public final TextView tvFilterTry;

  @NonNull
  public final TextView tvHdTry;

  @NonNull
  public final AppUILightTextView tvPicDetailName;

  @NonNull
  public final AppUILightTextView tvPortrait2;

  @NonNull
  public final TextView tvPortraitTry;

  @NonNull
  public final AppUIRegularTextView tvSelectPic;

  @NonNull
  public final AppUILightTextView tvStep1;

  @NonNull
  public final AppUILightTextView tvStep2;

  @NonNull
  public final AppUILightTextView tvStep3;

  @NonNull
  public final AppUILightTextView tvStep4;

  @NonNull
  public final AppUILightTextView tvStep5;

  @NonNull
  public final AppUILightTextView tvSubTitle;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Declared as plain View, so a widget of any type with the vCube1 id binds here.
   */
  @NonNull
  public final View vCube1;

  private PageHomePortraitRetouchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgBanner, @NonNull ConstraintLayout clBottomContainer,
      @NonNull ConstraintLayout clPicDetailContainer, @NonNull ImageView ivBlurAfter,
      @NonNull ImageView ivBlurBefore, @NonNull ImageView ivCancel, @NonNull ImageView ivCompare,
      @NonNull ImageView ivCompareNotch, @NonNull ImageView ivEffectPic, @NonNull ImageView ivEnhanceAfter,
      @NonNull ImageView ivEnhanceBefore, @NonNull ImageView ivFilterAfter,
      @NonNull ImageView ivFilterBefore, @NonNull ImageView ivHdAfter,
      @NonNull ImageView ivHdBefore, @NonNull ImageView ivPicDetail,
      @NonNull ImageView ivPicDetailNumber, @NonNull ImageView ivPortraitAfter,
      @NonNull ImageView ivPortraitBefore, @NonNull ImageView ivTag1, @NonNull ImageView ivTag2,
      @NonNull ImageView ivTag3, @NonNull ImageView ivTag4, @NonNull ImageView ivTag5,
      @NonNull ImageView ivTopBg, @NonNull ImageView ivTopCancel, @NonNull ImageView ivTopIcon,
      @NonNull PortraitLinearLayout llOpTutorial, @NonNull AppUILightTextView tvBlur2,
      @NonNull TextView tvBlurTry, @NonNull TextView tvEnhanceTry, @NonNull TextView tvFilterTry,
      @NonNull TextView tvHdTry, @NonNull AppUILightTextView tvPicDetailName,
      @NonNull AppUILightTextView tvPortrait2, @NonNull TextView tvPortraitTry,
      @NonNull AppUIRegularTextView tvSelectPic, @NonNull AppUILightTextView tvStep1,
      @NonNull AppUILightTextView tvStep2, @NonNull AppUILightTextView tvStep3,
      @NonNull AppUILightTextView tvStep4, @NonNull AppUILightTextView tvStep5,
      @NonNull AppUILightTextView tvSubTitle, @NonNull AppUIRegularTextView tvTitle,
      @NonNull View vCube1) {
    this.rootView = rootView;
    this.bgBanner = bgBanner;
    this.clBottomContainer = clBottomContainer;
    this.clPicDetailContainer = clPicDetailContainer;
    this.ivBlurAfter = ivBlurAfter;
    this.ivBlurBefore = ivBlurBefore;
    this.ivCancel = ivCancel;
    this.ivCompare = ivCompare;
    this.ivCompareNotch = ivCompareNotch;
    this.ivEffectPic = ivEffectPic;
    this.ivEnhanceAfter = ivEnhanceAfter;
    this.ivEnhanceBefore = ivEnhanceBefore;
    this.ivFilterAfter = ivFilterAfter;
    this.ivFilterBefore = ivFilterBefore;
    this.ivHdAfter = ivHdAfter;
    this.ivHdBefore = ivHdBefore;
    this.ivPicDetail = ivPicDetail;
    this.ivPicDetailNumber = ivPicDetailNumber;
    this.ivPortraitAfter = ivPortraitAfter;
    this.ivPortraitBefore = ivPortraitBefore;
    this.ivTag1 = ivTag1;
    this.ivTag2 = ivTag2;
    this.ivTag3 = ivTag3;
    this.ivTag4 = ivTag4;
    this.ivTag5 = ivTag5;
    this.ivTopBg = ivTopBg;
    this.ivTopCancel = ivTopCancel;
    this.ivTopIcon = ivTopIcon;
    this.llOpTutorial = llOpTutorial;
    this.tvBlur2 = tvBlur2;
    this.tvBlurTry = tvBlurTry;
    this.tvEnhanceTry = tvEnhanceTry;
    this.tvFilterTry = tvFilterTry;
    this.tvHdTry = tvHdTry;
    this.tvPicDetailName = tvPicDetailName;
    this.tvPortrait2 = tvPortrait2;
    this.tvPortraitTry = tvPortraitTry;
    this.tvSelectPic = tvSelectPic;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvStep5 = tvStep5;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vCube1 = vCube1;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast; this is the
   * view to place in a window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout params derived from a parent, so a
   * caller that adds it later must supply its own.
   */
  @NonNull
  public static PageHomePortraitRetouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomePortraitRetouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's root rather than the parent. Passing
    // the parent anyway lets the inflater build layout params that match it.
    View root = inflater.inflate(R.layout.page_home_portrait_retouch, parent, false);
    // Attaching by hand keeps the returned view the layout root. With attachToParent true, parent
    // must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the lookups search the same subtree whether or not the
    // root was added to the parent.
    return bind(root);
  }

  /**
   * Also accepts a root inflated by other means, as long as it is a ConstraintLayout that contains
   * a view for every id listed below.
   */
  @NonNull
  public static PageHomePortraitRetouchBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so when a lookup fails it still holds that view's id for
    // the error message after the block.
    int id;
    // A failed lookup breaks straight to the shared error path. The block's last statement
    // returns, so the code after the block runs only through a break.
    missingId: {
      id = R.id.bgBanner;
      // Each lookup searches below rootView by id and casts the result to the field's type. A
      // missing id yields null and ends binding. A view of an incompatible type instead throws
      // ClassCastException here, not the missing-view message.
      ImageView bgBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgBanner == null) {
        break missingId;
      }

      id = R.id.clBottomContainer;
      ConstraintLayout clBottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.clPicDetailContainer;
      ConstraintLayout clPicDetailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPicDetailContainer == null) {
        break missingId;
      }

      id = R.id.ivBlurAfter;
      ImageView ivBlurAfter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlurAfter == null) {
        break missingId;
      }

      id = R.id.ivBlurBefore;
      ImageView ivBlurBefore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBefore == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivCompare;
      ImageView ivCompare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.ivCompareNotch;
      ImageView ivCompareNotch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompareNotch == null) {
        break missingId;
      }

      id = R.id.ivEffectPic;
      ImageView ivEffectPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEffectPic == null) {
        break missingId;
      }

      id = R.id.ivEnhanceAfter;
      ImageView ivEnhanceAfter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEnhanceAfter == null) {
        break missingId;
      }

      id = R.id.ivEnhanceBefore;
      ImageView ivEnhanceBefore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEnhanceBefore == null) {
        break missingId;
      }

      id = R.id.ivFilterAfter;
      ImageView ivFilterAfter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilterAfter == null) {
        break missingId;
      }

      id = R.id.ivFilterBefore;
      ImageView ivFilterBefore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilterBefore == null) {
        break missingId;
      }

      id = R.id.ivHdAfter;
      ImageView ivHdAfter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHdAfter == null) {
        break missingId;
      }

      id = R.id.ivHdBefore;
      ImageView ivHdBefore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHdBefore == null) {
        break missingId;
      }

      id = R.id.ivPicDetail;
      ImageView ivPicDetail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPicDetail == null) {
        break missingId;
      }

      id = R.id.ivPicDetailNumber;
      ImageView ivPicDetailNumber = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPicDetailNumber == null) {
        break missingId;
      }

      id = R.id.ivPortraitAfter;
      ImageView ivPortraitAfter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitAfter == null) {
        break missingId;
      }

      id = R.id.ivPortraitBefore;
      ImageView ivPortraitBefore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitBefore == null) {
        break missingId;
      }

      id = R.id.ivTag1;
      ImageView ivTag1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTag1 == null) {
        break missingId;
      }

      id = R.id.ivTag2;
      ImageView ivTag2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTag2 == null) {
        break missingId;
      }

      id = R.id.ivTag3;
      ImageView ivTag3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTag3 == null) {
        break missingId;
      }

      id = R.id.ivTag4;
      ImageView ivTag4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTag4 == null) {
        break missingId;
      }

      id = R.id.ivTag5;
      ImageView ivTag5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTag5 == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ivTopCancel;
      ImageView ivTopCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopCancel == null) {
        break missingId;
      }

      id = R.id.ivTopIcon;
      ImageView ivTopIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      // Snake_case resource ids map to camelCase field names, so ll_op_tutorial becomes
      // llOpTutorial; the other ids here already match their field names.
      id = R.id.ll_op_tutorial;
      PortraitLinearLayout llOpTutorial = (PortraitLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOpTutorial == null) {
        break missingId;
      }

      id = R.id.tvBlur2;
      AppUILightTextView tvBlur2 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlur2 == null) {
        break missingId;
      }

      id = R.id.tvBlurTry;
      TextView tvBlurTry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlurTry == null) {
        break missingId;
      }

      id = R.id.tvEnhanceTry;
      TextView tvEnhanceTry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnhanceTry == null) {
        break missingId;
      }

      id = R.id.tvFilterTry;
      TextView tvFilterTry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTry == null) {
        break missingId;
      }

      id = R.id.tvHdTry;
      TextView tvHdTry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHdTry == null) {
        break missingId;
      }

      id = R.id.tvPicDetailName;
      AppUILightTextView tvPicDetailName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPicDetailName == null) {
        break missingId;
      }

      id = R.id.tvPortrait2;
      AppUILightTextView tvPortrait2 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPortrait2 == null) {
        break missingId;
      }

      id = R.id.tvPortraitTry;
      TextView tvPortraitTry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitTry == null) {
        break missingId;
      }

      id = R.id.tvSelectPic;
      AppUIRegularTextView tvSelectPic = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPic == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      AppUILightTextView tvStep1 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      AppUILightTextView tvStep2 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      AppUILightTextView tvStep3 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tvStep4;
      AppUILightTextView tvStep4 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep4 == null) {
        break missingId;
      }

      id = R.id.tvStep5;
      AppUILightTextView tvStep5 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep5 == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppUILightTextView tvSubTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCube1;
      // No cast is needed because the field is plain View, so this lookup fails only when the id
      // is absent.
      View vCube1 = ViewBindings.findChildViewById(rootView, id);
      if (vCube1 == null) {
        break missingId;
      }

      // The root is cast only after all child lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point, not earlier.
      return new PageHomePortraitRetouchBinding((ConstraintLayout) rootView, bgBanner, clBottomContainer,
          clPicDetailContainer, ivBlurAfter, ivBlurBefore, ivCancel, ivCompare, ivCompareNotch, ivEffectPic,
          ivEnhanceAfter, ivEnhanceBefore, ivFilterAfter, ivFilterBefore, ivHdAfter, ivHdBefore,
          ivPicDetail, ivPicDetailNumber, ivPortraitAfter, ivPortraitBefore, ivTag1, ivTag2, ivTag3,
          ivTag4, ivTag5, ivTopBg, ivTopCancel, ivTopIcon, llOpTutorial, tvBlur2, tvBlurTry,
          tvEnhanceTry, tvFilterTry, tvHdTry, tvPicDetailName, tvPortrait2, tvPortraitTry,
          tvSelectPic, tvStep1, tvStep2, tvStep3, tvStep4, tvStep5, tvSubTitle, tvTitle, vCube1);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view by its resource name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the failing one never run, so only the first missing id in bind's order is
    // reported. For example, if both ivTag2 and tvTitle are absent, only ivTag2 is named. Callers
    // that want to handle a layout mismatch must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
