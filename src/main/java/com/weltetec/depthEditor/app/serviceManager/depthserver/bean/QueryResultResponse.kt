package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

/**
 * 查询结果接口的返回结果数据
 * @param results    服务任务结果
 * @param proCardInfo  可用卡信息, 没有则为null
 */
data class QueryResultResponse(
    val results: Map<String, ClientResponse>,
    val proCardInfo: List<CardInfo>? = null,
)
