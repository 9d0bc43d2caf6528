/*
 * One entry of a report-list reply: ids, type, detail, image URLs with problem types, contact,
 * prompt and audit fields. Only attachUrl is nullable.
 */
package com.weltetec.depthEditor.app.page.melmemex.entity

data class QueryReportResponse(
    var id:Long,
    var reportId:String,
    var uid:String,
    var reportType: String,
    var detail:String,
    var imgUrl: MutableList<String>,
    var imgProblemType: MutableList<String>,
    var contact:String,
    var prompt:String,
    var attachUrl:String?,
    var reportTime:Long,
    var auditStatus:Int,
    var auditTime:Long
)
