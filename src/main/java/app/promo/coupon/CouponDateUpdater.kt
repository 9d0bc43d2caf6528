/*
 * Receives coupon info and stores its parsed start and end times in the shared
 * HotUpdateCouponConfig fields, which isHidden reads. A null result leaves the current times
 * untouched. If parsing throws, both fields are reset to the built-in window.
 */
package app.promo.coupon

import app.context.DateUtils2
import com.weltetec.depthEditor.app.page.purchase.HotUpdateCouponInfo
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback

class CouponDateUpdater : ResultCallback<Any?> {
    override fun onResult(result: Any?) {
        val couponInfo = result as HotUpdateCouponInfo?
        if (couponInfo == null) return

        try {
            // Both times are parsed before either is assigned, so a failure on the end time writes
            // neither from the new info.
            val startTime = DateUtils2.parseDate(couponInfo.startTime, "yyyy-MM-dd-HH:mm:ss")
            val endTime = DateUtils2.parseDate(couponInfo.endTime, "yyyy-MM-dd-HH:mm:ss")
            HotUpdateCouponConfig.startTime = startTime
            HotUpdateCouponConfig.endTime = endTime
        } catch (e: Exception) {
            HotUpdateCouponConfig.endTime = DateUtils2.parseDate("2024-10-08-00:00:00", "yyyy-MM-dd-HH:mm:ss")
            HotUpdateCouponConfig.startTime = DateUtils2.parseDate("2024-10-01-00:00:00", "yyyy-MM-dd-HH:mm:ss")
        }
    }
}
