package com.weltetec.depthEditor.app.serviceManager.network.response

/**
 * comfy卡包信息
 */
data class ComfyUiCardInfo(val cardSource:String ?= null,val count:Int=0) {
}
