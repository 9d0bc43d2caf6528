/*
 * Logs promotion purchase-success events, each followed by a new-user or returning-user variant.
 * That split comes from a flag read once through SpHelper and cached for the life of the process.
 * Two click helpers forward event names to logActionPrimary.
 */
package tracking

import analytics2.Analytics
import app.log.TipViewHolder
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import util.CommonHelpers

object LabourDayPromoTracker : TipViewHolder() {
    val instance: LabourDayPromoTracker get() = this

    /**
     * Null means the flag has not been read yet. After the first isNewUser call it holds the
     * stored value, so later changes to the stored key go unseen.
     */
    private var newUserCache: Boolean? = null

    /**
     * The JvmName renames the property getter so that it does not clash on the JVM with the
     * isNewUser() method's signature.
     */
    @get:JvmName("newUserFlag")
    val isNewUser: Boolean get() = isNewUser()

    fun isNewUser(): Boolean {
        if (newUserCache == null) {
            newUserCache = SpHelper.getBoolean("SP_KEY_2026_LABOUR_DAY_IS_NEW_USER", false)
        }
        return newUserCache!!
    }

    fun trackPurchaseSuccess() {
        // The first-year events are logged first, so one call emits four events in total.
        trackFirstYearPurchase()
        Analytics.logEvent("优惠券_26五一促销_活动页_购买成功")

        if (isNewUser()) {
            Analytics.logEvent("优惠券_26五一促销_活动页_购买成功_新用户")
        } else {
            Analytics.logEvent("优惠券_26五一促销_活动页_购买成功_老用户")
        }
    }

    fun trackFirstYearPurchase() {
        Analytics.logEvent("优惠券_26五一促销_首年优惠_购买成功")
        if (isNewUser()) {
            Analytics.logEvent("优惠券_26五一促销_首年优惠_购买成功_新用户")
        } else {
            Analytics.logEvent("优惠券_26五一促销_首年优惠_购买成功_老用户")
        }
    }

    /** The caller passes the whole event name. */
    fun trackBottomBarClick(eventName: String) = logActionPrimary(eventName)

    fun trackNameClick(name: String) {
        // The name goes in with the label "name" and again between "编辑页_美体_" and "_点击".
        logActionPrimary(CommonHelpers.checkAndConcat(name, "name", "编辑页_美体_", name, "_点击"))
    }
}
