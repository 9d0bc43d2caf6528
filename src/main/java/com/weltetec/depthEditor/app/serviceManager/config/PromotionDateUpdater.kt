/*
 * Copies the start and end times of a loaded promotion config into PromotionConfig's window. A
 * null result keeps the current dates.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import app.context.DateUtils2
import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo

class PromotionDateUpdater : ResultCallback<HotUpdatePromotionInfo?> {
    override fun onResult(result: HotUpdatePromotionInfo?) {
        val info = result
        if (info == null) {
            return
        }
        try {
            val startDate = DateUtils2.parseDate(info.startTime, "yyyy-MM-dd-HH:mm:ss")
            val endDate = DateUtils2.parseDate(info.endTime, "yyyy-MM-dd-HH:mm:ss")
            PromotionConfig.startDate = startDate
            PromotionConfig.endDate = endDate
        } catch (ex: Exception) {
            PromotionConfig.endDate = DateUtils2.parseDate(PromotionConfig.END_TIME_STR, "yyyy-MM-dd-HH:mm:ss")
            PromotionConfig.startDate =
                DateUtils2.parseDate(PromotionConfig.START_TIME_STR, "yyyy-MM-dd-HH:mm:ss")
        }
    }
}
