/*
 * Applies server promotion config to SpringFestivalPromotion. On a non-null result it parses
 * startTime and endTime with the pattern yyyy-MM-dd-HH:mm:ss into startDate and endDate.
 */
package com.weltetec.depthEditor.app.serviceManager

import app.context.DateUtils2
import com.weltetec.depthEditor.app.serviceManager.billing.HotUpdatePromotionInfo
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback

class PromotionConfigListener : ResultCallback<HotUpdatePromotionInfo?> {
    override fun onResult(result: HotUpdatePromotionInfo?) {

        // A null result leaves the current dates unchanged.
        result?.let {
            try {
                SpringFestivalPromotion.startDate =
                    DateUtils2.parseDate(it.startTime, "yyyy-MM-dd-HH:mm:ss")
                SpringFestivalPromotion.endDate =
                    DateUtils2.parseDate(it.endTime, "yyyy-MM-dd-HH:mm:ss")
            } catch (e: Exception) {
                // Any exception resets both dates to the built-in texts. A new start date is not
                // kept alongside an old end date when only the end fails to parse.
                SpringFestivalPromotion.endDate = DateUtils2.parseDate(
                    SpringFestivalPromotion.END_TIME_TEXT,
                    "yyyy-MM-dd-HH:mm:ss"
                )
                SpringFestivalPromotion.startDate = DateUtils2.parseDate(
                    SpringFestivalPromotion.START_TIME_TEXT,
                    "yyyy-MM-dd-HH:mm:ss"
                )
            }
        }
    }

}
