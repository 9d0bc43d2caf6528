/*
 * Decides whether a holiday promotion popup appears on a page, fills and wires its views, and
 * animates it away. dispatchState gates the popup on coupon state, page type, the new-user guide
 * and a per-day pop limit that is kept in the controller and in preferences. It then either
 * removes the view and stops the timer, or inflates and refreshes it. bindView sets listeners,
 * prices, variant artwork, the close action and tracking, and may start a one-second timer.
 * slideDialog moves the container through TranslationAnimatorUpdateListener and hides the
 * controller after sliding out.
 */
package com.weltetec.depthEditor.app.page.home.chrismasPromotion

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import app.base.PageNavigator
import app.base.PageEventSubscriber
import app.clicks.ClickDispatcher2
import app.clicks.ClickDispatcher as ClicksClickDispatcher
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageFinishRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.NewHomeLoadRunnable
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasPromo
import com.weltetec.depthEditor.databinding.PageHomeChrismasPromotionDialogBinding
import app.context.DateUtils2
import app.fensatec.ClickDispatcher as FensaTecClickDispatcher
import app.ixvatec.ClickDispatcher as IxvaTecClickDispatcher
import app.branonia.ClickDispatcher as BranoniaClickDispatcher
import app.config.coupon.CouponManager
import purchase.VipManager
import tracking.HolidayPopupTracker
import tallator.SwitchClickListener
import app.viewholder.PageViewHolder
import java.io.File
import java.util.Date
import java.util.Timer

