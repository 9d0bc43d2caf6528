/*
 * Home screen activity that, on each received event, brings a set of overlay views in line with
 * the controllers held in pageContext. It attaches or detaches the QQ-group banner, the
 * membership-expiry dialog, the white-balance questionnaire and a countdown icon by inflating
 * bindings into the root view or removing them. It then passes the event and the root view to
 * every promotion presenter. Each holder first receives its controller, and its binding field
 * doubles as the record of whether its view is attached, so repeated events never inflate twice.
 * The countdown timers started here are cancelled and nulled both when their view goes away and in
 * onDestroy.
 */
package com.weltetec.depthEditor.app.page.home

import android.view.LayoutInflater
import android.view.View
import app.ads.SplashLauncher
import app.ads.ViewActionListener
import app.ixvatec.ClickDispatcher
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ActionClickListener
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionDialog
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionView
import com.weltetec.depthEditor.app.page.home.holiday.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.home.holiday.NationalDayPromotionHolder
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionIcon
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.NewYearCouponDialog
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.PromotionIconLayer
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.SpringFestivalCouponDialog
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.SpringFestivalIconPresenter
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionDialogPresenter
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionIconPresenter
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.databinding.PageHome2024NationalDaySpecialIconBinding
import com.weltetec.depthEditor.databinding.PageHomeCameraBalanceQuestionnaireViewBinding
import com.weltetec.depthEditor.databinding.PageHomeExpireMembershipDialogViewBinding
import com.weltetec.depthEditor.databinding.PageHomeJoinQqGroupViewBinding
import app.config.coupon.CouponManager
import app.page.vipexpire.ExpireMembershipHolder
import app.task4.MediaExporter
import app.promo.coupon.HotUpdateCouponConfig
import app.clicks.ClickDispatcher2
import app.home.CountdownTask
import app.home.NationalDayCountdown
import app.entitlement.GoodsInfoManager
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import home.ui.JoinQqGroupHolder
import app.blur.settings.ClickRouter
import app.blur.settings.PageClickRouter
import app.dispatch5.DispatchRunnable2
import app.touch.OverlayTouchListener
import app.context.ScreenUtil
import app.context.DateUtils2
import whitebalance.WhiteBalanceHolder
import java.util.Calendar
import java.util.Date
import java.util.Timer

class NewHomeActivity : BaseNewHomeActivity() {

    companion object {
        const val DEFAULT_MODE: Int = 0
    }

    override fun initClickListeners() {
        super.initClickListeners()
        binding.ivQqImport.setOnClickListener(ClickDispatcher(this, 20))
    }

