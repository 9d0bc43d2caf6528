/*
 * Page context for the edit screen that starts a first-year purchase and reacts to billing,
 * purchase and login results, which EventBus delivers on the main thread. refreshPromoState sets
 * pendingBilling when a purchase starts. onReceiveBillingEvent handles only the next billing event
 * while that flag is set, then clears it. On a type 1 result it logs analytics for every active
 * coupon promotion and shows a success dialog, and closing that dialog refreshes the promotion and
 * editing UI. onStartPage registers the page with the login, pay-record and pay managers, and
 * onEnterPage unregisters it from all three.
 */
package com.weltetec.depthEditor.app.page.edit

import app.base.PageNavigator
import app.commonui.PurchaseSuccessDialog
import app.config.coupon.CouponManager
import app.context.AppInfo
import app.entitlement.PayRecordManager
import app.entitlement.PurchaseEvent
import org.greenrobot.eventbus.Subscribe
import app.events.PayManager
import app.events.WxLoginManager
import app.toast.ToastUtils
import analytics2.Analytics
import billing.BillingEvent
import billing.PurchaseState
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionDialog
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import org.greenrobot.eventbus.ThreadMode
import tracking.LabourDayPromoLogger
import tracking.LabourDayPromoTracker
import tracking.NationalDayCouponTracker
import tracking.NewYearPromoTracker
import tracking.SpringFestivalPromoTracker

class EditPageContext : BaseEditPageContext {
    companion object {
        /**
         * The initializer stores this value as both the key and the value in the shared event's
         * extra info.
         */
        const val loginEventKey = "LOGINE_EVENT_KEY"

        /**
         * One instance is shared by every EditPageContext, and it is dispatched after each
         * PurchaseState event.
         */
        @JvmField
        val event = Event(5)
    }

    /** The edit activity's root view size, stored once it is laid out. */
    var width = 0
    var height = 0

    /**
     * Passes false and 0 to the base constructor for the last two arguments.
     */
    constructor(
        navigator: PageNavigator,
        model: PrjFileModel,
        flag: Boolean,
        first: Float,
        second: Float
    ) : super(navigator, model, flag, first, second, false, 0)

    constructor(
        navigator: PageNavigator,
        model: PrjFileModel,
        flag: Boolean,
        first: Float,
        second: Float,
        extraFlag: Boolean,
        mode: Int
    ) : super(navigator, model, flag, first, second, extraFlag, mode)

    /**
     * Runs on every construction, so the shared companion event gets the same key-value pair again
     * each time a context is built.
     */
    init {
        // 登录事件带上标识
        event.putExtraInfo(loginEventKey, loginEventKey)
    }

    /**
     * Removes this page from the same three managers that onStartPage adds it to, so the two lists
     * have to change together.
     */
    override fun onEnterPage() {
        super.onEnterPage()
        PayRecordManager.PayRecordManagerHolder.INSTANCE.unregister(this)
        WxLoginManager.Holder.instance.unregister(this)
        PayManager.Holder.instance.unregister(this)
    }

    override fun onStartPage() {
        super.onStartPage()

        // While the camera benefit is active, the render model's morph intensity starts at zero
        // each time the page starts.
        if (NewUserBenefitManager.isCameraBenefitActive()) {
            renderModel.morphIntensity = 0f
        }

        WxLoginManager.Holder.instance.register(this)
        PayRecordManager.PayRecordManagerHolder.INSTANCE.ensureRegistered(this)
        PayManager.Holder.instance.register(this)
    }

    override fun onReturnFrom(pageContext: BasePageContext<*>?) {
        super.onReturnFrom(pageContext)
        // Coming back from any other page clears PayRecordManager.
        PayRecordManager.reset()
    }

    /**
     * True from a purchase started by refreshPromoState until the first BillingEvent after it, and
     * while true no second purchase can start.
     */
    @JvmField
    var pendingBilling = false

