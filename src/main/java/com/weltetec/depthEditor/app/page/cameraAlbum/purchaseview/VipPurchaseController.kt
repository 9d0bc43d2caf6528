/*
 * Manages one page's VIP purchase flow: it chooses product ids from coupon-manager sale flags and
 * config, starts billing, and handles the billing result. Calls to register and unregister come in
 * pairs. While registered, the controller is hooked up to PayManager and camera VIP refresh is
 * turned off. Both calls also dispatch an update event to the page. startPurchase arms a one-shot
 * flag, and onReceiveEvent handles only the first BillingEvent after that. On success (type 1) it
 * records analytics, adding promotion-specific events when the first-year product was bought.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

import analytics2.Analytics
import android.app.Activity
import billing.BillingEvent
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import app.config.coupon.CouponManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.events.PayManager
import app.toast.ToastUtils
import tracking.LabourDayPromoTracker
import tracking.NationalDayCouponTracker
import tracking.NewYearPromoTracker
import tracking.SpringFestivalPromoTracker

/**
 * pageContext supplies both the Activity used for billing and the event dispatcher.
 */
class VipPurchaseController(val pageContext: BasePageContext<*>) {

    var registered: Boolean = false

    /**
     * True only between a startPurchase whose purchase call returned true and the next
     * BillingEvent.
     */
    var awaitingPurchase: Boolean = false

    var showNewUserOffer: Boolean = false

    var isNewUser: Boolean = false

    var canShowBanner: Boolean = true

    /**
     * Reset to true in register; together with isNewUser it gates the relens_first_year and
     * relens_forever_b ids.
     */
    var isEligible: Boolean = true

    var productId: String = "relens_forever_2"

    var nationalDaySale: Boolean = false
    var doubleElevenSale: Boolean = false
    var springFestivalSale: Boolean = false
    var mayDaySale: Boolean = false

    /**
     * Sale flags and productId are computed at construction, so they are usable before register.
     */
    init {
        val couponManager = CouponManager.instance
        nationalDaySale = couponManager.isState18
        doubleElevenSale = couponManager.isState19
        springFestivalSale = couponManager.isState20
        mayDaySale = couponManager.isState21
        // Any one sale flag being true selects "relens_yearly"; all four false keeps
        // "relens_forever_2".
        productId = if (nationalDaySale || doubleElevenSale || springFestivalSale || mayDaySale) {
            "relens_yearly"
        } else {
            "relens_forever_2"
        }
    }

    fun register() {
        // Makes register idempotent, so a second call neither re-registers with PayManager nor
        // re-dispatches the event.
        if (registered) return
        registered = true
        // A user counts as new exactly when allCouponsValid() returns false.
        isNewUser = !CouponManager.instance.allCouponsValid()
        // The offer shows only when the user is new and the config label flag is on.
        showNewUserOffer = isNewUser && ConfigManager2.getInstance().isPurchasePromotionLabelShown
        canShowBanner = ConfigManager2.getInstance().isPurchaseOriginalPriceShown
        isEligible = true
        val couponManager = CouponManager.instance
        // The flags are re-read so they reflect coupon state at register time, not at
        // construction.
        nationalDaySale = couponManager.isState18
        doubleElevenSale = couponManager.isState19
        springFestivalSale = couponManager.isState20
        mayDaySale = couponManager.isState21
        productId = if (nationalDaySale || doubleElevenSale || springFestivalSale || mayDaySale) {
            "relens_yearly"
        } else {
            "relens_forever_2"
        }

        postUpdateEvent()
        // Paired with the unregister call in unregister().
        PayManager.Holder.instance.register(this)
        // Camera VIP refresh stays disabled while registered and is restored by unregister.
        CameraMediaManager.getInstance().vipRefreshEnabled = false
    }

    fun unregister() {
        if (!registered) return
        registered = false
        postUpdateEvent()
        PayManager.Holder.instance.unregister(this)
        CameraMediaManager.getInstance().vipRefreshEnabled = true
    }

    /**
     * Example: a new, eligible user with springFestivalSale true gets "relens_first_year". The
     * same user with no sale gets "relens_yearly".
     */
    fun getFirstYearProductId(): String {
        val isApplicableForFirstYearOffer = isNewUser && isEligible
        val isOnSale = nationalDaySale || doubleElevenSale || springFestivalSale || mayDaySale
        return if (isApplicableForFirstYearOffer && isOnSale) {
            "relens_first_year"
        } else {
            "relens_yearly"
        }
    }

    /**
     * This is the mirror of the first-year rule and requires no sale. A new, eligible user with no
     * sale gets "relens_forever_b"; any active sale gives "relens_forever_2".
     */
    fun getForeverProductId(): String {
        val isApplicableForForeverB = isNewUser && isEligible
        val isOnSale = nationalDaySale || doubleElevenSale || springFestivalSale || mayDaySale
        return if (isApplicableForForeverB && !isOnSale) {
            "relens_forever_b"
        } else {
            "relens_forever_2"
        }
    }

