/*
 * A full-screen holiday promotion dialog, driven by a PromotionDialogState that holds its
 * shouldPop flag and cached preference values. On event types 1 and 2, dispatchState decides
 * whether to pop from several inputs: coupon expiry, coupon state, config, page type,
 * new-user/guide status, and a pop count and date persisted in SharedPreferences. It records each
 * pop it grants. When shouldPop is false it tears the view down and cancels the countdown timer.
 * Otherwise it hides the dialog for members, or inflates and refreshes it. bindView fills texts,
 * background, listeners and tracking, and starts a one-second countdown timer only on the coupon's
 * last day. onClick and animateDialog handle taps and the 200 ms slide, whose end can hide the
 * state.
 */
package com.weltetec.depthEditor.app.page.home.newYearPromotion

import tracking.HolidayPopupTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.base.PageEventSubscriber
import app.base.PageNavigator
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.PromotionSlideListener
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageFinishRunnable
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.NewHomeLoadRunnable
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionView
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromotionConfig
import com.weltetec.depthEditor.databinding.PageHomeNewyearPromotionDialogBinding
import app.config.coupon.CouponManager
import app.branonia.ClickDispatcher
import app.entitlement.PayRecordManager
import app.fensatec.ClickDispatcher as ClickForwarder
import app.edit.frame.TaskRunner
import app.makeup.ClickHandler
import app.clicks.ClickDispatcher as ClickRelay
import app.blur.settings.PageClickRouter
import app.context.DateUtils2
import app.viewholder.PageViewHolder
import java.io.File
import java.util.Date
import java.util.Timer

/**
 * 限时优惠 全屏弹窗（新年版）
 * */
class NewYearPromotionDialog<T : PageEventSubscriber> : PageViewHolder<PageHomeNewyearPromotionDialogBinding, PromotionDialogState<T>>(PageHomeNewyearPromotionDialogBinding::class.java) {
    /**
     * Created in bindView only while null and the coupon is in its last day; cancelled and nulled
     * in dispatchState once shouldPop is false, so a later bind can start a fresh one.
     */
    private var updateTimer: Timer? = null

