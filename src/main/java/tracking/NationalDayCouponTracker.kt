/*
 * Logs purchase events for a coupon promotion through Analytics.logPurchaseEvent, splitting them
 * by whether the user is new. The new-user flag is read lazily from SpHelper preferences and
 * defaults to false, which takes the old-user branch.
 */
package tracking

import analytics2.Analytics
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.log.TipViewHolder

object NationalDayCouponTracker : TipViewHolder() {
    val instance: NationalDayCouponTracker get() = this

    /**
     * While this is null, the next isNewUser call reads preferences again. Assigning a value
     * directly overrides the stored preference.
     */
    @JvmField
    var newUserFlag: Boolean? = null

    // Read once from preferences, then served from the cached flag
    @JvmStatic
    @get:JvmName("newUserFlag")
    val isNewUser: Boolean get() = isNewUser()

    fun isNewUser(): Boolean {
        if (newUserFlag == null) {
            newUserFlag = SpHelper.prefs.getBoolean("SP_KEY_2025_NATIONAL_DAY_IS_NEW_USER", false)
        }
        return newUserFlag!!
    }

    /**
     * The yearly-discount events are logged first, so one call records four purchase events: the
     * yearly event, its new/old variant, the page event and its new/old variant.
     */
    fun trackNationalDayPromoPurchase() {
        trackNationalDayYearlyDiscountPurchase()
        Analytics.logPurchaseEvent(
            "优惠券_25国庆促销_活动页_购买成功"
        )
        if (isNewUser()) {
            Analytics.logPurchaseEvent(
                "优惠券_25国庆促销_活动页_购买成功_新用户"
            )
        } else {
            Analytics.logPurchaseEvent(
                "优惠券_25国庆促销_活动页_购买成功_老用户"
            )
        }
    }

    fun trackNationalDayYearlyDiscountPurchase() {
        Analytics.logPurchaseEvent(
            "优惠券_25国庆促销_首年优惠_购买成功"
        )
        if (isNewUser()) {
            Analytics.logPurchaseEvent(
                "优惠券_25国庆促销_首年优惠_购买成功_新用户"
            )
        } else {
            Analytics.logPurchaseEvent(
                "优惠券_25国庆促销_首年优惠_购买成功_老用户"
            )
        }
    }
}
