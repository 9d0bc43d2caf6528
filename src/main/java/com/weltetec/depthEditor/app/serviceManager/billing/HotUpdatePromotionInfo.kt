/*
 * Carries a promotion's active flag and its start and end time texts, empty by default.
 */
package com.weltetec.depthEditor.app.serviceManager.billing

data class HotUpdatePromotionInfo(
    val isPromotionActive: Boolean = false,
    val startTime: String = "",
    val endTime: String = ""
)
