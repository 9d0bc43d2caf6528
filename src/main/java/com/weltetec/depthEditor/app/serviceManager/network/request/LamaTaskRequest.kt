package com.weltetec.depthEditor.app.serviceManager.network.request

import com.weltetec.depthEditor.app.page.renvovo.bean.PurchaseFrontendInfo

/**
 * LAMA 修复任务请求参数
 */
data class LamaTaskRequest(
    val uid: String,
    val vipType: Int,
    val platform: Int,
    val imgUrl: String,
    val mode: Int = 0,
    val gpd: List<PurchaseFrontendInfo>? = null,
    val irp: String? = null,
    val style:String? = null
)