class ChristmasPromotionDialog<T : PageEventSubscriber> :
    PageViewHolder<PageHomeChrismasPromotionDialogBinding, ChristmasPromotionController<T>>(PageHomeChrismasPromotionDialogBinding::class.java) {
    /**
     * Created in bindView only when the promotion ends today. dispatchState cancels and clears it
     * when the popup should not show, so a later bind can start a fresh one.
     */
    var updateTimer: Timer? = null

    companion object {
        @JvmField
        val promotionUpdateEvent = Event(5).apply {
            putExtraInfo("PROMOTION_UPDATE_ADAPTER_KEY", "PROMOTION_UPDATE_ADAPTER_KEY")
        }
    }

    override fun bindView(event: Event, parent: ViewGroup) {
        val timer = updateTimer
        // The null check keeps a repeated bindView from scheduling a second task; the task first
        // runs at once and then every 1000 ms.
        if (timer == null && ChristmasPromo.isEndingToday()) {
            updateTimer = Timer("updateTimeTimer")
            updateTimer?.schedule(UpdateTimeTask(this), 0, 1000)
        }
        val cachedBinding = menuItemCache

        // With no cached binding, only the timer setup above happens.
        if (cachedBinding != null) {
            if (!ChristmasPromo.isPromoHidden()){
                // Runs on every bind while the promotion is not hidden.
                CouponManager.instance.addCoupon(9)
            }

            updateTimeLeft()

            cachedBinding.tvBack.setOnClickListener(BranoniaClickDispatcher(this, 8))
            cachedBinding.tvPrivacyPolicy.setOnClickListener(ClicksClickDispatcher(this, 17))
            cachedBinding.tvTermsOfUse.setOnClickListener(FensaTecClickDispatcher(this, 14))
            cachedBinding.clPurchase.setOnClickListener(IxvaTecClickDispatcher(this, 21))
            cachedBinding.tvRestore.setOnClickListener(ClickDispatcher2(this, 14))
            cachedBinding.ivChristmasCouponBg.setOnClickListener(SwitchClickListener(this, 22))
            cachedBinding.tvCouponOff.text = String.format("立减%s", "￥230")
            cachedBinding.root.setOnClickListener(PromotionClickListener(4))
            cachedBinding.root.post(SelneTroTaskRunnable(this, 18))
            // OR-ing keeps the existing paint flags and only adds underlining.
            cachedBinding.tvTermsOfUse.paint.flags = cachedBinding.tvTermsOfUse.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            cachedBinding.tvPrivacyPolicy.paint.flags = cachedBinding.tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            cachedBinding.tvRestore.paint.flags = cachedBinding.tvRestore.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            cachedBinding.tvPriceWithoutCoupon.text = "368"
            // The resource string is used as a format pattern with the discounted price filled in.
            cachedBinding.tvPriceWithCoupon.text = App.instance.getString(R.string.promotion_price_with_coupon).format("￥138")
            val fileDir = App.instance.filesDir.path
            // The counter picks the artwork variant. Files load from the app files directory only
            // when the variant's assets are cached; otherwise, and for any other counter value,
            // the layout's own artwork stays.
            when (ChristmasPromo.counter) {
                ChristmasPromo.variantOne -> {
                    if (ChristmasPromo.areMainAssetsCached()) {
                        Glide.with(cachedBinding.ivLeftLine).load(File(CameraUtils.concatThree(fileDir, File.separator, ChristmasPromo.textLeftEnPath))).into(cachedBinding.ivLeftLine)
                        Glide.with(cachedBinding.ivRightLine).load(File(CameraUtils.concatThree(fileDir, File.separator, ChristmasPromo.textRightEnPath))).into(cachedBinding.ivRightLine)
                        Glide.with(cachedBinding.siBg).load(File(CameraUtils.concatThree(fileDir, File.separator, ChristmasPromo.popBgCnPathOne))).into(cachedBinding.siBg)
                        cachedBinding.tvCouponCongratulation.setTextColor(Color.parseColor("#A52B24"))
                    }
                }

                ChristmasPromo.variantTwo -> {
                    if (ChristmasPromo.areBannerAssetsCached()) {
                        Glide.with(cachedBinding.siBg)
                                .load(File(CameraUtils.concatThree(fileDir, File.separator, ChristmasPromo.popBgCnPathTwo)))
                                .into(cachedBinding.siBg)

                    }
                }
            }
            // This lets openPurchase close the popup by sliding it out for users who already have
            // the benefit or VIP status.
            state?.onCloseAction = {
                slideDialog(true)
            }

            // Home pages report 1, edit pages 2 and camera pages 3; other contexts report nothing.
            // The home check comes first.
            state?.pageContext?.let {
                val isNewHome = it is BaseNewHomePageContext
                val tracker = HolidayPopupTracker.instance
                if (isNewHome) {
                    tracker.trackHolidayPopupSpring(1)
                } else if (it is CameraPageContext) {
                    tracker.trackHolidayPopupSpring(3)
                } else if (it is BaseEditPageContext) {
                    tracker.trackHolidayPopupSpring(2)
                }
            }
        }
    }

    override fun refreshView(event: Event, parent: ViewGroup) {
        // Only on home pages with a showing overlay is the root raised above its siblings;
        // elsewhere the z-order is left alone.
        menuItemCache?.let { cachedBinding ->
            (state as? ChristmasPromotionController<*>)?.let { controller ->
                val pageContext = controller.pageContext
                if (pageContext is BaseNewHomePageContext) {
                    if (pageContext.overlayState.isShowing) {
                        cachedBinding.root.bringToFront()
                    }
                }
            }
        }
    }

    override fun dispatchState(event: Event, parent: ViewGroup) {
        // Without a controller, neither the gating nor the show/hide step runs.
        val controller = state as? ChristmasPromotionController<*> ?: return
        menuItemCache.let {
            // Gating runs only when no view exists yet, the event type is 1 or 2, and shouldShow
            // is still false. Each return@let leaves only the enclosing let, so the show/hide step
            // below still runs with shouldShow as it stands.
            if (it == null && (event.type == 2 || event.type == 1) && !controller.isShown()) {
                val coupon = ChristmasPromo.getPromoCoupon()
                // An unexpired promotion coupon, or a hidden promotion, stops the popup.
                if ((coupon != null && !DateUtils2.isExpired(coupon.validTime)) || ChristmasPromo.isPromoHidden()) {
                    return@let
                }

                val couponManager = CouponManager.instance
                // The state is refreshed before it is read; only states 14 and 0 continue.
                couponManager.updateState()
                val couponState = couponManager.state
                if (couponState != 14 && couponState != 0) {
                    return@let
                }
                val pageContext = controller.pageContext
                // On any other page type this block never sets shouldShow.
                if (pageContext !is NewHomePageContext) {
                    return@let
                }
                // Read once and cached. A flagged new user sees nothing until the home guide is
                // finished.
                if (controller.newUserFlag == null) {
                    controller.newUserFlag = SpHelper.spStore.getBoolean("SP_KEY_2024_NEW_YEAR_PROMOTION_IS_NEW_USER", false)
                }
                if (controller.newUserFlag == true && !pageContext.isGuideFinished()) {
                    return@let
                }
                // The yyyy-MM-dd string is compared as text with the stored last pop date and the
                // holiday date texts.
                val currentDate = DateUtils2.formatDate("yyyy-MM-dd", Date())
                val popTimes = controller.let { contr ->
                    if (contr.popTimes == null) {
                        contr.popTimes = SpHelper.spStore.getInt("SP_KEY_2024_CHRISTMAS_HOME_DIALOG_POP_TIMES", 0)
                    }
                    contr.popTimes!!
                }
                // Shown at most three times, once per day, and again on either holiday date.
                if (popTimes < 3) {
                    controller.let { contr ->
                        if (contr.lastPopDate == null) {
                            // With nothing stored, the fallback is a fixed past date, so the first
                            // check counts as a new day.
                            contr.lastPopDate = SpHelper.spStore.getString("SP_KEY_2024_CHRISTMAS_HOME_DIALOG_LAST_POP_DATE", "1949-10-01")
                        }
                        if (currentDate != contr.lastPopDate) {
                            contr.shouldShow = true
                            // This leaves only the inner let, so the holiday check below still
                            // runs; it can only set shouldShow to true again.
                            return@let
                        }
                    }
                }
                // On either holiday date the popup may appear even after three pops, but still at
                // most once that day.
                if (currentDate == ChristmasPromo.eveDateText || currentDate == ChristmasPromo.christmasDateText) {
                    controller.let { contr ->
                        if (contr.lastPopDate == null) {
                            contr.lastPopDate = SpHelper.spStore.getString("SP_KEY_2024_CHRISTMAS_HOME_DIALOG_LAST_POP_DATE", "1949-10-01")
                        }
                        if (currentDate != contr.lastPopDate) {
                            contr.shouldShow = true
                        }
                    }
                }
                // Today's date and the incremented count are stored in the controller and
                // persisted together. For example, with 2 pops stored and a new day, the popup
                // shows and the count becomes 3; after that, only the holiday dates open it.
                if (controller.shouldShow) {
                    controller.lastPopDate = currentDate
                    controller.let { contr ->
                        if (contr.popTimes == null) {
                            contr.popTimes = SpHelper.spStore.getInt("SP_KEY_2024_CHRISTMAS_HOME_DIALOG_POP_TIMES", 0)
                        }
                        contr.popTimes = contr.popTimes!! + 1
                        SpHelper.putValue(controller.popTimes, "SP_KEY_2024_CHRISTMAS_HOME_DIALOG_POP_TIMES")
                        SpHelper.putValue(currentDate, "SP_KEY_2024_CHRISTMAS_HOME_DIALOG_LAST_POP_DATE")
                    }
                }
            }
        }
        // When hidden, the timer stops and the view is removed and uncached, so the next show
        // inflates a new view.
        if (controller.shouldShow.not()) {
            updateTimer?.cancel()
            updateTimer = null
            menuItemCache?.let { binding ->
                parent.removeView(binding.root)
                menuItemCache = null
            }
        } else {
            // Benefit or VIP users get the slide-out instead of inflation. slideDialog only acts
            // on an existing binding, so with none nothing is animated.
            if (NewUserBenefitManager.isCameraBenefitActive() || VipManager.Holder.instance.isVip("vip")) {
                slideDialog(true)
                return
            }
            // refreshView runs right after inflation so the new view is raised above a showing
            // overlay on home pages.
            inflateView(event, parent)
            refreshView(event, parent)
            if (event.type == 2 || event.type == 1) {
                updateTimeLeft()
            }
        }
    }

    fun onDialogClick(view: View) {
        // The clicked view is matched by identity against the cached binding; clicks arriving with
        // no binding or controller are ignored.
        menuItemCache?.let { cachedBinding ->
            (state as? ChristmasPromotionController<*>)?.let { contr ->
                when (view) {
                    cachedBinding.tvBack -> {
                        // The back view refreshes the page's own promotion holder before sliding
                        // the popup out; other page types only slide out.
                        val pageContext = contr.pageContext
                        when (pageContext) {
                            is NewHomePageContext -> {
                                pageContext.christmasPromotionController2.refreshState()
                            }

                            is EditPageContext -> {
                                pageContext.layerManager.christmasPromotion2.refreshState()
                            }

                            is CameraPageContext -> {
                                pageContext.shootModeController.christmasPromotionHolder.refreshState()
                            }
                        }
                        slideDialog(true)
                    }

                    cachedBinding.tvPrivacyPolicy -> {
                        val pageContext = contr.pageContext
                        // A web page opens only if none is already present. Privacy uses the page
                        // context's manager with 1, while terms use the global navigator with 0.
                        if (!pageContext.pageManager.hasPage(WebDetailPageContext::class.java)) {
                            WebDetailPageContext(pageContext.pageManager, 1).showThisPage()
                        }
                    }

                    cachedBinding.tvTermsOfUse -> {
                        val appContext = PageNavigator.Holder.instance
                        if (!appContext.hasPage(WebDetailPageContext::class.java)) {
                            WebDetailPageContext(appContext, 0).showThisPage()
                        }
                    }

                    cachedBinding.clPurchase -> {
                        contr.openPurchase()
                    }

                    cachedBinding.tvRestore -> {
                        // Restore starts a page-specific runnable on that page's handler; pages
                        // other than home and edit do nothing.
                        val pageContext = contr.pageContext
                        when (pageContext) {
                            is NewHomePageContext -> {
                                pageContext.vipPopupController.alignHandler.start(NewHomeLoadRunnable(pageContext))
                            }
                            is EditPageContext -> {
                                pageContext.layerManager.bannerPromotion.alignHandler.start(EditPageFinishRunnable(pageContext))
                            }
                        }
                    }

                    cachedBinding.ivChristmasCouponBg -> {
                        // The coupon background takes the same purchase path as the purchase area.
                        contr.openPurchase()
                    }
                }
            }
        }

    }

    /**
     * With [show] true the dialog slides down out of view and is hidden afterwards;
     * with false it slides up into view.
     */
    fun slideDialog(show: Boolean) {
        menuItemCache?.let { cachedBinding ->
            val startY = if (show) 0f else cachedBinding.clContainer.height.toFloat()
            val endY = if (show) cachedBinding.clContainer.height.toFloat() else 0f
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                addUpdateListener(
                    TranslationAnimatorUpdateListener(
                        startY,
                        endY,
                        cachedBinding
                    )
                )
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // Only the sliding-out direction hides the controller once the animation
                        // ends.
                        if (show)
                            (state as? ChristmasPromotionController<*>)?.hide()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }
    }

    fun updateTimeLeft() {
        // The text is set only when both the binding and the state exist; bindView and
        // dispatchState call this.
        menuItemCache?.let { cachedBinding ->
            state?.let {
                cachedBinding.tvTimeLeft.text = ChristmasPromo.getCountdownText()
            }
        }
    }
}
