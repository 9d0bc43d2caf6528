package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

/**
 * 查询阶段进度的返回结果数据
 * @param state  任务状态
 * @param pos    进度值
 * @param sec    已消耗的时长(单位秒)
 */
data class QueryStageResponse(
    val state: Int,
    val pos: Int,
    val sec: Int,
)
