package com.weltetec.depthEditor.app.serviceManager.network.response

/**
 * 提交任务结果
 */
data class SubmitResponse(
    val taskId: String,
    val pos: Int,
    val proCardInfo: List<CardInfo>? = null
)
