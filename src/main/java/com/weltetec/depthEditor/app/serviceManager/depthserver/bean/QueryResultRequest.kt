package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

/**
 * 查询结果接口的请求参数
 * @param taskIds   任务id集合
 * @param uid       用户id
 * @param vipType   vip类型
 * @param platform  平台
 */
data class QueryResultRequest(
    val taskIds: String,
    val uid: String,
    val vipType: Int,
    val platform: Int,
)
