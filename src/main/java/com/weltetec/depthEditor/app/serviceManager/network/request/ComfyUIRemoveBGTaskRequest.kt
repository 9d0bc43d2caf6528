/*
 * Read-only holder needing uid, vipType, platform and src; t1 defaults to 1, gpd and irp to null,
 * and bgProtectFlag to false.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

import com.weltetec.depthEditor.app.page.renvovo.bean.PurchaseFrontendInfo

data class ComfyUIRemoveBGTaskRequest(
    val uid: String,
    val vipType: Int,
    val platform: Int,
    val src: String,
    val t1: Int = 1,
    val gpd: List<PurchaseFrontendInfo>? = null,
    val irp: String? = null,
    val bgProtectFlag: Boolean = false, //是否保护背景
    )
