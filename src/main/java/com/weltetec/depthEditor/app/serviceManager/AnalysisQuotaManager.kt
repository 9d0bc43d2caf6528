package com.weltetec.depthEditor.app.serviceManager

/**
 * The free depth analyses a non-pro user has left (the depth-analysis confirm dialog,
 * makeup.ClickHandler kind 11, starts one only while some are left). Nothing in this program
 * stores or grants that count, so none is left: the quota check stays in force and a non-pro user
 * gets the limit tip.
 */
object AnalysisQuotaManager {
    @JvmStatic
    fun remainingCount(): Int = 0
}
