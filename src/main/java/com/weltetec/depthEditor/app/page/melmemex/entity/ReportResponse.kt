/*
 * Reply to a report: its id and whether it was accepted.
 */
package com.weltetec.depthEditor.app.page.melmemex.entity

data class ReportResponse(
    var reportId: String,
    var reportSuccess: Boolean
)
