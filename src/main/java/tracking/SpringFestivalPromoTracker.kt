/*
 * Logs promotion purchase-success events to Analytics, following each with a new-user or
 * returning-user variant. The flag behind that split is read from SpHelper on first use and then
 * cached in memory.
 */
package tracking

import analytics2.Analytics
import app.log.TipViewHolder
import com.weltetec.depthEditor.app.serviceManager.SpHelper

object SpringFestivalPromoTracker : TipViewHolder() {
    val instance: SpringFestivalPromoTracker get() = this

    /**
     * This stays null until the first isNewUser call, then keeps the stored value, or false when
     * the key is absent.
     */
    private var newUserCache: Boolean? = null

    @get:JvmName("newUserFlag")
    val isNewUser: Boolean get() = isNewUser()

    fun isNewUser(): Boolean {
        if (newUserCache == null) {
            newUserCache = SpHelper.getBoolean("SP_KEY_2026_SPRING_FESTIVAL_IS_NEW_USER", false)
        }
        return newUserCache!!
    }

    fun trackPurchaseSuccess() {
        // Calling the first-year method first means one activity-page purchase logs four events.
        trackFirstYearPurchase()
        Analytics.logEvent("优惠券_26春节促销_活动页_购买成功")

        if (isNewUser()) {
            Analytics.logEvent("优惠券_26春节促销_活动页_购买成功_新用户")
        } else {
            Analytics.logEvent("优惠券_26春节促销_活动页_购买成功_老用户")
        }
    }

    fun trackFirstYearPurchase() {
        Analytics.logEvent("优惠券_26春节促销_首年优惠_购买成功")
        if (isNewUser()) {
            Analytics.logEvent("优惠券_26春节促销_首年优惠_购买成功_新用户")
        } else {
            Analytics.logEvent("优惠券_26春节促销_首年优惠_购买成功_老用户")
        }
    }
}
