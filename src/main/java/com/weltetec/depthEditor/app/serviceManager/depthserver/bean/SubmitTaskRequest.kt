package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

import com.weltetec.depthEditor.app.page.renvovo.bean.PurchaseFrontendInfo

/**
 * 提交接口的请求参数
 * @param uid    用户id
 * @param vipType vip类型
 * @param platform 平台
 * @param imgUrl  图片链接
 * @param locale  语言code
 * @param gpd     购买相关的前端信息, 没有则为null
 * @param irp     irp参数, 没有则为null
 */
data class SubmitTaskRequest(
    val uid: String,
    val vipType: Int,
    val platform: Int,
    val imgUrl: String,
    val locale: String,
    val gpd: List<PurchaseFrontendInfo>? = null,
    val irp: String? = null,
)