    /**
     * Silences the warning for the unchecked cast of this to
     * NewYearPromotionDialog<PageEventSubscriber> below, which the task's constructor requires
     * because T is erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bindView(event: Event, parent: ViewGroup) {
        // The null check keeps repeated binds from stacking timers; the first tick fires
        // immediately, then every 1000 ms.
        if (updateTimer == null && NewYearPromotionConfig.instance.isCouponInLastDay()) {
            updateTimer = Timer("updateTimeTimer").apply {
                schedule(DialogTimeUpdateTask(this@NewYearPromotionDialog as NewYearPromotionDialog<PageEventSubscriber>), 0L, 1000)
            }
        }

        // Everything after the timer step needs the cached binding, so without one bindView stops
        // here.
        val viewBinding = menuItemCache ?: return
        val config = NewYearPromotionConfig.instance
        // dispatchState only sets shouldPop under this same shouldShowPopup() false condition, and
        // each bind meeting it adds coupon 10.
        if (!config.shouldShowPopup()) {
            // 领取优惠券
            CouponManager.instance.addCoupon(10)
        }

        // Fills the countdown at bind time; timer ticks, when a timer runs, arrive later through
        // the main thread.
        refreshTimeLeft()

        // onClick below tells these views apart by the clicked view itself; tvBack and
        // ivNewYearCouponBg share one listener class and code, and tvPrivacyPolicy and tvRestore
        // share code 17 with different classes.
        viewBinding.tvBack.setOnClickListener(PageClickRouter(this, 16))
        viewBinding.tvPrivacyPolicy.setOnClickListener(ClickHandler(this, 17))
        viewBinding.tvTermsOfUse.setOnClickListener(ClickDispatcher(this, 11))
        viewBinding.clPurchase.setOnClickListener(ClickRelay(this, 19))
        viewBinding.tvRestore.setOnClickListener(ClickForwarder(this, 17))
        viewBinding.ivNewYearCouponBg.setOnClickListener(PageClickRouter(this, 16))
        // Giving root any click listener makes it clickable, so taps on the backdrop are consumed
        // here instead of reaching views underneath.
        viewBinding.root.setOnClickListener(EmptyClickListener())

        // View.post runs the task on the UI thread after this bind returns.
        viewBinding.root.post(TaskRunner(this, 13))

        // OR-ing the flag adds underlining while keeping whatever paint flags the views already
        // have.
        viewBinding.tvTermsOfUse.paint.flags = viewBinding.tvTermsOfUse.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        viewBinding.tvPrivacyPolicy.paint.flags = viewBinding.tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        viewBinding.tvRestore.paint.flags = viewBinding.tvRestore.paint.flags or Paint.UNDERLINE_TEXT_FLAG

        // bindView requires a state; unlike the other methods, which return early, a null state
        // throws here after the listeners are already attached.
        val activeDialogState = state!!
        // PromotionDialogState.openPurchase calls this when the user is already a member, so
        // purchase taps then slide the dialog out and hide it.
        activeDialogState.onDismiss = { animateDialog(true) }

        // Price texts are fixed literals here, not read from NewYearPromotionConfig.
        viewBinding.tvCouponOff.text = String.format("立减%s", "\uFFE5230")

        viewBinding.tvPriceWithoutCoupon.text = "368"

        // A format resource fetched by raw id; String.format puts the discounted price text into
        // it.
        val priceWithCouponFormat = App.instance.getString(2131888485)
        viewBinding.tvPriceWithCoupon.text = String.format(priceWithCouponFormat, "\uFFE5138")

        // 背景图
        val filesRootPath = App.instance.filesDir.path
        // A downloaded background replaces the layout's default in only two cases: displayCount
        // equals FLAG_ONE and needsBgOneDownload holds, or displayCount is 0 and
        // needsBgThreeDownload holds.
        val displayCount = NewYearPromotionConfig.displayCount
        if (displayCount == NewYearPromotionConfig.FLAG_ONE) {
            if (NewYearPromotionConfig.needsBgOneDownload()) {
                val imgFile = File(filesRootPath + File.separator + NewYearPromotionConfig.bgOneImagePath)
                Glide.with(viewBinding.siBg).load(imgFile).into(viewBinding.siBg)
            }
        } else if (displayCount == 0 && NewYearPromotionConfig.needsBgThreeDownload()) {
            val imgFile = File(filesRootPath + File.separator + NewYearPromotionConfig.bgThreeImagePath)
            Glide.with(viewBinding.siBg).load(imgFile).into(viewBinding.siBg)
        }

        // Logs one tracking call per bind, keyed by page type: home 1, edit 2, camera 3; other
        // contexts are not tracked.
        when (activeDialogState.pageContext) {
            is BaseNewHomePageContext -> {
                HolidayPopupTracker.instance.trackHolidayPopupNewYear(1)
            }
            is CameraPageContext -> {
                HolidayPopupTracker.instance.trackHolidayPopupNewYear(3)
            }
            is BaseEditPageContext -> {
                HolidayPopupTracker.instance.trackHolidayPopupNewYear(2)
            }
        }
    }

    /**
     * Runs after inflateView in dispatchState and needs both the binding and the state.
     */
    override fun refreshView(event: Event, parent: ViewGroup) {
        val viewBinding = menuItemCache ?: return
        val dialogState = state ?: return
        // Only on the home page, and only while its overlay or popup is showing, is the
        // dialog raised so it stays above them.
        if (dialogState.pageContext is BaseNewHomePageContext) {
            if (dialogState.pageContext.overlayState.isShowing) {
                viewBinding.root.bringToFront()
            }
        }
    }