    fun startPurchase(goodId: String) {
        // This unchecked cast throws if the page's activity is not an Activity.
        val activity = pageContext.activity as Activity
        // If purchase returns false, the flag stays false and the next billing event is ignored.
        awaitingPurchase = PayManager.Holder.instance.purchase(activity, goodId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: BillingEvent) {
        // Clearing the flag first means only one event is handled per armed purchase, whatever its
        // type.
        if (!awaitingPurchase) return
        awaitingPurchase = false
        when (event.type) {
            1 -> {
                // The purchased id is appended to the second analytics event name, giving one
                // event per product.
                val purchaseGood = event.purchaseGoodsId
                Analytics.track("VIP\u6682\u5b58\u751f\u6548_\u56de\u653e\u76f8\u518c_VIP\u5206\u7c7b_\u8d2d\u4e70\u6210\u529f")
                Analytics.track(
                    "VIP\u6682\u5b58\u751f\u6548_\u56de\u653e\u76f8\u518c_VIP\u5206\u7c7b_\u8d2d\u4e70\u6210\u529f_" + purchaseGood
                )
                // Promotion events apply only to the first-year product. The sale states are
                // checked in order 18, 19, 20, 21, and the first true one wins.
                if (purchaseGood == "relens_first_year") {
                    val couponManager = CouponManager.instance
                    if (couponManager.isState18) {
                        Analytics.track("\u4f18\u60e0\u5238_25\u56fd\u5e86\u4fc3\u9500_\u9996\u5e74\u4f18\u60e0_\u8d2d\u4e70\u6210\u529f")
                        // The new/old split uses each promotion tracker's own isNewUser, not this
                        // controller's isNewUser field.
                        if (NationalDayCouponTracker.isNewUser()) {
                            Analytics.track("\u4f18\u60e0\u5238_25\u56fd\u5e86\u4fc3\u9500_\u9996\u5e74\u4f18\u60e0_\u8d2d\u4e70\u6210\u529f_\u65b0\u7528\u6237")
                        } else {
                            Analytics.track("\u4f18\u60e0\u5238_25\u56fd\u5e86\u4fc3\u9500_\u9996\u5e74\u4f18\u60e0_\u8d2d\u4e70\u6210\u529f_\u8001\u7528\u6237")
                        }
                    } else if (couponManager.isState19) {
                        Analytics.track("\u4f18\u60e0\u5238_25\u53cc\u65e6\u4fc3\u9500_\u9996\u5e74\u4f18\u60e0_\u8d2d\u4e70\u6210\u529f")
                        if (NewYearPromoTracker.isNewUser()) {
                            Analytics.track("\u4f18\u60e0\u5238_25\u53cc\u65e6\u4fc3\u9500_\u9996\u5e74\u4f18\u60e0_\u8d2d\u4e70\u6210\u529f_\u65b0\u7528\u6237")
                        } else {
                            Analytics.track("\u4f18\u60e0\u5238_25\u53cc\u65e6\u4fc3\u9500_\u9996\u5e74\u4f18\u60e0_\u8d2d\u4e70\u6210\u529f_\u8001\u7528\u6237")
                        }
                    } else if (couponManager.isState20) {
                        Analytics.track("\u4f18\u60e0\u5238_26\u6625\u8282\u4fc3\u9500_\u9996\u5e74\u4f18\u60e0_\u8d2d\u4e70\u6210\u529f")
                        if (SpringFestivalPromoTracker.isNewUser()) {
                            Analytics.track("\u4f18\u60e0\u5238_26\u6625\u8282\u4fc3\u9500_\u9996\u5e74\u4f18\u60e0_\u8d2d\u4e70\u6210\u529f_\u65b0\u7528\u6237")
                        } else {
                            Analytics.track("\u4f18\u60e0\u5238_26\u6625\u8282\u4fc3\u9500_\u9996\u5e74\u4f18\u60e0_\u8d2d\u4e70\u6210\u529f_\u8001\u7528\u6237")
                        }
                    } else if (couponManager.isState21) {
                        Analytics.track("\u4f18\u60e0\u5238_26\u4e94\u4e00\u4fc3\u9500_\u9996\u5e74\u4f18\u60e0_\u8d2d\u4e70\u6210\u529f")
                        if (LabourDayPromoTracker.isNewUser()) {
                            Analytics.track("\u4f18\u60e0\u5238_26\u4e94\u4e00\u4fc3\u9500_\u9996\u5e74\u4f18\u60e0_\u8d2d\u4e70\u6210\u529f_\u65b0\u7528\u6237")
                        } else {
                            Analytics.track("\u4f18\u60e0\u5238_26\u4e94\u4e00\u4fc3\u9500_\u9996\u5e74\u4f18\u60e0_\u8d2d\u4e70\u6210\u529f_\u8001\u7528\u6237")
                        }
                    }
                }
            }

            2, 3 -> {
                val maxWidth = ToastUtils.maxWidth
            }
        }
    }

    /**
     * Dispatches the SCALE preset to the page. It is called on both register and unregister, after
     * the registered flag has changed.
     */
    fun postUpdateEvent() {
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
}
