/*
 * Binds the layout R.layout.page_home_yearly_subscribe_dialog_view, exposing twenty-two required
 * child views as typed final fields under a ConstraintLayout root. inflate builds the view tree,
 * optionally adds it to a parent, and always passes it to bind; bind also accepts a tree inflated
 * elsewhere. bind fetches each id in a fixed order, casting to the declared class, and stops at
 * the first id not found, throwing with that id's resource name. A returned binding therefore
 * holds every view, and its fields never change after construction.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeYearlySubscribeDialogViewBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it, and it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clOriPrice and clOriPriceGp are separate ids and both must be present; the binding never
   * chooses between them.
   */
  @NonNull
  public final ConstraintLayout clOriPrice;

  @NonNull
  public final ConstraintLayout clOriPriceGp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivUseCoupon;

  @NonNull
  public final LinearLayout llContinue;

  @NonNull
  public final LinearLayout llCouponTips;

  @NonNull
  public final LinearLayout llForeverPriceLoading;

  @NonNull
  public final LinearLayout llIntroduceText;

  @NonNull
  public final LinearLayout llSellingPoints;

  @NonNull
  public final RelativeLayout rlAgreement;

  /**
   * Declared as LinearLayout, so the rl_continue view in the layout must be a LinearLayout or a
   * subclass, otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlContinue;

  /**
   * The text fields use three view classes, AppUILightTextView, AppUIRegularTextView and
   * AppUIMediumTextView; each id must resolve to the class its field declares, so changing a
   * view's class in the layout means changing the field and its cast here as well.
   */
  @NonNull
  public final AppUILightTextView tvContinueTips;

  @NonNull
  public final AppUIRegularTextView tvForeverTip;

  @NonNull
  public final AppUIRegularTextView tvOtherPlan;

  @NonNull
  public final AppUILightTextView tvPrivacyPolicy;

  @NonNull
  public final AppUILightTextView tvSubscribe;

  @NonNull
  public final AppUILightTextView tvTermsOfUse;

  @NonNull
  public final AppUIRegularTextView tvUseCoupon;

  @NonNull
  public final AppUIMediumTextView tvYearlyPrice;

  @NonNull
  public final AppUIMediumTextView tvYearlyPriceTips;

  @NonNull
  public final AppUIMediumTextView tvYearlyPriceTipsGp;

  /**
   * Private and only called from bind after all twenty-two lookups succeeded; it just stores the
   * references.
   */
  private PageHomeYearlySubscribeDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOriPrice, @NonNull ConstraintLayout clOriPriceGp,
      @NonNull ImageView ivBack, @NonNull ImageView ivTitle, @NonNull ImageView ivUseCoupon,
      @NonNull LinearLayout llContinue, @NonNull LinearLayout llCouponTips,
      @NonNull LinearLayout llForeverPriceLoading, @NonNull LinearLayout llIntroduceText,
      @NonNull LinearLayout llSellingPoints, @NonNull RelativeLayout rlAgreement,
      @NonNull LinearLayout rlContinue, @NonNull AppUILightTextView tvContinueTips,
      @NonNull AppUIRegularTextView tvForeverTip, @NonNull AppUIRegularTextView tvOtherPlan,
      @NonNull AppUILightTextView tvPrivacyPolicy, @NonNull AppUILightTextView tvSubscribe,
      @NonNull AppUILightTextView tvTermsOfUse, @NonNull AppUIRegularTextView tvUseCoupon,
      @NonNull AppUIMediumTextView tvYearlyPrice, @NonNull AppUIMediumTextView tvYearlyPriceTips,
      @NonNull AppUIMediumTextView tvYearlyPriceTipsGp) {
    this.rootView = rootView;
    this.clOriPrice = clOriPrice;
    this.clOriPriceGp = clOriPriceGp;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.ivUseCoupon = ivUseCoupon;
    this.llContinue = llContinue;
    this.llCouponTips = llCouponTips;
    this.llForeverPriceLoading = llForeverPriceLoading;
    this.llIntroduceText = llIntroduceText;
    this.llSellingPoints = llSellingPoints;
    this.rlAgreement = rlAgreement;
    this.rlContinue = rlContinue;
    this.tvContinueTips = tvContinueTips;
    this.tvForeverTip = tvForeverTip;
    this.tvOtherPlan = tvOtherPlan;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSubscribe = tvSubscribe;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvUseCoupon = tvUseCoupon;
    this.tvYearlyPrice = tvYearlyPrice;
    this.tvYearlyPriceTips = tvYearlyPriceTips;
    this.tvYearlyPriceTipsGp = tvYearlyPriceTipsGp;
  }

  /**
   * Satisfies ViewBinding with the ConstraintLayout type, so callers can use ConstraintLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeYearlySubscribeDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated with attachToRoot false, and parent only lends layout params; when
   * attachToParent is true the root is added with addView, which needs a non-null parent. Either
   * way bind runs on the new root.
   */
  @NonNull
  public static PageHomeYearlySubscribeDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_home_yearly_subscribe_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeYearlySubscribeDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block turns each null lookup into a jump to the throw after it, leaving id on
    // the failing lookup; for example, with iv_back and tv_subscribe both absent, id is
    // R.id.iv_back and nothing past it is looked up.
    missingId: {
      // Ids are checked in this order, which is also the order of the constructor's parameters;
      // adding a view means adding a lookup here and a parameter and field in matching positions.
      id = R.id.clOriPrice;
      ConstraintLayout clOriPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOriPrice == null) {
        break missingId;
      }

      id = R.id.clOriPriceGp;
      ConstraintLayout clOriPriceGp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOriPriceGp == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_use_coupon;
      ImageView ivUseCoupon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUseCoupon == null) {
        break missingId;
      }

      // Lookup by id finds the view wherever it sits below the root, so nesting changes in the
      // layout do not affect bind as long as the id and class stay the same.
      id = R.id.ll_continue;
      LinearLayout llContinue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContinue == null) {
        break missingId;
      }

      id = R.id.ll_coupon_tips;
      LinearLayout llCouponTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCouponTips == null) {
        break missingId;
      }

      id = R.id.ll_forever_price_loading;
      LinearLayout llForeverPriceLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llForeverPriceLoading == null) {
        break missingId;
      }

      id = R.id.ll_introduce_text;
      LinearLayout llIntroduceText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIntroduceText == null) {
        break missingId;
      }

      id = R.id.ll_selling_points;
      LinearLayout llSellingPoints = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSellingPoints == null) {
        break missingId;
      }

      id = R.id.rl_agreement;
      RelativeLayout rlAgreement = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAgreement == null) {
        break missingId;
      }

      id = R.id.rl_continue;
      LinearLayout rlContinue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContinue == null) {
        break missingId;
      }

      id = R.id.tv_continue_tips;
      AppUILightTextView tvContinueTips = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinueTips == null) {
        break missingId;
      }

      id = R.id.tv_forever_tip;
      AppUIRegularTextView tvForeverTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForeverTip == null) {
        break missingId;
      }

      id = R.id.tv_other_plan;
      AppUIRegularTextView tvOtherPlan = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPlan == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppUILightTextView tvSubscribe = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      AppUILightTextView tvTermsOfUse = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tv_use_coupon;
      AppUIRegularTextView tvUseCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      id = R.id.tv_yearly_price;
      AppUIMediumTextView tvYearlyPrice = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_yearly_price_tips;
      AppUIMediumTextView tvYearlyPriceTips = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPriceTips == null) {
        break missingId;
      }

      // The last of the twenty-two lookups; if it succeeds, every field is known to be non-null.
      id = R.id.tv_yearly_price_tipsGp;
      AppUIMediumTextView tvYearlyPriceTipsGp = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPriceTipsGp == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes all child
      // checks and then throws ClassCastException.
      return new PageHomeYearlySubscribeDialogViewBinding((ConstraintLayout) rootView, clOriPrice,
          clOriPriceGp, ivBack, ivTitle, ivUseCoupon, llContinue, llCouponTips,
          llForeverPriceLoading, llIntroduceText, llSellingPoints, rlAgreement, rlContinue,
          tvContinueTips, tvForeverTip, tvOtherPlan, tvPrivacyPolicy, tvSubscribe, tvTermsOfUse,
          tvUseCoupon, tvYearlyPrice, tvYearlyPriceTips, tvYearlyPriceTipsGp);
    }
    // Reached only through a break; getResourceName yields the package:id/name form, for example
    // ending in id/tv_use_coupon when that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
