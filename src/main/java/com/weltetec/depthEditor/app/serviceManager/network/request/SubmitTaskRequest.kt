/*
 * Immutable value holding a user id, VIP type, platform and request fields.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

import com.weltetec.depthEditor.app.page.renvovo.bean.PurchaseFrontendInfo

/**
 * gpd and irp default to null, so callers may leave them out.
 */
data class SubmitTaskRequest(
    val uid: String,
    val vipType: Int,
    val platform: Int,
    val src: String,
    val t1: Int,
    val gpd: List<PurchaseFrontendInfo>? = null,
    val irp: String? = null
)