    /**
     * Cancelled timers are also set to null, because the icon code below only creates a new Timer
     * when the field is null, and a cancelled Timer cannot be scheduled again.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateTimeController.timer?.cancel()
        updateTimeController.timer = null
        holidayPromoPresenter.updateTimer?.cancel()
        holidayPromoPresenter.updateTimer = null
        val exporter = MediaExporter.INSTANCE
        // This only hands a DispatchRunnable2 to MediaExporter's executor, so onDestroy does not
        // wait for that work.
        exporter.executor.execute(DispatchRunnable2(exporter, 19))
    }

    /**
     * Runs on every event, so each block below has to be repeatable: it inflates only when its
     * binding is null and removes a view only when its binding is set.
     */
    override fun onReceiveEvent(event: Event?) {
        super.onReceiveEvent(event)
        // Stops here when there is no page binding, because every block below adds views to
        // binding.root or removes them from it.
        if (this.binding == null) {
            return
        }

        // The event is force-unwrapped after the base class has already handled it, so a null
        // event throws here.
        val type = event!!.type
        // For event types 1 and 2, four promotion controllers refresh their own state before any
        // presenter below reads it.
        if (type == 1 || type == 2) {
            pageContext.promotionGate.refreshEligibility()
            pageContext.christmasPromotionController2.refreshState()
            pageContext.springFestivalPromotionDialog.refreshPromotionShown()
            pageContext.holidayPromotionDialog.refreshShown()
        }

        // The controller is assigned again on every event. If it is null, the banner is neither
        // added nor removed.
        qqGroupBannerHolder.contextHolder = pageContext.bannerController
        val contentView = binding.root
        if (qqGroupBannerHolder.contextHolder != null) {
            if (qqGroupBannerHolder.contextHolder!!.pending) {
                if (qqGroupBannerHolder.binding == null) {
                    // Inflating with attachToParent set to true adds the banner to the root view
                    // at once. The stored binding then marks it as shown.
                    qqGroupBannerHolder.binding =
                        PageHomeJoinQqGroupViewBinding.inflate(
                            LayoutInflater.from(contentView.context),
                            contentView,
                            true
                        )

                    // 12dp is converted to pixels so the radius keeps the same size on screens of
                    // different density.
                    val cornerRadius = ScreenUtil.dpToPx(12f)
                    qqGroupBannerHolder.binding!!.ivBanner.setRadius(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        0,
                        0,
                        0,
                        0
                    )

                    qqGroupBannerHolder.binding!!.rlJoinQqGroup.setOnClickListener(
                        ClickRouter(qqGroupBannerHolder, 11)
                    )
                    qqGroupBannerHolder.binding!!.tvCancel.setOnClickListener(
                        PageClickRouter(qqGroupBannerHolder, 15)
                    )
                }
            } else {
                // The banner is removed when the controller is no longer pending. Clearing the
                // binding lets a later pending state inflate it again.
                if (qqGroupBannerHolder.binding != null) {
                    contentView.removeView(qqGroupBannerHolder.binding!!.getRoot())
                    qqGroupBannerHolder.binding = null
                }
            }
        }

        // The container gets its controller before updateSections reads the event.
        binding.jalneZoFlowDialogContainer.setState(pageContext.vipPopupController)
        binding.jalneZoFlowDialogContainer.updateSections(event)

        // Uses the same attach-or-detach pattern as the QQ banner: inflate once while the
        // presenter is active, and remove the view when it is not.
        expireMembershipHolder.presenter = pageContext.expiringMembershipController
        val contentView4 = binding.getRoot()
        if (expireMembershipHolder.presenter != null) {
            if (expireMembershipHolder.presenter!!.active) {
                if (expireMembershipHolder.binding == null) {
                    val expireBinding =
                        PageHomeExpireMembershipDialogViewBinding.inflate(
                            LayoutInflater.from(contentView4.context),
                            contentView4,
                            true
                        )
                    expireMembershipHolder.binding = expireBinding

                    val presenter = expireMembershipHolder.presenter
                    if (expireBinding != null && presenter != null) {
                        val expireTimeText =
                            contentView4.context.getString(R.string.singleton_purchase_expire_timeText)
                        val payManager = PayRecordManager.PayRecordManagerHolder.INSTANCE
                        // Expiry date shown as year.month.day
                        val expireCalendar = Calendar.getInstance()
                        // Calendar months start at zero, hence the +1. Parts are not zero-padded,
                        // so month index 2 and day 5 print as "3.5".
                        expireCalendar.setTimeInMillis(payManager.getExpireTime("vip"))
                        expireBinding.tvExpireTime.setText(
                            String.format(
                                expireTimeText,
                                "" + expireCalendar.get(Calendar.YEAR) + "." +
                                        (expireCalendar.get(Calendar.MONTH) + 1) + "." +
                                        expireCalendar.get(Calendar.DAY_OF_MONTH)
                            )
                        )

                        // The original-price text is always the same fixed value. The config flag
                        // only controls whether it is visible.
                        expireBinding.tvPayOriPrice.setText("￥368")
                        expireBinding.tvPayOriPrice.setVisibility(
                            if (ConfigManager2.getInstance().isPurchaseOriginalPriceShown()) View.VISIBLE else View.GONE
                        )

                        // More than 35 days until expiry selects the relens_forever_year total,
                        // otherwise relens_forever_a. For example, 36 days gives year and exactly
                        // 35 gives a. Both lookups are force-unwrapped, so a missing entry throws.
                        expireBinding.tvPayRealPrice.setText(
                            if ((DateUtils2.daysUntilDate(
                                    Date(
                                        payManager.getExpireTime("vip")
                                    )
                                )
                                        > 35)
                            ) GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(
                                "relens_forever_year"
                            )!! else GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(
                                "relens_forever_a"
                            )!!
                        )

                        // Shown only when the promotion label is enabled and expiry is at most 7
                        // days away. For example, 7 days shows the row and 8 hides it.
                        expireBinding.llCountDown.setVisibility(
                            if (ConfigManager2.getInstance()
                                    .isPurchasePromotionLabelShown() && DateUtils2.daysUntilDate(
                                    Date(
                                        payManager.getExpireTime("vip")
                                    )
                                ) <= 7
                            ) View.VISIBLE else View.GONE
                        )

                        expireBinding.ivCancel.setOnClickListener(
                            app.fensatec.ClickDispatcher(presenter, 15)
                        )
                        expireBinding.clPayContinue.setOnClickListener(
                            ClickDispatcher(presenter, 23)
                        )
                    }
                }
                // This runs on every event while the presenter is active, not only right after
                // inflation, so the countdown text follows each event.
                val currentBinding = expireMembershipHolder.binding
                val presenter = expireMembershipHolder.presenter
                if (currentBinding != null && presenter != null) {
                    // An empty countdownText falls back to the second string, which takes no
                    // format argument.
                    if (presenter.countdownText.length > 0) {
                        currentBinding.tvCountdown.setText(
                            String.format(
                                App.instance
                                    .getString(R.string.singleton_purchase_expire_dialog_timeText),
                                presenter.countdownText
                            )
                        )
                    } else {
                        currentBinding.tvCountdown.setText(
                            App.instance
                                .getString(R.string.singleton_purchase_expire2_dialog_timeText)
                        )
                    }
                }
            } else {
                // The binding is cleared even when it is already null, so an inactive presenter
                // always leaves no stored binding.
                if (expireMembershipHolder.binding != null) {
                    contentView4.removeView(expireMembershipHolder.binding!!.getRoot())
                }
                expireMembershipHolder.binding = null
            }
        }

        // Unlike the other holders, state is read here without a null check.
        cameraBalanceHolder.state = pageContext.whiteBalanceQuestionnaireController
        val contentView5 = binding.getRoot()
        if (!cameraBalanceHolder.state.enabled) {
            if (cameraBalanceHolder.binding != null) {
                contentView5.removeView(cameraBalanceHolder.binding!!.getRoot())
                cameraBalanceHolder.binding = null
            }
        } else {
            if (cameraBalanceHolder.binding == null) {
                val questionnaireBinding =
                    PageHomeCameraBalanceQuestionnaireViewBinding.inflate(
                        LayoutInflater.from(contentView5.context),
                        contentView5,
                        true
                    )
                cameraBalanceHolder.binding = questionnaireBinding

                if (questionnaireBinding != null) {
                    // The star count is scaled into Lottie's 0 to 1 progress range. For example, 3
                    // stars gives 0.6 and 5 stars gives 1.0.
                    questionnaireBinding.lottieAnimView2.setProgress(cameraBalanceHolder.state.starCount * 0.2f)
                    questionnaireBinding.tvConnectUs.setOnClickListener(
                        ActionClickListener(cameraBalanceHolder, 7)
                    )
                    questionnaireBinding.tvSubmit.setOnClickListener(
                        ClickRouter(cameraBalanceHolder, 9)
                    )
                    questionnaireBinding.lottieAnimView2.setOnTouchListener(
                        OverlayTouchListener(cameraBalanceHolder, 6)
                    )
                }
            }
        }

        updateTimeController.couponState = pageContext.christmasPopupController
        val contentView6 = binding.getRoot()
        // A labelled block, so return@nationalDayIcon leaves only the icon logic and the promotion
        // presenters below still run.
        run nationalDayIcon@{
            if (updateTimeController.couponState != null) {
                // Event type 4 drops the current timer first. If the icon still qualifies, a new
                // timer is started further down.
                if (event.type == 4) {
                    updateTimeController.timer?.cancel()
                    updateTimeController.timer = null
                }
                val couponState = updateTimeController.couponState!!

                // The icon also requires that coupons are not hidden and that the VIP status is
                // none of: never purchased, recently expired or long expired.
                if (!HotUpdateCouponConfig.instance.isHidden()
                    && !VipChecker.isVipNeverPurchased() && !VipChecker.isVipRecentlyExpired()
                    && !VipChecker.isVipExpiredLong()
                ) {
                    val couponManager = CouponManager.instance
                    val couponStateCode = couponManager.state
                    // The icon is shown only in coupon state 13 while the festival popup is not showing
                    if ((couponStateCode == 0 && !couponManager.hasSpecialCoupon || couponStateCode == 13)
                        && couponStateCode == 13
                        && !couponState.pageContext.festivalPopupController.ws
                    ) {
                        // Only one timer runs at a time. It runs CountdownTask at once and then
                        // every 1000 ms.
                        if (updateTimeController.timer == null) {
                            val timer = Timer("updateTimeTimer")
                            updateTimeController.timer = timer
                            timer.schedule(
                                CountdownTask(updateTimeController),
                                0L,
                                1000L
                            )
                        }
                        // When the icon is already attached, this only makes sure the timer is
                        // running. It never inflates a second icon.
                        if (updateTimeController.binding != null) {
                            return@nationalDayIcon
                        }
                        val iconBinding =
                            PageHome2024NationalDaySpecialIconBinding.inflate(
                                LayoutInflater.from(contentView6.context), contentView6, true
                            )
                        updateTimeController.binding = iconBinding
                        if (iconBinding != null) {
                            iconBinding.clContainer.setOnClickListener(
                                ClickDispatcher2(updateTimeController, 17)
                            )
                        }
                        // The countdown text is built straight after inflation rather than being
                        // left to the timer.
                        updateTimeController.buildNationalCountdownText()
                        return@nationalDayIcon
                    }
                }
                // Reached whenever any condition above fails: the timer is stopped and the icon is
                // removed and forgotten.
                updateTimeController.timer?.cancel()
                updateTimeController.timer = null
                contentView6.removeView(updateTimeController.binding?.getRoot())
                updateTimeController.binding = null
            }
        }

        // For each promotion, setState comes before dispatchState, so the dispatch sees the
        // controller just read from pageContext.
        val christmasRoster = pageContext.christmasPromotionController
        christmasPromoPresenter.setState(christmasRoster)
        christmasPromoPresenter.dispatchState(event, binding.root)

        val newYearRoster = pageContext.newYearPromotionState
        newYearPromoPresenter.setState(newYearRoster)
        newYearPromoPresenter.dispatchState(event, binding.root)

        val christmasCamera = pageContext.christmasPromotionController2
        christmasPromoBannerPresenter.setState(christmasCamera)
        christmasPromoBannerPresenter.dispatchState(event, binding.root)

        val newYearModelRoster = pageContext.promotionGate
        newYearPromoBannerPresenter.setState(newYearModelRoster)
        newYearPromoBannerPresenter.dispatchState(event, binding.root)

        val springFestivalReferral =
            pageContext.springFestivalPromotionDialog
        // For paired presenters, both states are set before either one dispatches.
        springFestivalPromoPresenter.setState(springFestivalReferral)
        val springFestivalRoster = pageContext.springFestivalPromotionController
        springFestivalPromoBannerPresenter.setState(springFestivalRoster)
        springFestivalPromoPresenter.dispatchState(event, binding.root)
        springFestivalPromoBannerPresenter.dispatchState(event, binding.root)

        val holidayGiftReferral = pageContext.holidayPromotionDialog
        holidayPromoPresenter.setState(holidayGiftReferral)
        val holidayFreeGiftRoster =
            pageContext.holidayPromotionController
        holidayPromoBannerPresenter.setState(holidayFreeGiftRoster)
        holidayPromoPresenter.dispatchState(event, binding.root)
        holidayPromoBannerPresenter.dispatchState(event, binding.root)

        val newYearCouponRoster = pageContext.newYearCouponDialog
        newYearCoupon2025PromoPresenter.setState(newYearCouponRoster)
        val newYearCouponFreeGiftReferral =
            pageContext.newYearCouponController
        newYearCoupon2025PromoBannerPresenter.setState(newYearCouponFreeGiftReferral)
        newYearCoupon2025PromoPresenter.dispatchState(event, binding.root)
        newYearCoupon2025PromoBannerPresenter.dispatchState(event, binding.root)

        val springCouponRoster = pageContext.springCouponDialog
        springFestivalCoupon2026PromoPresenter.setState(springCouponRoster)
        val springCouponReferral = pageContext.springCouponController
        springFestivalCoupon2026PromoBannerPresenter.setState(springCouponReferral)
        springFestivalCoupon2026PromoPresenter.dispatchState(event, binding.root)
        springFestivalCoupon2026PromoBannerPresenter.dispatchState(event, binding.root)

        // Raises the VIP popup container above the overlays that this method may have just
        // inflated into the same root.
        if (pageContext.vipPopupController.hasPendingChanges()) {
            binding.jalneZoFlowDialogContainer.bringToFront()
        }
    }

