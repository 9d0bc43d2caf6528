package com.weltetec.depthEditor.app.serviceManager.network.response

/**
 * 对应 server 返回的 json 结构。
 */
data class QueryResultResponse(
    val results: Map<String, ClientResponse>,
    val proCardInfo: List<CardInfo>? = null
)
