package com.weltetec.depthEditor.app.serviceManager.network.response

/**
 * 卡包属性信息
 */
data class CardInfo(val cardSource:String? = null,val cardType:String?=null,val count:Int = 0,val cardExt:String?=null) {
}
