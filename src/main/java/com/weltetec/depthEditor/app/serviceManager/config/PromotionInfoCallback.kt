/*
 * Applies the start and end times of a loaded promotion info to the window in
 * NewYearPromotionConfig. A null result changes nothing.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo
import app.context.DateUtils2

class PromotionInfoCallback : ResultCallback<HotUpdatePromotionInfo?> {
    override fun onResult(resultData: HotUpdatePromotionInfo?) {
        if (resultData != null) {
            try {
                NewYearPromotionConfig.startDate = DateUtils2.parseDate(resultData.startTime, "yyyy-MM-dd-HH:mm:ss")
                NewYearPromotionConfig.endDate = DateUtils2.parseDate(resultData.endTime, "yyyy-MM-dd-HH:mm:ss")
            } catch (e: Exception) {
                NewYearPromotionConfig.startDate = DateUtils2.parseDate(NewYearPromotionConfig.startTimeText, "yyyy-MM-dd-HH:mm:ss")
                NewYearPromotionConfig.endDate = DateUtils2.parseDate(NewYearPromotionConfig.endTimeText, "yyyy-MM-dd-HH:mm:ss")
            }
        }
    }
}
