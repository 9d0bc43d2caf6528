package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

/**
 * 提交接口的结果数据
 */
data class SubmitResponse(
    /**
     * 任务Id
     */
    val taskId: String,
    /**
     * 任务排队的位置
     */
    val pos: Int,
    /**
     * 可用卡信息
     */
    val proCardInfo: List<CardInfo>,
)
