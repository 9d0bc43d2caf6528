package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

/**
 * 查询可用卡信息接口的结果数据
 * @param proCardInfo  可用卡信息
 */
data class QueryProCardResponse(
    val proCardInfo: List<CardInfo>,
)