    /**
     * The pop decision runs only while nothing is inflated and shouldPop is still false. Once
     * granted, later events skip it, so a pop is counted once. The teardown or show step after the
     * decision runs on every event.
     */
    override fun dispatchState(event: Event, parent: ViewGroup) {
        val dialogState = state ?: return
        // Event types other than 1 and 2 never start the decision; they only show or tear down
        // based on the current shouldPop.
        if (menuItemCache == null && (event.type == 2 || event.type == 1) && !dialogState.shouldPop) {
            val config = NewYearPromotionConfig.instance

            // 针对优惠券过期时，不进行弹窗
            val promotionCoupon = NewYearPromotionConfig.findPromotionCoupon()
            // A missing coupon counts as not expired, so the checks go on.
            if (promotionCoupon == null || !DateUtils2.isExpired(promotionCoupon.validTime)) {
                // 更新优惠券状态
                val couponManager = CouponManager.instance
                couponManager.updateState()
                val couponState = couponManager.state
                // This first check only logs; the check after the second updateState is what
                // actually blocks the pop.
                if (couponState != 15 && couponState != 0) {
                    Log.d("devuser", "canPopCoupon: 有优惠券，无法弹出")
                }

                if (!config.shouldShowPopup()) {
                    couponManager.updateState()
                    val latestCouponState = couponManager.state
                    if (latestCouponState == 15 || latestCouponState == 0) {
                        // 处理圣诞
                        val basePageContext = dialogState.pageContext
                        // Only the new home page, and only before the Christmas view has shown,
                        // can set shouldPop here; camera and edit contexts never do in this
                        // method.
                        if (basePageContext is NewHomePageContext && !ChristmasPromotionView.hasShown) {
                            // 处理元旦相关的弹窗显示策略
                            val dateStr: String = DateUtils2.formatDate("yyyy-MM-dd", Date())
                            // 新旧用户
                            if (dialogState.isNewUser == null) {
                                // Read once and cached in the state; a missing key yields false,
                                // treating the user as existing so no finished guide is required.
                                dialogState.isNewUser = SpHelper.preferences.getBoolean("SP_KEY_2024_NEW_YEAR_PROMOTION_IS_NEW_USER", false)
                            }
                            // New users must finish the guide first; existing users go straight to
                            // the pop-count rules.
                            if (!dialogState.isNewUser!! || basePageContext.isGuideFinished()) {
                                if (dialogState.popTimes == null) {
                                    dialogState.popTimes = SpHelper.preferences.getInt("SP_KEY_2024_NEW_YEAR_DIALOG_POP_TIMES", 0)
                                }
                                val popTimes = dialogState.popTimes!!
                                // return@run leaves this block as soon as the normal rule grants a
                                // pop, skipping the holiday check.
                                run {
                                    // 总共只弹出 3 次，且每天最多弹出一次
                                    if (popTimes < 3) {
                                        if (dialogState.lastPopDate == null) {
                                            // The fallback date will not match today's formatted
                                            // date, so the first ever check counts as a new day.
                                            dialogState.lastPopDate = SpHelper.preferences.getString("SP_KEY_2024_NEW_YEAR_DIALOG_LAST_POP_DATE", "1949-10-01")
                                        }
                                        // Both sides are yyyy-MM-dd strings, so this is a same-day
                                        // test. For example, with popTimes 2 and the last pop
                                        // yesterday, the pop is granted.
                                        if (dateStr != dialogState.lastPopDate!!) {
                                            dialogState.shouldPop = true
                                            return@run
                                        }
                                    }

                                    // 除夕和元旦不受 3 次限制，每天最多弹出一次
                                    if (dateStr == NewYearPromotionConfig.newYearEveDate || dateStr == NewYearPromotionConfig.newYearDate) {
                                        // Repeats the lazy load because the normal branch is
                                        // skipped when popTimes is 3 or more. With popTimes 3 on
                                        // newYearDate and no pop yet that day, shouldPop turns
                                        // true and the count reaches 4.
                                        if (dialogState.lastPopDate == null) {
                                            dialogState.lastPopDate = SpHelper.preferences.getString("SP_KEY_2024_NEW_YEAR_DIALOG_LAST_POP_DATE", "1949-10-01")
                                        }
                                        if (dateStr != dialogState.lastPopDate!!) {
                                            dialogState.shouldPop = true
                                        }
                                    }
                                }

                                if (dialogState.shouldPop) {
                                    // 更新当前弹窗弹出次数和日期
                                    dialogState.lastPopDate = dateStr
                                    if (dialogState.popTimes == null) {
                                        dialogState.popTimes = SpHelper.preferences.getInt("SP_KEY_2024_NEW_YEAR_DIALOG_POP_TIMES", 0)
                                    }
                                    // Persisting the count and date makes both the three-pop limit
                                    // and the once-a-day limit hold across app restarts.
                                    dialogState.popTimes = dialogState.popTimes!! + 1
                                    SpHelper.putValue(dialogState.popTimes, "SP_KEY_2024_NEW_YEAR_DIALOG_POP_TIMES")
                                    SpHelper.putValue(dateStr, "SP_KEY_2024_NEW_YEAR_DIALOG_LAST_POP_DATE")
                                }
                            }
                        }
                    }
                }
            }
        }

        // Removes the view, cancels the timer and drops the binding, so the next type 1 or 2 event
        // runs the decision again from scratch.
        if (!dialogState.shouldPop) {
            updateTimer?.cancel()
            updateTimer = null
            parent.removeView(menuItemCache?.root)
            menuItemCache = null
            return
        }

        // 已是会员时关闭弹窗
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            // With willShow true, the animation's end listener calls state.hide(); without a
            // binding, animateDialog does nothing.
            animateDialog(true)
            return
        }

