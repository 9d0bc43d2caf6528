/*
 * Applies the config's startTime and endTime to ChristmasPromo. Both strings are parsed before
 * either is assigned, so a failure never leaves a half-updated pair, and the catch resets both
 * dates to the built-in texts. Null data keeps the current dates.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import app.context.DateUtils2
import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo

class ChristmasPromoDateHandler : ResultCallback<HotUpdatePromotionInfo?> {
    override fun onResult(data: HotUpdatePromotionInfo?) {
        try {
            if (data != null) {
                val startTime = DateUtils2.parseDate(data.startTime, "yyyy-MM-dd-HH:mm:ss")
                val endTime = DateUtils2.parseDate(data.endTime, "yyyy-MM-dd-HH:mm:ss")
                ChristmasPromo.startDate = startTime
                ChristmasPromo.endDate = endTime
            }
        } catch (exception: Exception) {
            ChristmasPromo.endDate = DateUtils2.parseDate(ChristmasPromo.endDateText, "yyyy-MM-dd-HH:mm:ss")
            ChristmasPromo.startDate = DateUtils2.parseDate(ChristmasPromo.startDateText, "yyyy-MM-dd-HH:mm:ss")
        }
    }
}
