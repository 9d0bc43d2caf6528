package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

/**
 * 系统时间接口的返回结果数据
 * @param timestamp 服务侧的当前时间戳
 */
data class SysTimeResponse(
    val timestamp: String,
)