        // The countdown is refreshed only on event types 1 and 2, the same types that can trigger
        // the pop decision.
        inflateView(event, parent)
        refreshView(event, parent)
        if (event.type == 2 || event.type == 1) {
            refreshTimeLeft()
        }
    }

    /**
     * Matches the clicked view against the bound views; a view that matches none is ignored.
     */
    fun onClick(clicked: View) {
        // 针对展示中的弹窗，进行点击
        val viewBinding = menuItemCache ?: return
        val dialogState = state ?: return
        val basePageContext = dialogState.pageContext
        // Back first re-evaluates the page's promotion gate from the coupon state, then slides the
        // dialog out and hides it.
        if (clicked == viewBinding.tvBack) {
            if (basePageContext is NewHomePageContext) {
                basePageContext.promotionGate.refreshEligibility()
            } else if (basePageContext is EditPageContext) {
                basePageContext.layerManager.promotionGate.refreshEligibility()
            } else if (basePageContext is CameraPageContext) {
                basePageContext.shootModeController.newYearPromotionHolder.refreshEligibility()
            }
            animateDialog(true)
        } else if (clicked == viewBinding.tvPrivacyPolicy) {
            val navigator = PageNavigator.Holder.instance
            // The web page opens only if none is already on the navigator's stack, so repeated
            // taps do not stack copies; privacy passes 1 and terms passes 0.
            if (!navigator.hasPage(WebDetailPageContext::class.java)) {
                WebDetailPageContext(navigator, 1).showThisPage()
            }
        } else if (clicked == viewBinding.tvTermsOfUse) {
            val navigator = PageNavigator.Holder.instance
            if (!navigator.hasPage(WebDetailPageContext::class.java)) {
                WebDetailPageContext(navigator, 0).showThisPage()
            }
        } else if (clicked == viewBinding.clPurchase) {
            dialogState.openPurchase()
        } else if (clicked == viewBinding.tvRestore) {
            // Restore acts only on home and edit pages; on the camera page the tap does nothing.
            when (basePageContext) {
                is NewHomePageContext -> {
                    basePageContext.vipPopupController.alignHandler.start(NewHomeLoadRunnable(basePageContext))
                }
                is EditPageContext -> {
                    basePageContext.layerManager.bannerPromotion.alignHandler.start(EditPageFinishRunnable(basePageContext))
                }
            }
        } else if (clicked == viewBinding.ivNewYearCouponBg) {
            dialogState.openPurchase()
        }
    }

    /**
     * Android's Animator also calls onAnimationEnd after a cancel, so a cancelled hiding animation
     * still hides the state.
     */
    class DialogAnimationListener(private val hideOnEnd: Boolean, private val dialog: NewYearPromotionDialog<*>) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            if (hideOnEnd) {
                val dialogState = dialog.state ?: return
                dialogState.hide()
            }
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Animates a 0 to 1 fraction over 200 ms and hands PromotionSlideListener the two end values.
     * For example, with a container 1200 px tall, willShow true passes 0 then 1200 and hides at
     * the end, while false passes 1200 then 0 and does not hide.
     */
    fun animateDialog(willShow: Boolean) {
        val viewBinding = menuItemCache ?: return
        val startTranslationY: Float
        val endTranslationY: Float
        if (willShow) {
            startTranslationY = 0.0f
            endTranslationY = viewBinding.clContainer.height.toFloat()
        } else {
            startTranslationY = viewBinding.clContainer.height.toFloat()
            endTranslationY = 0.0f
        }
        ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 200
            addUpdateListener(PromotionSlideListener(startTranslationY, endTranslationY, viewBinding, 1))
            addListener(DialogAnimationListener(willShow, this@NewYearPromotionDialog))
        }.start()
    }

    /**
     * Called from bindView and dispatchState; both the binding and the state must exist, or
     * nothing changes.
     */
    fun refreshTimeLeft() {
        // 刷新剩余时间
        val viewBinding = menuItemCache ?: return
        state ?: return
        viewBinding.tvTimeLeft.text = NewYearPromotionConfig.instance.getCountdownText()
    }
}
