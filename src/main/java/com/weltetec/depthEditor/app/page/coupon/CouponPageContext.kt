package com.weltetec.depthEditor.app.page.coupon

import android.app.Activity
import app.base.PageNavigator
import app.config.coupon.CouponManager
import app.context.DateUtils2
import app.events.PayManager
import billing.BillingEvent
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pageevents.PageEventHub

/**
 * The coupon list page. Each promotion flag is true while that promotion's coupon (types 13 to 16)
 * is missing or past its valid time.
 */
class CouponPageContext(navigator: PageNavigator) : BasePageContext<CouponActivity>(navigator) {

    /** Set from PayManager.purchase, cleared by the billing result, so taps wait for it. */
    var isPurchasing = false

    /** The restore and login dialogs of the page. */
    val restoreState = PageEventHub(this, null)

    val nationalExpired: Boolean get() = isCouponExpired(13)
    val newYearExpired: Boolean get() = isCouponExpired(14)
    val springFestivalExpired: Boolean get() = isCouponExpired(15)
    val labourDayExpired: Boolean get() = isCouponExpired(16)

    val showLabel: Boolean get() = ConfigManager2.getInstance().isPurchasePromotionLabelShown()
    val showOriginalPrice: Boolean get() = ConfigManager2.getInstance().isPurchaseOriginalPriceShown()

    override fun getActivityClass(): Class<out Activity> = CouponActivity::class.java

    override fun onStartPage() {
        super.onStartPage()
        PayManager.Holder.instance.register(this)
    }

    override fun onEnterPage() {
        super.onEnterPage()
        PayManager.Holder.instance.unregister(this)
    }

    /**
     * The goods whose price the pay button shows: the first-year offer during a promotion, else the
     * forever goods, priced by whether a coupon can be used.
     */
    fun purchaseGoodsId(): String {
        val couponManager = CouponManager.getInstance()
        if (couponManager.isState18 || couponManager.isNewYearPromo || couponManager.isSpringFestivalPromo ||
            couponManager.isLabourDayPromo
        ) {
            return "relens_first_year"
        }
        return if (couponManager.allCouponsValid()) "relens_forever_2" else "relens_forever_b"
    }

    /** Billing event types 1 to 3 end a purchase, as CouponDialogState reads them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingEvent(event: BillingEvent) {
        if (event.type in 1..3) {
            isPurchasing = false
            dispatchEvent(Event.EventPresets.SCALE)
        }
    }

    private fun isCouponExpired(type: Int): Boolean {
        val coupon = CouponManager.getInstance().getCoupon(type) ?: return true
        return DateUtils2.isExpiredDate(coupon.validTime)
    }
}
