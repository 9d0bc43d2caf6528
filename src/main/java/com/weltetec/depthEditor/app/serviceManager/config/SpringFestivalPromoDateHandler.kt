/*
 * Applies the config's startTime and endTime to SpringFestivalPromo. Both strings are parsed
 * before either is assigned, so a failure changes neither, and the catch resets both to the
 * built-in texts. Null data leaves the current dates unchanged.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import app.context.DateUtils2
import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo

class SpringFestivalPromoDateHandler : ResultCallback<HotUpdatePromotionInfo?> {
    override fun onResult(data: HotUpdatePromotionInfo?) {
        try {
            data?.let {
                val startTime = DateUtils2.parseDate(it.startTime, "yyyy-MM-dd-HH:mm:ss")
                val endTime = DateUtils2.parseDate(it.endTime, "yyyy-MM-dd-HH:mm:ss")

                SpringFestivalPromo.startDate = startTime
                SpringFestivalPromo.endDate = endTime
            }
        } catch (exception: Exception) {
            SpringFestivalPromo.endDate = DateUtils2.parseDate(SpringFestivalPromo.endDateText, "yyyy-MM-dd-HH:mm:ss")
            SpringFestivalPromo.startDate = DateUtils2.parseDate(SpringFestivalPromo.startDateText, "yyyy-MM-dd-HH:mm:ss")
        }
    }
}
