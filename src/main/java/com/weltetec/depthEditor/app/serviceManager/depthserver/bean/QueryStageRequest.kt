package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

/**
 * 查询阶段进度的请求参数
 * @param taskId 服务任务id
 */
data class QueryStageRequest(
    val taskId: String,
)
