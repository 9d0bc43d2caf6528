package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

/**
 * 查询可用卡信息接口的请求参数
 * @param uid       用户id
 * @param platform  平台
 * @param dateStr   日期
 * @param vipType   vip类型
 */
data class QueryProCardRequest(
    val uid: String,
    val platform: Int,
    val dateStr: String,
    val vipType: Int,
)
