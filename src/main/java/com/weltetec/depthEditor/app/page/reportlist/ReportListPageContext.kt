/*
 * Holds the report list screen's state and loads the list from the server. loadReportList builds a
 * request from the user's id, serializes it to JSON and encrypts it. It posts that as a multipart
 * body and dispatches an event right away so the activity shows the loading state. The callback
 * clears loading, then stores either the new reports or the error flag. It then dispatches again
 * so the activity redraws.
 */
package com.weltetec.depthEditor.app.page.reportlist

import android.app.Activity
import app.base.PageNavigator
import app.events.WxLoginManager
import app.imageutils.CommonUtils
import network.ApiClient
import util2.JsonUtils
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.melmemex.QueryReportListCallback
import com.weltetec.depthEditor.app.page.melmemex.entity.QueryReportListRequest
import com.weltetec.depthEditor.app.page.melmemex.entity.QueryReportResponse

class ReportListPageContext(appContext: PageNavigator) : BasePageContext<ReportListActivity>(appContext) {

    /**
     * Ids of the rows currently expanded; replaced with an empty list on each successful load.
     */
    lateinit var reportIds: ArrayList<String>

    lateinit var reports: ArrayList<QueryReportResponse>

    var loading = false

    var netError = false

    override fun getActivityClass(): Class<out Activity> {
        return ReportListActivity::class.java
    }

    fun loadReportList() {
        // Both flags are set before the request so that the immediate dispatch below shows the
        // spinner and hides the error panel.
        loading = true
        netError = false
        val param = QueryReportListRequest(
            "relens",
            WxLoginManager.getUserUuid(),
            "0",
        )
        val encryptBody = CommonUtils.encryptString(JsonUtils.toJson(param), "YOUR_REPORT_ENCRYPT_KEY")
        ApiClient.Holder.instance.postMultipart(
            "/mldl/aigc/report/list",
            encryptBody,
            QueryReportListCallback { result ->
                loading = false
                // A null result marks a network error and leaves any earlier reports and expanded
                // ids in place.
                if (result == null) {
                    netError = true
                } else {
                    reports = ArrayList(result.reportInfos)
                    reportIds = ArrayList()
                }
                dispatchEvent(Event.EventPresets.SCALE)
            }
        )
        dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * A linear scan over the expanded ids that returns true on the first equal string.
     */
    fun containsReportId(reportId: String): Boolean {
        reportIds.forEach {
            if (it == reportId) {
                return true
            }
        }
        return false
    }

}