    /**
     * Set when the purchase starts and read when it succeeds, so the success logging follows the
     * promo state at purchase time rather than at delivery.
     */
    @JvmField
    var wuyiPromoEnabled = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBillingEvent(event: BillingEvent) {
        // A BillingEvent with no purchase pending here is ignored, and the flag is cleared first
        // so that one purchase is handled once.
        if (!pendingBilling) {
            return
        }
        pendingBilling = false

        // Every accepted billing event triggers a rescale, whatever its type.
        dispatchEvent(Event.EventPresets.SCALE)
        // Type 1 runs the logging and the success dialog. Types 2 and 3 only refresh the
        // banner promotion, and other types only rescale.
        if (event.type == 1) {
            val purchaseGoodsId = event.purchaseGoodsId
            val couponManager = CouponManager
            // Each coupon state is checked on its own, so if isState17 and isState20 are both
            // true, one purchase logs both groups of events.
            if (couponManager.isState15) {
                Analytics.logEvent("优惠券_元旦活动_编辑页弹窗_购买成功")
            }
            if (couponManager.isState14) {
                Analytics.logEvent("优惠券_圣诞活动_编辑页弹窗_购买成功")
            }
            if (couponManager.isState16) {
                Analytics.logEvent("优惠券_春节活动_编辑页弹窗_购买成功")
            }
            if (couponManager.isState17) {
                LabourDayPromoLogger.logFiveOneActivityPurchaseSuccess(purchaseGoodsId)
                Analytics.logEvent("优惠券_五一活动_编辑页弹窗_购买成功")

                if (LabourDayPromoLogger.isNewUser()) {
                    Analytics.logEvent("优惠券_五一活动_编辑页弹窗_购买成功_新用户")
                } else {
                    Analytics.logEvent("优惠券_五一活动_编辑页弹窗_购买成功_老用户")
                }
            }
            if (couponManager.isState18) {
                NationalDayCouponTracker.trackNationalDayPromoPurchase()
                Analytics.logEvent("优惠券_25国庆促销_编辑页弹窗_购买成功")

                if (NationalDayCouponTracker.isNewUser()) {
                    Analytics.logEvent("优惠券_25国庆促销_编辑页弹窗_购买成功_新用户")
                } else {
                    Analytics.logEvent("优惠券_25国庆促销_编辑页弹窗_购买成功_老用户")
                }
            }
            if (couponManager.isState19) {
                NewYearPromoTracker.trackPurchaseSuccess()
                Analytics.logEvent("优惠券_25双旦促销_编辑页弹窗_购买成功")

                if (NewYearPromoTracker.isNewUser()) {
                    Analytics.logEvent("优惠券_25双旦促销_编辑页弹窗_购买成功_新用户")
                } else {
                    Analytics.logEvent("优惠券_25双旦促销_编辑页弹窗_购买成功_老用户")
                }
            }
            if (couponManager.isState20) {
                SpringFestivalPromoTracker.trackPurchaseSuccess()
                Analytics.logEvent("优惠券_26春节促销_编辑页弹窗_购买成功")
                if (SpringFestivalPromoTracker.isNewUser()) {
                    Analytics.logEvent("优惠券_26春节促销_编辑页弹窗_购买成功_新用户")
                } else {
                    Analytics.logEvent("优惠券_26春节促销_编辑页弹窗_购买成功_老用户")
                }
            }

            if (wuyiPromoEnabled) {
                LabourDayPromoTracker.trackPurchaseSuccess()
                Analytics.logEvent("优惠券_26五一促销_编辑页弹窗_购买成功")

                if (LabourDayPromoTracker.isNewUser()) {
                    Analytics.logEvent("优惠券_26五一促销_编辑页弹窗_购买成功_新用户")
                } else {
                    Analytics.logEvent("优惠券_26五一促销_编辑页弹窗_购买成功_老用户")
                }
            }

            // With no attached activity, no dialog is shown and the refreshes in its dismiss
            // action never run.
            activity?.apply {
                val dialog = PurchaseSuccessDialog(this)
                dialog.purchaseType = purchaseGoodsId
                // Runs only when the dialog closes. It realigns the banner, updates the bottom bar
                // and mask tab, and notifies both promotion layers before dispatching the
                // promotion update.
                dialog.dismissAction = Runnable {
                    layerManager.bannerPromotion.alignHandler.start(null)
                    serviceManager.tuneFilterPage.updateBottomBar()
                    serviceManager.maskEditTab.refresh()
                    layerManager.springFestivalPromo.onDismiss()
                    layerManager.holidayPromo.onVipGranted()

                    dispatchEvent(ChristmasPromotionDialog.promotionUpdateEvent)
                }
                dialog.showOnce()
            }
        } else if (event.type == 2 || event.type == 3) {
            layerManager.bannerPromotion.alignHandler.start(null)
        }
    }

    fun refreshPromoState() {
        val appContext = AppInfo.appContext
        // Does nothing while a purchase is pending, so repeated calls start at most one purchase.
        if (!pendingBilling) {
            wuyiPromoEnabled = CouponManager.isState21 ||
                    layerManager.holidayPromo.flag
            // Takes the return value of purchase, so if no purchase starts, the flag stays false
            // and later billing events are still ignored.
            pendingBilling = PayManager.Holder.instance.purchase(
                activity, "relens_first_year"
            )
            dispatchEvent(Event.EventPresets.SCALE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: PurchaseEvent) {
        // A PurchaseEvent of any kind only triggers a rescale.
        dispatchEvent(Event.EventPresets.SCALE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: PurchaseState) {
        // State 0 shows the login toast, state 3 starts WeChat binding, and every other state
        // shows the load_failed_info string.
        if (event.state == 0) {
            ToastUtils.showLong("微信登录成功")
        } else if (event.state == 3) {
            WxLoginManager.Holder.instance.bindWeixin()
        } else {
            ToastUtils.showLong(App.context.getString(R.string.load_failed_info))
        }
        // Written as Companion.event because the parameter named event hides the shared login
        // event, and it is dispatched for every state.
        dispatchEvent(Companion.event)
    }
}