    override fun showAdBanner() {
        super.showAdBanner()
        // The old ad view is cleared first, so calling this again does not stack banners.
        binding.rlAdBanner.removeAllViews()
        SplashLauncher.show(
            this,
            object : ViewActionListener {
                override fun onAction(view: View?) {
                    // A null view adds nothing and leaves the container empty.
                    if (view != null) {
                        binding.rlAdBanner.addView(view)
                    }
                }

                override fun onClose() {
                    binding.rlAdBanner.removeAllViews()
                }
            })
    }

    /**
     * These holders live as long as the activity. Their binding fields record which overlays are
     * currently attached to the root view.
     */
    val updateTimeController: NationalDayCountdown = NationalDayCountdown()
    val qqGroupBannerHolder: JoinQqGroupHolder = JoinQqGroupHolder()
    val expireMembershipHolder: ExpireMembershipHolder =
        ExpireMembershipHolder()
    val cameraBalanceHolder: WhiteBalanceHolder = WhiteBalanceHolder()

    /**
     * One presenter per promotion, each typed to this activity. onReceiveEvent gives each one its
     * controller from pageContext.
     */
    val christmasPromoPresenter: ChristmasPromotionDialog<NewHomeActivity> =
        ChristmasPromotionDialog<NewHomeActivity>()
    val newYearPromoPresenter: NewYearPromotionDialog<NewHomeActivity> =
        NewYearPromotionDialog<NewHomeActivity>()
    val christmasPromoBannerPresenter: ChristmasPromotionView<NewHomeActivity> =
        ChristmasPromotionView<NewHomeActivity>()
    val newYearPromoBannerPresenter: NewYearPromotionIcon<NewHomeActivity> =
        NewYearPromotionIcon<NewHomeActivity>()
    val springFestivalPromoBannerPresenter: PromotionDialogPresenter<NewHomeActivity> =
        PromotionDialogPresenter<NewHomeActivity>()
    val springFestivalPromoPresenter: PromotionIconPresenter<NewHomeActivity> =
        PromotionIconPresenter<NewHomeActivity>()
    val holidayPromoBannerPresenter: NationalDayPromotionDialog<NewHomeActivity> =
        NationalDayPromotionDialog<NewHomeActivity>()
    val holidayPromoPresenter: NationalDayPromotionHolder<NewHomeActivity> =
        NationalDayPromotionHolder<NewHomeActivity>()
    val newYearCoupon2025PromoPresenter: NewYearCouponDialog<NewHomeActivity> =
        NewYearCouponDialog<NewHomeActivity>()
    val newYearCoupon2025PromoBannerPresenter: PromotionIconLayer<NewHomeActivity> =
        PromotionIconLayer<NewHomeActivity>()
    val springFestivalCoupon2026PromoPresenter: SpringFestivalCouponDialog<NewHomeActivity> =
        SpringFestivalCouponDialog<NewHomeActivity>()
    val springFestivalCoupon2026PromoBannerPresenter: SpringFestivalIconPresenter<NewHomeActivity> =
        SpringFestivalIconPresenter<NewHomeActivity>()
}
