/*
 * Reports Labour Day coupon purchase events to Analytics, each followed by a new-user or
 * returning-user variant. The new-user flag is read from SpHelper's store on first use and kept in
 * cachedNewUser. The activity-page success method fires the general purchase events first, then
 * its own page-specific ones.
 */
package tracking

import analytics2.Analytics
import app.log.TipViewHolder
import com.weltetec.depthEditor.app.serviceManager.SpHelper

object LabourDayPromoLogger : TipViewHolder() {
    val instance: LabourDayPromoLogger get() = this

    @JvmField
    var cachedNewUser: Boolean? = null

    @JvmStatic
    @get:JvmName("newUserFlag")
    val isNewUser: Boolean get() = isNewUser()

    fun isNewUser(): Boolean {
        // The flag is read only once; a missing key counts as a returning user.
        if (cachedNewUser == null) {
            cachedNewUser = SpHelper.spStore.getBoolean("SP_KEY_2025_LABOUR_DAY_IS_NEW_USER", false)
        }
        return cachedNewUser!!
    }

    fun logFiveOneActivityPurchaseSuccess(billingId: String) {
        logFiveOneActivityPurchase()

        Analytics.trackUserEvent("优惠券_五一活动_活动页_购买成功")
        if (isNewUser()) {
            Analytics.trackUserEvent("优惠券_五一活动_活动页_购买成功_新用户")
        } else {
            Analytics.trackUserEvent("优惠券_五一活动_活动页_购买成功_老用户")
        }
    }

    fun logFiveOneActivityPurchase() {
        Analytics.trackUserEvent("优惠券_五一活动_购买成功")
        if (isNewUser()) {
            Analytics.trackUserEvent("优惠券_五一活动_购买成功_新用户")
        } else {
            Analytics.trackUserEvent("优惠券_五一活动_购买成功_老用户")
        }
    }
}
