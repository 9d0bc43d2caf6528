/*
 * Keeps the state of a purchase dialog on the camera screen: plan and eligibility flags that
 * choose the SKU, a subscribed flag, and whether a purchase is in flight. checkPurchaseStatus
 * starts a purchase through PayManager and records whether it began. onReceiveEvent, an EventBus
 * subscriber on the main thread, handles a single BillingEvent after that start. A success logs
 * analytics, adds promotion analytics for the first-year SKU, and shows a success dialog.
 * unsubscribe turns subscribed off, sends that state to the view model and unregisters from
 * PayManager.
 */
package app.purchase2

import android.util.Log
import analytics2.Analytics
import app.commonui.PurchaseSuccessDialog
import app.config.coupon.CouponManager
import app.dispatch6.TaskRunnable2
import app.events.PayManager
import app.toast.ToastUtils
import billing.BillingEvent
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseBannerInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import outline.EventChecks
import tracking.LabourDayPromoTracker
import tracking.NationalDayCouponTracker
import tracking.NewYearPromoTracker
import tracking.SpringFestivalPromoTracker

class PurchaseDialogState {
    /**
     * Must be assigned before checkPurchaseStatus, sendPurchaseState, a subscribed unsubscribe or
     * a success event, or access throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CameraViewModel
    var newUser: Boolean = false
    var promoActive: Boolean = false
    var yearlyPlan: Boolean = false
    var promoEligible: Boolean = false
    var subscribed: Boolean = false
    var pendingSku: String? = null
    var firstYearPlan: Boolean = false
    var closing: Boolean = false
    var mediaBean: CameraMediaBean? = null
    var oldUser: Boolean = false
    var purchaseItems: ArrayList<PurchaseBannerInfo?>? = null
    var purchaseCount: Int = 0
    var monthlyPlan: Boolean = false
    var awaitingPurchase: Boolean = false
    // Offer flags the forever tab reads (ClickRouter2 kind 26); nothing sets them yet, so the tab keeps the regular SKU.
    var abTestA: Boolean = false
    var abTestLoaded: Boolean = false
    var monthlyButtonWaiting: Boolean = false
    var yearlyButtonWaiting: Boolean = false
    var foreverButtonWaiting: Boolean = false

    fun getPurchaseSku(): String {
        // The first-year SKU needs firstYearPlan and yearlyPlan both true plus any one of the four
        // eligibility flags. For example, with both plan flags true and all four eligibility flags
        // false, the result is "relens_yearly".
        return if (firstYearPlan && yearlyPlan && (newUser || oldUser || promoEligible || promoActive)) "relens_first_year" else "relens_yearly"
    }

    fun unsubscribe() {
        // A second call returns early, so the state update and unregister run once per subscribed
        // period.
        if (!subscribed) return
        subscribed = false
        // The dispatched state already carries subscribed = false.
        sendPurchaseState()
        PayManager.Holder.instance.unregister(this)
    }

    fun checkPurchaseStatus(sku: String?) {
        val activity: NewCameraActivity? = viewModel.activityRef.get()
        // With no activity, no purchase starts and awaitingPurchase keeps its previous value.
        if (activity != null) {
            // A false result leaves later billing events ignored.
            awaitingPurchase = PayManager.Holder.instance.purchase(activity, sku)
        }
    }

    fun sendPurchaseState() {
        viewModel.dispatch(CameraAction3.OnUpdatePurchaseViewState(mediaBean, subscribed))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BillingEvent) {
        // The flag is cleared before the type is checked, so any event type ends the wait,
        // including types that get no handling below.
        if (awaitingPurchase) {
            awaitingPurchase = false
            when (event.type) {
                1 -> {
                    val itemId: String = event.purchaseGoodsId
                    Analytics.logEvent("去水印内购弹窗_购买成功")
                    Analytics.logEvent("去水印内购弹窗_购买成功_$itemId")
                    EventChecks.checkAndLog(
                        itemId,
                        "billingItemId",
                        "409去水印实验_A版_去水印半屏弹窗_购买成功",
                        "action",
                        "409去水印实验_A版_去水印半屏弹窗_购买成功"
                    )
                    Analytics.logEvent("409去水印实验_A版_去水印半屏弹窗_购买成功_$itemId")
                    Log.d(
                        "GACN4_9",
                        "_409去水印实验_去水印半屏弹窗_购买成功: $itemId"
                    )
                    // The promotion states are tested in order 18, 19, 20, 21, and only the first
                    // true one logs its events.
                    if (itemId == "relens_first_year") {
                        val couponManager = CouponManager.INSTANCE
                        if (couponManager.isState18) {
                            Analytics.logEvent("优惠券_25国庆促销_首年优惠_购买成功")
                            if (NationalDayCouponTracker.isNewUser()) {
                                Analytics.logEvent("优惠券_25国庆促销_首年优惠_购买成功_新用户")
                            } else {
                                Analytics.logEvent("优惠券_25国庆促销_首年优惠_购买成功_老用户")
                            }
                        } else if (couponManager.isState19) {
                            Analytics.logEvent("优惠券_25双旦促销_首年优惠_购买成功")
                            if (NewYearPromoTracker.isNewUser()) {
                                Analytics.logEvent("优惠券_25双旦促销_首年优惠_购买成功_新用户")
                            } else {
                                Analytics.logEvent("优惠券_25双旦促销_首年优惠_购买成功_老用户")
                            }
                        } else if (couponManager.isState20) {
                            Analytics.logEvent("优惠券_26春节促销_首年优惠_购买成功")
                            if (SpringFestivalPromoTracker.isNewUser()) {
                                Analytics.logEvent("优惠券_26春节促销_首年优惠_购买成功_新用户")
                            } else {
                                Analytics.logEvent("优惠券_26春节促销_首年优惠_购买成功_老用户")
                            }
                        } else if (couponManager.isState21) {
                            Analytics.logEvent("优惠券_26五一促销_首年优惠_购买成功")
                            if (LabourDayPromoTracker.isNewUser()) {
                                Analytics.logEvent("优惠券_26五一促销_首年优惠_购买成功_新用户")
                            } else {
                                Analytics.logEvent("优惠券_26五一促销_首年优惠_购买成功_老用户")
                            }
                        }
                    }
                    // Without an activity, the analytics above are still logged but no dialog is
                    // shown.
                    val activity: NewCameraActivity = viewModel.activityRef.get() ?: return
                    val dialog = PurchaseSuccessDialog(activity)
                    // The dialog's type comes from the purchased item id in the event, not from
                    // pendingSku or getPurchaseSku.
                    dialog.purchaseType = event.purchaseGoodsId
                    dialog.dismissAction = TaskRunnable2(
                        this,
                        22
                    )
                    dialog.showOnce()
                }

                2, 3 -> ToastUtils.maxWidth
            }
        }
    }
}
