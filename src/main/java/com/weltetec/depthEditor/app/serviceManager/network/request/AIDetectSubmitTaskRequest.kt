/*
 * Mutable holder requiring uid, vipType and platform; imgUrl, gpd and irp may be omitted and
 * default to null.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

import com.weltetec.depthEditor.app.page.renvovo.bean.PurchaseFrontendInfo

data class AIDetectSubmitTaskRequest(
    var uid: String,
    var vipType: Int,
    var platform: Int,
    var imgUrl: String? = null,
    var gpd: List<PurchaseFrontendInfo>? = null,
    var irp: String? = null
    )
