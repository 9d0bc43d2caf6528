package com.weltetec.depthEditor.app.serviceManager.network.response

/**
 * 取消订单返回属性
 */
data class CancelTaskResponse(val proCardInfo:List<CardInfo>?=null) {
}
