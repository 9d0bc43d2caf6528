/*
 * Data of a report-list reply, with one QueryReportResponse per entry in reportInfos.
 */
package com.weltetec.depthEditor.app.page.melmemex.entity

data class QueryReportListResponse(
    var reportInfos: List<QueryReportResponse>
)
