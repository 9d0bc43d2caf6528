/*
 * Payload for a problem report: app, user, platform, report type, details, image URLs and problem
 * types, plus optional task and generation fields.
 */
package com.weltetec.depthEditor.app.page.melmemex.entity

data class ReportRequest(
    var appId: String,
    var uid: String,
    var platform: Int,
    var reportType: String,
    var detail: String,
    var imgUrl: List<String>,
    var imgProblemType: List<String>,
    var contact: String? = null,
    var taskId: String? = null,
    var prompt: String? = null,
    var seeds: Int? = null,
    var mode: Int? = null,
    var attachUrl: String? = null
)
