/*
 * Applies the config's startTime and endTime to NewYearPromo. Both are parsed first and only then
 * assigned, so one bad string leaves neither half set, and the catch restores both from the
 * built-in texts. Null data keeps the current dates.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import app.context.DateUtils2
import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo

/**
 * Handler for parsing 2025 New Year promotion dates
 */
class NewYearPromoDateHandler : ResultCallback<HotUpdatePromotionInfo?> {
    override fun onResult(data: HotUpdatePromotionInfo?) {
        try {
            if (data != null) {
                val startTime = DateUtils2.parseDate(data.startTime, "yyyy-MM-dd-HH:mm:ss")
                val endTime = DateUtils2.parseDate(data.endTime, "yyyy-MM-dd-HH:mm:ss")
                NewYearPromo.startDate = startTime
                NewYearPromo.endDate = endTime
            }
        } catch (exception: Exception) {
            NewYearPromo.endDate = DateUtils2.parseDate(NewYearPromo.endDateText, "yyyy-MM-dd-HH:mm:ss")
            NewYearPromo.startDate = DateUtils2.parseDate(NewYearPromo.startDateText, "yyyy-MM-dd-HH:mm:ss")
        }
    }
}
