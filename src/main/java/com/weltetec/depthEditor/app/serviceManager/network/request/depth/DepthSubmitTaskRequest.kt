/*
 * Immutable value carrying uid, VIP type, platform, an image URL and locale.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request.depth

import com.weltetec.depthEditor.app.page.renvovo.bean.PurchaseFrontendInfo

/**
 * Shares SubmitTaskRequest's optional gpd and irp, both defaulting to null, but takes imgUrl and
 * locale in place of src and t1.
 */
data class DepthSubmitTaskRequest(
    val uid: String,
    val vipType: Int,
    val platform: Int,
    val imgUrl: String,
    val locale: String,
    val gpd: List<PurchaseFrontendInfo>? = null,
    val irp: String? = null
)
