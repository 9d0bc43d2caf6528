/*
 * Holds the appId, uid and lastId values sent with a report-list query.
 */
package com.weltetec.depthEditor.app.page.melmemex.entity

data class QueryReportListRequest(val appId: String, val uid: String, val lastId: String)
