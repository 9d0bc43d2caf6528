/*
 * Binds the views of the activity_purchase layout to typed, non-null references. Either inflate
 * method builds the view tree, may add it to a parent, and hands the root to bind. bind looks up
 * each required child by id, casts it to its declared class, and passes every result to the
 * private constructor, which stores them in public final fields. If any lookup returns null, bind
 * stops at that id and throws an exception naming it, so a binding object never has a null field.
 * Callers then reach child views through the fields and the root through getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;
import com.weltetec.depthEditor.app.commonViews.ViewPagerSelectedPageIndicator;
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.JalneZoFlowDialogContainerView;
import com.weltetec.depthEditor.app.page.purchase.view.AutoPollRecyclerView;
import com.weltetec.depthEditor.app.page.purchase.view.InnerScrollView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIPlusJakartaBoldTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * Implements ViewBinding so that generic code holding any binding can call getRoot. Instances come
 * only from bind, because the constructor is private, and every field refers to a view found under
 * the same root passed to that call.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view given to bind, cast there to
   * ConstraintLayout, so the layout's top element must be a ConstraintLayout. Otherwise bind
   * throws ClassCastException, and it does so only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most field names are their ids with the underscores removed and camel case applied, so this
   * field holds the view with id b_tv_month_per_day. Like every field here it is non-null once
   * bind returns, because bind refuses to build the binding when any lookup fails.
   */
  @NonNull
  public final AppUIRegularTextView bTvMonthPerDay;

  /**
   * Typed as plain View, so bind does no cast for it and accepts a view of any class under
   * b_v_original_oblique_line. Code that needs a narrower type has to cast it itself and bears the
   * risk of that cast.
   */
  @NonNull
  public final View bVOriginalObliqueLine;

  /**
   * A text view class, not a Button. Its click handling is set on it as an ordinary View. The
   * declared class comes from the cast in bind and must match the class the layout uses for
   * btn_continue.
   */
  @NonNull
  public final AppUIRegularTextView btnContinue;

  @NonNull
  public final AppUIRegularTextView btnFloatBtn;

  /**
   * This container and the others like it are bound unconditionally. Each must exist in the layout
   * even when it is hidden. Visibility is never consulted, and a GONE or INVISIBLE view is still
   * found by id.
   */
  @NonNull
  public final ConstraintLayout cl2025NationalDay;

  @NonNull
  public final ConstraintLayout cl2025NewYearDay;

  @NonNull
  public final ConstraintLayout cl2026LabourDay;

  @NonNull
  public final ConstraintLayout cl2026SpringFestival;

  /**
   * A separate view from rootView. It is found by its own id, cl_all_container, among the root's
   * descendants, so holding this field does not give access to the root itself.
   */
  @NonNull
  public final ConstraintLayout clAllContainer;

  @NonNull
  public final ConstraintLayout clContainerA;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clCouponContainer;

  @NonNull
  public final ConstraintLayout clFloatPrice;

  @NonNull
  public final ConstraintLayout clForeverItem;

  @NonNull
  public final ConstraintLayout clMonthlyItem;

  @NonNull
  public final ConstraintLayout clPremiumFeatureDetail;

  @NonNull
  public final ConstraintLayout clPremiumFeatureDetailTop;

  /**
   * Fields ending in B, and the ones beginning with b, are bound together with their unsuffixed
   * counterparts. bind does not choose between two variants. Both must be present, and which one
   * is shown is left entirely to the code that uses the binding.
   */
  @NonNull
  public final ConstraintLayout clPricePanelB;

  @NonNull
  public final ConstraintLayout clPurchaseAbTest;

  @NonNull
  public final ConstraintLayout clTestVersionA;

  @NonNull
  public final ConstraintLayout clTestVersionB;

  @NonNull
  public final ConstraintLayout clYearlyItem;

  /**
   * Declared as the project class ViewPagerSelectedPageIndicator. The lookup casts to that class,
   * so the layout must declare it, or a subclass, for indicator_view_b, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ViewPagerSelectedPageIndicator indicatorViewB;

  @NonNull
  public final ImageView iv2025NationalDayUseCoupon;

  @NonNull
  public final ImageView iv2025NewYearDayUseCoupon;

  @NonNull
  public final ImageView iv2025NewyearDeco;

  @NonNull
  public final ImageView iv2026LabourDayDeco;

  @NonNull
  public final ImageView iv2026LabourDayUseCoupon;

  @NonNull
  public final ImageView iv2026SpringFestivalDeco;

  @NonNull
  public final ImageView iv2026SpringFestivalUseCoupon;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final ImageView ivHuaweiRecommend;

  @NonNull
  public final ImageView ivPremiumFeatureDetailBack;

  @NonNull
  public final ImageView ivRelensVip;

  @NonNull
  public final ImageView ivSelectIconForever;

  /**
   * ivTopBanner and ivTopBannerB are distinct ImageViews with their own ids, iv_top_banner and
   * iv_top_banner_b. Loading an image into one leaves the other unchanged.
   */
  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final ImageView ivTopBannerB;

  @NonNull
  public final ImageView ivUseCoupon;

  @NonNull
  public final ImageView ivVipDescLabel1;

  @NonNull
  public final ImageView ivVipDescLabel2;

  @NonNull
  public final ImageView ivVipDescLabel3;

  @NonNull
  public final ImageView ivWxIconBeforePleaseLoginFirst;

  @NonNull
  public final LinearLayout ll2025NationalDayCouponCountdownTips;

  @NonNull
  public final LinearLayout ll2025NewYearDayCouponCountdownTips;

  @NonNull
  public final LinearLayout ll2026LabourDayCouponCountdownTips;

  @NonNull
  public final LinearLayout ll2026SpringFestivalCouponCountdownTips;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llCouponCountdownTips;

  @NonNull
  public final LinearLayout llFeatureBanner;

  @NonNull
  public final LinearLayout llMoreFeatureBtn;

  @NonNull
  public final LinearLayout llPremiumFeatureDetail;

  /**
   * Cast to the project class CommonLoadingView. It is bound like any other child, and bind never
   * shows, hides or starts it.
   */
  @NonNull
  public final CommonLoadingView loadingView;

  /**
   * The one field whose name does not follow its id. The id is
   * purchase_restore_flow_dialog_container, so searching the layouts for the field name will not
   * find this view. Renaming either the id or the field means editing the lookup in bind.
   */
  @NonNull
  public final JalneZoFlowDialogContainerView jalneZoFlowDialogContainer;

  @NonNull
  public final RelativeLayout rlTabForever;

  @NonNull
  public final RelativeLayout rlTabMonthly;

  @NonNull
  public final RelativeLayout rlTabWithoutWatermark;

  @NonNull
  public final RelativeLayout rlTabYearly;

  /**
   * Cast to the project class AutoPollRecyclerView. bind only fetches the view and sets no adapter
   * or layout manager, so callers must configure it before it can show items.
   */
  @NonNull
  public final AutoPollRecyclerView rvFeature;

  /**
   * The id is literally scrollView, keeping the layout's camel case rather than the underscore
   * style of the other ids. The field is a NestedScrollView, which is not interchangeable with the
   * framework ScrollView, so the layout must use NestedScrollView or a subclass.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Cast to the project class InnerScrollView. It is a separate scroll container from scrollView,
   * with its own id, and bind ties no scrolling behaviour between the two.
   */
  @NonNull
  public final InnerScrollView scrollViewWxTip;

  /**
   * The countdown labels use custom text view classes, and they do not all share one. Most are
   * AppUIPlusJakartaBoldTextView, but one is AppUIMediumTextView. Changing a label's class in the
   * layout therefore means changing both its field type and its cast in bind.
   */
  @NonNull
  public final AppUIPlusJakartaBoldTextView tv2025NationalDayCountdown;

  @NonNull
  public final AppUIPlusJakartaBoldTextView tv2025NewYearDayCountdown;

  @NonNull
  public final AppUIMediumTextView tv2026LabourDayCountdown;

  @NonNull
  public final AppUIPlusJakartaBoldTextView tv2026SpringFestivalCountdown;

  @NonNull
  public final AppUILightTextView tvBottomBindWxTip;

  @NonNull
  public final AppUISemiBoldTextView tvCountdown;

  @NonNull
  public final AppUISemiBoldTextView tvFirstYearPrice;

  @NonNull
  public final AppUIRegularTextView tvForeverBottomTips;

  /**
   * The link-style text views are bound only. bind attaches no click listeners, spans or movement
   * method, so callers must add whatever makes them respond to taps.
   */
  @NonNull
  public final AppUILightTextView tvLinkPrivacyPolicy;

  @NonNull
  public final AppUILightTextView tvLinkRestorePurchase;

  @NonNull
  public final AppUILightTextView tvLinkTermsOfUse;

  @NonNull
  public final AppUILightTextView tvLinkVipAgreement;

  /**
   * Not the same view as bTvMonthPerDay, even though both share a class and a similar name. Their
   * ids differ, tv_month_per_day against b_tv_month_per_day, and text set on one does not appear
   * on the other.
   */
  @NonNull
  public final AppUIRegularTextView tvMonthPerDay;

  /**
   * tvOrigForeverPrice and tvOrigForeverPriceB are separate views. Any styling such as
   * strike-through has to be applied to each of them, because bind applies none.
   */
  @NonNull
  public final AppUIRegularTextView tvOrigForeverPrice;

  @NonNull
  public final AppUIRegularTextView tvOrigForeverPriceB;

  @NonNull
  public final AppUISemiBoldTextView tvOrigYearlyPrice;

  @NonNull
  public final AppUIRegularTextView tvOtherPlan;

  @NonNull
  public final AppUILightTextView tvPleaseLoginFirst;

  @NonNull
  public final AppUISemiBoldTextView tvPriceForever;

  @NonNull
  public final AppUISemiBoldTextView tvPriceForeverB;

  @NonNull
  public final AppUISemiBoldTextView tvPriceForeverName;

  @NonNull
  public final AppUISemiBoldTextView tvPriceForeverNameB;

  /**
   * Each plan has a price view and a name view, and most also have a B copy. All of them are
   * looked up and must exist, so removing one from the layout makes bind throw for that id.
   */
  @NonNull
  public final AppUISemiBoldTextView tvPriceMonthly;

  @NonNull
  public final AppUISemiBoldTextView tvPriceMonthlyB;

  @NonNull
  public final AppUISemiBoldTextView tvPriceMonthlyName;

  @NonNull
  public final AppUISemiBoldTextView tvPriceMonthlyNameB;

  @NonNull
  public final AppUISemiBoldTextView tvPriceWatermark;

  @NonNull
  public final AppUISemiBoldTextView tvPriceWatermarkName;

  /**
   * Bound like the other price views. Its class is AppUISemiBoldTextView, shared by many fields,
   * which is why the parameter order in the constructor matters so much.
   */
  @NonNull
  public final AppUISemiBoldTextView tvPriceYearlyB;

  @NonNull
  public final AppUISemiBoldTextView tvPriceYearlyName;

  @NonNull
  public final AppUISemiBoldTextView tvPriceYearlyNameB;

  @NonNull
  public final AppUIRegularTextView tvTipNationalDayCoupon;

  @NonNull
  public final AppUIRegularTextView tvTipOnlyWxPaySupported;

  @NonNull
  public final AppUIRegularTextView tvVipDescLabel2Text;

  @NonNull
  public final AppUIRegularTextView tvVipDescLabel3Text;

  @NonNull
  public final AppUIRegularTextView tvYearPerDay;

  @NonNull
  public final AppUIRegularTextView tvYearlyPerDayB;

  /**
   * Plain View with no cast, like bVOriginalObliqueLine and vOriginalObliqueLine. Any view class
   * under v_line_top satisfies bind.
   */
  @NonNull
  public final View vLineTop;

  /**
   * Separate from bVOriginalObliqueLine even though the names match apart from the prefix. Its id
   * is v_original_oblique_line.
   */
  @NonNull
  public final View vOriginalObliqueLine;

  /**
   * Despite the v prefix carried by the plain-View fields, this one is cast to ImageView. The
   * layout element for v_quit_page must therefore be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView vQuitPage;

  /**
   * An androidx.viewpager ViewPager. ViewPager2 is not a subclass of it and would fail the cast.
   * No adapter is set here, and bind does not connect it to indicatorViewB.
   */
  @NonNull
  public final ViewPager vpTestVersionB;

  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView bTvMonthPerDay, @NonNull View bVOriginalObliqueLine,
      @NonNull AppUIRegularTextView btnContinue, @NonNull AppUIRegularTextView btnFloatBtn,
      @NonNull ConstraintLayout cl2025NationalDay, @NonNull ConstraintLayout cl2025NewYearDay,
      @NonNull ConstraintLayout cl2026LabourDay, @NonNull ConstraintLayout cl2026SpringFestival,
      @NonNull ConstraintLayout clAllContainer, @NonNull ConstraintLayout clContainerA,
      @NonNull ConstraintLayout clCoupon, @NonNull ConstraintLayout clCouponContainer,
      @NonNull ConstraintLayout clFloatPrice, @NonNull ConstraintLayout clForeverItem,
      @NonNull ConstraintLayout clMonthlyItem, @NonNull ConstraintLayout clPremiumFeatureDetail,
      @NonNull ConstraintLayout clPremiumFeatureDetailTop,
      @NonNull ConstraintLayout clPricePanelB, @NonNull ConstraintLayout clPurchaseAbTest,
      @NonNull ConstraintLayout clTestVersionA, @NonNull ConstraintLayout clTestVersionB,
      @NonNull ConstraintLayout clYearlyItem,
      @NonNull ViewPagerSelectedPageIndicator indicatorViewB,
      @NonNull ImageView iv2025NationalDayUseCoupon,
      @NonNull ImageView iv2025NewYearDayUseCoupon, @NonNull ImageView iv2025NewyearDeco,
      @NonNull ImageView iv2026LabourDayDeco, @NonNull ImageView iv2026LabourDayUseCoupon,
      @NonNull ImageView iv2026SpringFestivalDeco,
      @NonNull ImageView iv2026SpringFestivalUseCoupon, @NonNull ImageView ivBtnBack,
      @NonNull ImageView ivHuaweiRecommend, @NonNull ImageView ivPremiumFeatureDetailBack,
      @NonNull ImageView ivRelensVip, @NonNull ImageView ivSelectIconForever,
      @NonNull ImageView ivTopBanner, @NonNull ImageView ivTopBannerB,
      @NonNull ImageView ivUseCoupon, @NonNull ImageView ivVipDescLabel1,
      @NonNull ImageView ivVipDescLabel2, @NonNull ImageView ivVipDescLabel3,
      @NonNull ImageView ivWxIconBeforePleaseLoginFirst,
      @NonNull LinearLayout ll2025NationalDayCouponCountdownTips,
      @NonNull LinearLayout ll2025NewYearDayCouponCountdownTips,
      @NonNull LinearLayout ll2026LabourDayCouponCountdownTips,
      @NonNull LinearLayout ll2026SpringFestivalCouponCountdownTips,
      @NonNull LinearLayout llBanner, @NonNull LinearLayout llCouponCountdownTips,
      @NonNull LinearLayout llFeatureBanner, @NonNull LinearLayout llMoreFeatureBtn,
      @NonNull LinearLayout llPremiumFeatureDetail, @NonNull CommonLoadingView loadingView,
      @NonNull JalneZoFlowDialogContainerView jalneZoFlowDialogContainer,
      @NonNull RelativeLayout rlTabForever, @NonNull RelativeLayout rlTabMonthly,
      @NonNull RelativeLayout rlTabWithoutWatermark, @NonNull RelativeLayout rlTabYearly,
      @NonNull AutoPollRecyclerView rvFeature, @NonNull NestedScrollView scrollView,
      @NonNull InnerScrollView scrollViewWxTip,
      @NonNull AppUIPlusJakartaBoldTextView tv2025NationalDayCountdown,
      @NonNull AppUIPlusJakartaBoldTextView tv2025NewYearDayCountdown,
      @NonNull AppUIMediumTextView tv2026LabourDayCountdown,
      @NonNull AppUIPlusJakartaBoldTextView tv2026SpringFestivalCountdown,
      @NonNull AppUILightTextView tvBottomBindWxTip,
      @NonNull AppUISemiBoldTextView tvCountdown, @NonNull AppUISemiBoldTextView tvFirstYearPrice,
      @NonNull AppUIRegularTextView tvForeverBottomTips,
      @NonNull AppUILightTextView tvLinkPrivacyPolicy,
      @NonNull AppUILightTextView tvLinkRestorePurchase,
      @NonNull AppUILightTextView tvLinkTermsOfUse, @NonNull AppUILightTextView tvLinkVipAgreement,
      @NonNull AppUIRegularTextView tvMonthPerDay, @NonNull AppUIRegularTextView tvOrigForeverPrice,
      @NonNull AppUIRegularTextView tvOrigForeverPriceB,
      @NonNull AppUISemiBoldTextView tvOrigYearlyPrice, @NonNull AppUIRegularTextView tvOtherPlan,
      @NonNull AppUILightTextView tvPleaseLoginFirst,
      @NonNull AppUISemiBoldTextView tvPriceForever,
      @NonNull AppUISemiBoldTextView tvPriceForeverB,
      @NonNull AppUISemiBoldTextView tvPriceForeverName,
      @NonNull AppUISemiBoldTextView tvPriceForeverNameB,
      @NonNull AppUISemiBoldTextView tvPriceMonthly,
      @NonNull AppUISemiBoldTextView tvPriceMonthlyB,
      @NonNull AppUISemiBoldTextView tvPriceMonthlyName,
      @NonNull AppUISemiBoldTextView tvPriceMonthlyNameB,
      @NonNull AppUISemiBoldTextView tvPriceWatermark,
      @NonNull AppUISemiBoldTextView tvPriceWatermarkName,
      @NonNull AppUISemiBoldTextView tvPriceYearlyB,
      @NonNull AppUISemiBoldTextView tvPriceYearlyName,
      @NonNull AppUISemiBoldTextView tvPriceYearlyNameB,
      @NonNull AppUIRegularTextView tvTipNationalDayCoupon,
      @NonNull AppUIRegularTextView tvTipOnlyWxPaySupported,
      @NonNull AppUIRegularTextView tvVipDescLabel2Text,
      @NonNull AppUIRegularTextView tvVipDescLabel3Text,
      @NonNull AppUIRegularTextView tvYearPerDay, @NonNull AppUIRegularTextView tvYearlyPerDayB,
      @NonNull View vLineTop, @NonNull View vOriginalObliqueLine,
      @NonNull ImageView vQuitPage, @NonNull ViewPager vpTestVersionB) {
    // Every field is final, so the compiler requires each to be assigned exactly once in this
    // constructor. Adding a field without an assignment here will not compile.
    this.rootView = rootView;
    this.bTvMonthPerDay = bTvMonthPerDay;
    this.bVOriginalObliqueLine = bVOriginalObliqueLine;
    this.btnContinue = btnContinue;
    this.btnFloatBtn = btnFloatBtn;
    this.cl2025NationalDay = cl2025NationalDay;
    this.cl2025NewYearDay = cl2025NewYearDay;
    this.cl2026LabourDay = cl2026LabourDay;
    this.cl2026SpringFestival = cl2026SpringFestival;
    this.clAllContainer = clAllContainer;
    this.clContainerA = clContainerA;
    this.clCoupon = clCoupon;
    this.clCouponContainer = clCouponContainer;
    this.clFloatPrice = clFloatPrice;
    this.clForeverItem = clForeverItem;
    this.clMonthlyItem = clMonthlyItem;
    this.clPremiumFeatureDetail = clPremiumFeatureDetail;
    this.clPremiumFeatureDetailTop = clPremiumFeatureDetailTop;
    this.clPricePanelB = clPricePanelB;
    this.clPurchaseAbTest = clPurchaseAbTest;
    this.clTestVersionA = clTestVersionA;
    this.clTestVersionB = clTestVersionB;
    this.clYearlyItem = clYearlyItem;
    this.indicatorViewB = indicatorViewB;
    this.iv2025NationalDayUseCoupon = iv2025NationalDayUseCoupon;
    this.iv2025NewYearDayUseCoupon = iv2025NewYearDayUseCoupon;
    this.iv2025NewyearDeco = iv2025NewyearDeco;
    this.iv2026LabourDayDeco = iv2026LabourDayDeco;
    this.iv2026LabourDayUseCoupon = iv2026LabourDayUseCoupon;
    this.iv2026SpringFestivalDeco = iv2026SpringFestivalDeco;
    this.iv2026SpringFestivalUseCoupon = iv2026SpringFestivalUseCoupon;
    this.ivBtnBack = ivBtnBack;
    this.ivHuaweiRecommend = ivHuaweiRecommend;
    this.ivPremiumFeatureDetailBack = ivPremiumFeatureDetailBack;
    this.ivRelensVip = ivRelensVip;
    this.ivSelectIconForever = ivSelectIconForever;
    this.ivTopBanner = ivTopBanner;
    this.ivTopBannerB = ivTopBannerB;
    this.ivUseCoupon = ivUseCoupon;
    this.ivVipDescLabel1 = ivVipDescLabel1;
    this.ivVipDescLabel2 = ivVipDescLabel2;
    this.ivVipDescLabel3 = ivVipDescLabel3;
    this.ivWxIconBeforePleaseLoginFirst = ivWxIconBeforePleaseLoginFirst;
    this.ll2025NationalDayCouponCountdownTips = ll2025NationalDayCouponCountdownTips;
    this.ll2025NewYearDayCouponCountdownTips = ll2025NewYearDayCouponCountdownTips;
    this.ll2026LabourDayCouponCountdownTips = ll2026LabourDayCouponCountdownTips;
    this.ll2026SpringFestivalCouponCountdownTips = ll2026SpringFestivalCouponCountdownTips;
    this.llBanner = llBanner;
    this.llCouponCountdownTips = llCouponCountdownTips;
    this.llFeatureBanner = llFeatureBanner;
    this.llMoreFeatureBtn = llMoreFeatureBtn;
    this.llPremiumFeatureDetail = llPremiumFeatureDetail;
    this.loadingView = loadingView;
    this.jalneZoFlowDialogContainer = jalneZoFlowDialogContainer;
    this.rlTabForever = rlTabForever;
    this.rlTabMonthly = rlTabMonthly;
    this.rlTabWithoutWatermark = rlTabWithoutWatermark;
    this.rlTabYearly = rlTabYearly;
    this.rvFeature = rvFeature;
    this.scrollView = scrollView;
    this.scrollViewWxTip = scrollViewWxTip;
    this.tv2025NationalDayCountdown = tv2025NationalDayCountdown;
    this.tv2025NewYearDayCountdown = tv2025NewYearDayCountdown;
    this.tv2026LabourDayCountdown = tv2026LabourDayCountdown;
    this.tv2026SpringFestivalCountdown = tv2026SpringFestivalCountdown;
    this.tvBottomBindWxTip = tvBottomBindWxTip;
    this.tvCountdown = tvCountdown;
    this.tvFirstYearPrice = tvFirstYearPrice;
    this.tvForeverBottomTips = tvForeverBottomTips;
    this.tvLinkPrivacyPolicy = tvLinkPrivacyPolicy;
    this.tvLinkRestorePurchase = tvLinkRestorePurchase;
    this.tvLinkTermsOfUse = tvLinkTermsOfUse;
    this.tvLinkVipAgreement = tvLinkVipAgreement;
    this.tvMonthPerDay = tvMonthPerDay;
    this.tvOrigForeverPrice = tvOrigForeverPrice;
    this.tvOrigForeverPriceB = tvOrigForeverPriceB;
    this.tvOrigYearlyPrice = tvOrigYearlyPrice;
    this.tvOtherPlan = tvOtherPlan;
    this.tvPleaseLoginFirst = tvPleaseLoginFirst;
    this.tvPriceForever = tvPriceForever;
    this.tvPriceForeverB = tvPriceForeverB;
    this.tvPriceForeverName = tvPriceForeverName;
    this.tvPriceForeverNameB = tvPriceForeverNameB;
    this.tvPriceMonthly = tvPriceMonthly;
    this.tvPriceMonthlyB = tvPriceMonthlyB;
    this.tvPriceMonthlyName = tvPriceMonthlyName;
    this.tvPriceMonthlyNameB = tvPriceMonthlyNameB;
    this.tvPriceWatermark = tvPriceWatermark;
    this.tvPriceWatermarkName = tvPriceWatermarkName;
    this.tvPriceYearlyB = tvPriceYearlyB;
    this.tvPriceYearlyName = tvPriceYearlyName;
    this.tvPriceYearlyNameB = tvPriceYearlyNameB;
    this.tvTipNationalDayCoupon = tvTipNationalDayCoupon;
    this.tvTipOnlyWxPaySupported = tvTipOnlyWxPaySupported;
    this.tvVipDescLabel2Text = tvVipDescLabel2Text;
    this.tvVipDescLabel3Text = tvVipDescLabel3Text;
    this.tvYearPerDay = tvYearPerDay;
    this.tvYearlyPerDayB = tvYearlyPerDayB;
    this.vLineTop = vLineTop;
    this.vOriginalObliqueLine = vOriginalObliqueLine;
    this.vQuitPage = vQuitPage;
    this.vpTestVersionB = vpTestVersionB;
  }

  /**
   * Covariant override. ViewBinding declares getRoot as returning View, and this narrows it to
   * ConstraintLayout, so callers get the concrete type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call, because the field is final and is set only in the
    // constructor.
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has no parent from which
   * to build LayoutParams for the root's layout_ attributes. The tree is attached nowhere until
   * the caller adds it.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form, so inflation and binding follow one code path.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly. Passing a parent with attachToParent false still lets the inflater
   * build LayoutParams from the root's layout_ attributes.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted. With true, the inflater would
    // return parent instead of the inflated root, and bind would then receive the parent.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    // Attaching happens before bind runs. If bind throws for a missing view, the inflated root has
    // already been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validates the new tree. A layout that lacks any required id makes this call throw instead of
    // returning a binding.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one produced by inflate, provided it is this
   * layout's ConstraintLayout root. Lookups go through ViewBindings.findChildViewById, which
   * searches inside the root's children and returns null when rootView is not a ViewGroup. For
   * example, binding a lone TextView makes the first lookup, b_tv_month_per_day, return null, so
   * that is the id reported.
   */
  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A labeled block, not a loop. break missingId jumps to the first statement after the block
    // and skips the return, so reaching the code below means some lookup failed. The String
    // declared later with the same name does not clash, because Java keeps labels and variable
    // names in separate namespaces.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed. The
      // lookups run in this fixed order, and that order decides which id is reported when several
      // are absent.
      id = R.id.b_tv_month_per_day;
      // A null result from the lookup is treated as a missing view. A view that exists under this
      // id but has a different type is not caught here: the cast throws ClassCastException.
      AppUIRegularTextView bTvMonthPerDay = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (bTvMonthPerDay == null) {
        break missingId;
      }

      id = R.id.b_v_original_oblique_line;
      // No cast, because the field is a plain View. Only the presence of a view under this id is
      // checked.
      View bVOriginalObliqueLine = ViewBindings.findChildViewById(rootView, id);
      if (bVOriginalObliqueLine == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppUIRegularTextView btnContinue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_float_btn;
      AppUIRegularTextView btnFloatBtn = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFloatBtn == null) {
        break missingId;
      }

      id = R.id.cl_2025_national_day;
      // Containers go through the same check. A hidden container is still found, because lookup by
      // id ignores visibility.
      ConstraintLayout cl2025NationalDay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cl2025NationalDay == null) {
        break missingId;
      }

      id = R.id.cl_2025_new_year_day;
      ConstraintLayout cl2025NewYearDay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cl2025NewYearDay == null) {
        break missingId;
      }

      id = R.id.cl_2026_labour_day;
      ConstraintLayout cl2026LabourDay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cl2026LabourDay == null) {
        break missingId;
      }

      id = R.id.cl_2026_spring_festival;
      ConstraintLayout cl2026SpringFestival = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cl2026SpringFestival == null) {
        break missingId;
      }

      id = R.id.cl_all_container;
      // Searched for among the root's descendants. If the layout's root element itself carried
      // this id, this lookup would not return it, because the search starts at the root's
      // children.
      ConstraintLayout clAllContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAllContainer == null) {
        break missingId;
      }

      id = R.id.cl_container_a;
      ConstraintLayout clContainerA = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainerA == null) {
        break missingId;
      }

      id = R.id.cl_coupon;
      ConstraintLayout clCoupon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCoupon == null) {
        break missingId;
      }

      id = R.id.cl_coupon_container;
      ConstraintLayout clCouponContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCouponContainer == null) {
        break missingId;
      }

      id = R.id.cl_float_price;
      ConstraintLayout clFloatPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFloatPrice == null) {
        break missingId;
      }

      id = R.id.cl_forever_item;
      ConstraintLayout clForeverItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clForeverItem == null) {
        break missingId;
      }

      id = R.id.cl_monthly_item;
      ConstraintLayout clMonthlyItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMonthlyItem == null) {
        break missingId;
      }

      id = R.id.cl_premium_feature_detail;
      ConstraintLayout clPremiumFeatureDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPremiumFeatureDetail == null) {
        break missingId;
      }

      id = R.id.cl_premium_feature_detail_top;
      ConstraintLayout clPremiumFeatureDetailTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPremiumFeatureDetailTop == null) {
        break missingId;
      }

      id = R.id.cl_price_panel_b;
      ConstraintLayout clPricePanelB = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPricePanelB == null) {
        break missingId;
      }

      id = R.id.cl_purchase_ab_test;
      ConstraintLayout clPurchaseAbTest = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseAbTest == null) {
        break missingId;
      }

      id = R.id.cl_test_version_a;
      ConstraintLayout clTestVersionA = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTestVersionA == null) {
        break missingId;
      }

      id = R.id.cl_test_version_b;
      ConstraintLayout clTestVersionB = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTestVersionB == null) {
        break missingId;
      }

      id = R.id.cl_yearly_item;
      ConstraintLayout clYearlyItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clYearlyItem == null) {
        break missingId;
      }

      id = R.id.indicator_view_b;
      // The cast is to a project class. A view of another class under this id throws
      // ClassCastException here rather than being reported as missing.
      ViewPagerSelectedPageIndicator indicatorViewB = (ViewPagerSelectedPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicatorViewB == null) {
        break missingId;
      }

      id = R.id.iv_2025_national_day_use_coupon;
      ImageView iv2025NationalDayUseCoupon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2025NationalDayUseCoupon == null) {
        break missingId;
      }

      id = R.id.iv_2025_new_year_day_use_coupon;
      ImageView iv2025NewYearDayUseCoupon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2025NewYearDayUseCoupon == null) {
        break missingId;
      }

      id = R.id.iv_2025_newyear_deco;
      ImageView iv2025NewyearDeco = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2025NewyearDeco == null) {
        break missingId;
      }

      id = R.id.iv_2026_labour_day_deco;
      ImageView iv2026LabourDayDeco = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2026LabourDayDeco == null) {
        break missingId;
      }

      id = R.id.iv_2026_labour_day_use_coupon;
      ImageView iv2026LabourDayUseCoupon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2026LabourDayUseCoupon == null) {
        break missingId;
      }

      id = R.id.iv_2026_spring_festival_deco;
      ImageView iv2026SpringFestivalDeco = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2026SpringFestivalDeco == null) {
        break missingId;
      }

      id = R.id.iv_2026_spring_festival_use_coupon;
      ImageView iv2026SpringFestivalUseCoupon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2026SpringFestivalUseCoupon == null) {
        break missingId;
      }

      id = R.id.iv_btn_back;
      ImageView ivBtnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_huawei_recommend;
      ImageView ivHuaweiRecommend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHuaweiRecommend == null) {
        break missingId;
      }

      id = R.id.iv_premium_feature_detail_back;
      ImageView ivPremiumFeatureDetailBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumFeatureDetailBack == null) {
        break missingId;
      }

      id = R.id.iv_relens_vip;
      ImageView ivRelensVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRelensVip == null) {
        break missingId;
      }

      id = R.id.iv_select_icon_forever;
      ImageView ivSelectIconForever = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIconForever == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ImageView ivTopBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.iv_top_banner_b;
      ImageView ivTopBannerB = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopBannerB == null) {
        break missingId;
      }

      id = R.id.iv_use_coupon;
      ImageView ivUseCoupon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUseCoupon == null) {
        break missingId;
      }

      id = R.id.iv_vip_desc_label_1;
      ImageView ivVipDescLabel1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipDescLabel1 == null) {
        break missingId;
      }

      id = R.id.iv_vip_desc_label_2;
      ImageView ivVipDescLabel2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipDescLabel2 == null) {
        break missingId;
      }

      id = R.id.iv_vip_desc_label_3;
      ImageView ivVipDescLabel3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipDescLabel3 == null) {
        break missingId;
      }

      id = R.id.iv_wx_icon_before_please_login_first;
      ImageView ivWxIconBeforePleaseLoginFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWxIconBeforePleaseLoginFirst == null) {
        break missingId;
      }

      id = R.id.ll_2025_national_day_coupon_countdown_tips;
      LinearLayout ll2025NationalDayCouponCountdownTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll2025NationalDayCouponCountdownTips == null) {
        break missingId;
      }

      id = R.id.ll_2025_new_year_day_coupon_countdown_tips;
      LinearLayout ll2025NewYearDayCouponCountdownTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll2025NewYearDayCouponCountdownTips == null) {
        break missingId;
      }

      id = R.id.ll_2026_labour_day_coupon_countdown_tips;
      LinearLayout ll2026LabourDayCouponCountdownTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll2026LabourDayCouponCountdownTips == null) {
        break missingId;
      }

      id = R.id.ll_2026_spring_festival_coupon_countdown_tips;
      LinearLayout ll2026SpringFestivalCouponCountdownTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll2026SpringFestivalCouponCountdownTips == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.ll_coupon_countdown_tips;
      LinearLayout llCouponCountdownTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCouponCountdownTips == null) {
        break missingId;
      }

      id = R.id.ll_feature_banner;
      LinearLayout llFeatureBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFeatureBanner == null) {
        break missingId;
      }

      id = R.id.ll_more_feature_btn;
      LinearLayout llMoreFeatureBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMoreFeatureBtn == null) {
        break missingId;
      }

      id = R.id.ll_premium_feature_detail;
      LinearLayout llPremiumFeatureDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPremiumFeatureDetail == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The same cast rule applies: only a CommonLoadingView, or a subclass, under loading_view
      // passes.
      CommonLoadingView loadingView = (CommonLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The id name does not match the field name, so keep this line and the layout's id in step
      // when renaming either.
      id = R.id.purchase_restore_flow_dialog_container;
      // Same rule for the project class JalneZoFlowDialogContainerView. A plain container
      // under this id fails the cast.
      JalneZoFlowDialogContainerView jalneZoFlowDialogContainer = (JalneZoFlowDialogContainerView) ViewBindings.findChildViewById(rootView, id);
      if (jalneZoFlowDialogContainer == null) {
        break missingId;
      }

      id = R.id.rl_tab_forever;
      RelativeLayout rlTabForever = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTabForever == null) {
        break missingId;
      }

      id = R.id.rl_tab_monthly;
      RelativeLayout rlTabMonthly = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTabMonthly == null) {
        break missingId;
      }

      id = R.id.rl_tab_without_watermark;
      RelativeLayout rlTabWithoutWatermark = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTabWithoutWatermark == null) {
        break missingId;
      }

      id = R.id.rl_tab_yearly;
      RelativeLayout rlTabYearly = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTabYearly == null) {
        break missingId;
      }

      id = R.id.rv_feature;
      // Cast to AutoPollRecyclerView, so a view of any other class under rv_feature fails the cast
      // rather than the null check.
      AutoPollRecyclerView rvFeature = (AutoPollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFeature == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Uses the camel-case id scrollView. The layout must declare a NestedScrollView, or a
      // subclass, for this cast to succeed.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollView_wx_tip;
      InnerScrollView scrollViewWxTip = (InnerScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewWxTip == null) {
        break missingId;
      }

      id = R.id.tv_2025_national_day_countdown;
      AppUIPlusJakartaBoldTextView tv2025NationalDayCountdown = (AppUIPlusJakartaBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2025NationalDayCountdown == null) {
        break missingId;
      }

      id = R.id.tv_2025_new_year_day_countdown;
      AppUIPlusJakartaBoldTextView tv2025NewYearDayCountdown = (AppUIPlusJakartaBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2025NewYearDayCountdown == null) {
        break missingId;
      }

      id = R.id.tv_2026_labour_day_countdown;
      // Unlike its neighbours, this countdown label is cast to AppUIMediumTextView, and the layout
      // element must use that class.
      AppUIMediumTextView tv2026LabourDayCountdown = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2026LabourDayCountdown == null) {
        break missingId;
      }

      id = R.id.tv_2026_spring_festival_countdown;
      AppUIPlusJakartaBoldTextView tv2026SpringFestivalCountdown = (AppUIPlusJakartaBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2026SpringFestivalCountdown == null) {
        break missingId;
      }

      id = R.id.tv_bottom_bind_wx_tip;
      AppUILightTextView tvBottomBindWxTip = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBindWxTip == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppUISemiBoldTextView tvCountdown = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_first_year_price;
      AppUISemiBoldTextView tvFirstYearPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstYearPrice == null) {
        break missingId;
      }

      id = R.id.tv_forever_bottom_tips;
      AppUIRegularTextView tvForeverBottomTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForeverBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_link_privacy_policy;
      AppUILightTextView tvLinkPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_link_restore_purchase;
      AppUILightTextView tvLinkRestorePurchase = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tv_link_terms_of_use;
      AppUILightTextView tvLinkTermsOfUse = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tv_link_vip_agreement;
      AppUILightTextView tvLinkVipAgreement = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkVipAgreement == null) {
        break missingId;
      }

      id = R.id.tv_month_per_day;
      AppUIRegularTextView tvMonthPerDay = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPerDay == null) {
        break missingId;
      }

      id = R.id.tv_orig_forever_price;
      AppUIRegularTextView tvOrigForeverPrice = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrigForeverPrice == null) {
        break missingId;
      }

      id = R.id.tv_orig_forever_price_b;
      AppUIRegularTextView tvOrigForeverPriceB = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrigForeverPriceB == null) {
        break missingId;
      }

      id = R.id.tv_orig_yearly_price;
      AppUISemiBoldTextView tvOrigYearlyPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrigYearlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_other_plan;
      AppUIRegularTextView tvOtherPlan = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPlan == null) {
        break missingId;
      }

      id = R.id.tv_please_login_first;
      AppUILightTextView tvPleaseLoginFirst = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseLoginFirst == null) {
        break missingId;
      }

      id = R.id.tv_price_forever;
      AppUISemiBoldTextView tvPriceForever = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceForever == null) {
        break missingId;
      }

      id = R.id.tv_price_forever_b;
      AppUISemiBoldTextView tvPriceForeverB = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceForeverB == null) {
        break missingId;
      }

      id = R.id.tv_price_forever_name;
      AppUISemiBoldTextView tvPriceForeverName = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceForeverName == null) {
        break missingId;
      }

      id = R.id.tv_price_forever_name_b;
      AppUISemiBoldTextView tvPriceForeverNameB = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceForeverNameB == null) {
        break missingId;
      }

      id = R.id.tv_price_monthly;
      AppUISemiBoldTextView tvPriceMonthly = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonthly == null) {
        break missingId;
      }

      id = R.id.tv_price_monthly_b;
      AppUISemiBoldTextView tvPriceMonthlyB = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonthlyB == null) {
        break missingId;
      }

      id = R.id.tv_price_monthly_name;
      AppUISemiBoldTextView tvPriceMonthlyName = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonthlyName == null) {
        break missingId;
      }

      id = R.id.tv_price_monthly_name_b;
      AppUISemiBoldTextView tvPriceMonthlyNameB = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonthlyNameB == null) {
        break missingId;
      }

      id = R.id.tv_price_watermark;
      AppUISemiBoldTextView tvPriceWatermark = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWatermark == null) {
        break missingId;
      }

      id = R.id.tv_price_watermark_name;
      AppUISemiBoldTextView tvPriceWatermarkName = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWatermarkName == null) {
        break missingId;
      }

      id = R.id.tv_price_yearly_b;
      AppUISemiBoldTextView tvPriceYearlyB = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYearlyB == null) {
        break missingId;
      }

      id = R.id.tv_price_yearly_name;
      AppUISemiBoldTextView tvPriceYearlyName = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYearlyName == null) {
        break missingId;
      }

      id = R.id.tv_price_yearly_name_b;
      AppUISemiBoldTextView tvPriceYearlyNameB = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYearlyNameB == null) {
        break missingId;
      }

      id = R.id.tv_tip_national_day_coupon;
      AppUIRegularTextView tvTipNationalDayCoupon = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipNationalDayCoupon == null) {
        break missingId;
      }

      id = R.id.tv_tip_only_wx_pay_supported;
      AppUIRegularTextView tvTipOnlyWxPaySupported = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipOnlyWxPaySupported == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc_label_2_text;
      AppUIRegularTextView tvVipDescLabel2Text = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipDescLabel2Text == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc_label_3_text;
      AppUIRegularTextView tvVipDescLabel3Text = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipDescLabel3Text == null) {
        break missingId;
      }

      id = R.id.tv_year_per_day;
      AppUIRegularTextView tvYearPerDay = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearPerDay == null) {
        break missingId;
      }

      id = R.id.tv_yearly_per_day_b;
      AppUIRegularTextView tvYearlyPerDayB = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPerDayB == null) {
        break missingId;
      }

      id = R.id.v_line_top;
      // Plain View, as for the other line views, so any view class satisfies this lookup.
      View vLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      id = R.id.v_original_oblique_line;
      View vOriginalObliqueLine = ViewBindings.findChildViewById(rootView, id);
      if (vOriginalObliqueLine == null) {
        break missingId;
      }

      id = R.id.v_quit_page;
      // Cast to ImageView, so the element for v_quit_page must be an ImageView even though its
      // field name begins with v.
      ImageView vQuitPage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vQuitPage == null) {
        break missingId;
      }

      id = R.id.vp_test_version_b;
      // The last lookup. Only after it succeeds can control reach the return below.
      ViewPager vpTestVersionB = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpTestVersionB == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast happens here, after all
      // lookups, so a root that contains every id but is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view exception. The arguments must stay in the
      // constructor's parameter order.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, bTvMonthPerDay,
          bVOriginalObliqueLine, btnContinue, btnFloatBtn, cl2025NationalDay, cl2025NewYearDay,
          cl2026LabourDay, cl2026SpringFestival, clAllContainer, clContainerA, clCoupon,
          clCouponContainer, clFloatPrice, clForeverItem, clMonthlyItem, clPremiumFeatureDetail,
          clPremiumFeatureDetailTop, clPricePanelB, clPurchaseAbTest, clTestVersionA,
          clTestVersionB, clYearlyItem, indicatorViewB, iv2025NationalDayUseCoupon,
          iv2025NewYearDayUseCoupon, iv2025NewyearDeco, iv2026LabourDayDeco,
          iv2026LabourDayUseCoupon, iv2026SpringFestivalDeco, iv2026SpringFestivalUseCoupon,
          ivBtnBack, ivHuaweiRecommend, ivPremiumFeatureDetailBack, ivRelensVip,
          ivSelectIconForever, ivTopBanner, ivTopBannerB, ivUseCoupon, ivVipDescLabel1,
          ivVipDescLabel2, ivVipDescLabel3, ivWxIconBeforePleaseLoginFirst,
          ll2025NationalDayCouponCountdownTips, ll2025NewYearDayCouponCountdownTips,
          ll2026LabourDayCouponCountdownTips, ll2026SpringFestivalCouponCountdownTips, llBanner,
          llCouponCountdownTips, llFeatureBanner, llMoreFeatureBtn, llPremiumFeatureDetail,
          loadingView, jalneZoFlowDialogContainer, rlTabForever, rlTabMonthly,
          rlTabWithoutWatermark, rlTabYearly, rvFeature, scrollView, scrollViewWxTip,
          tv2025NationalDayCountdown, tv2025NewYearDayCountdown, tv2026LabourDayCountdown,
          tv2026SpringFestivalCountdown, tvBottomBindWxTip, tvCountdown, tvFirstYearPrice,
          tvForeverBottomTips, tvLinkPrivacyPolicy, tvLinkRestorePurchase, tvLinkTermsOfUse,
          tvLinkVipAgreement, tvMonthPerDay, tvOrigForeverPrice, tvOrigForeverPriceB,
          tvOrigYearlyPrice, tvOtherPlan, tvPleaseLoginFirst, tvPriceForever, tvPriceForeverB,
          tvPriceForeverName, tvPriceForeverNameB, tvPriceMonthly, tvPriceMonthlyB,
          tvPriceMonthlyName, tvPriceMonthlyNameB, tvPriceWatermark, tvPriceWatermarkName,
          tvPriceYearlyB, tvPriceYearlyName, tvPriceYearlyNameB, tvTipNationalDayCoupon,
          tvTipOnlyWxPaySupported, tvVipDescLabel2Text, tvVipDescLabel3Text, tvYearPerDay,
          tvYearlyPerDayB, vLineTop, vOriginalObliqueLine, vQuitPage, vpTestVersionB);
    }
    // Runs only after a break, with id holding the failed id. getResourceName resolves it through
    // the resources of rootView's context and gives the full name, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw is explicit, and nothing was dereferenced. For example, if tv_countdown is the
    // first absent id, the message is "Missing required view with ID: " followed by that id's full
    // resource name, ending in id/tv_countdown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
