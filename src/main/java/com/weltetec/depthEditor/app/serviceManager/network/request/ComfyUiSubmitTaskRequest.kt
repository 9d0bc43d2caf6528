/*
 * Holds the parameters for submitting a ComfyUi task: uid, vt, platform and styleId are required,
 * while the rest default to null, except seed, which defaults to -1.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

import com.weltetec.depthEditor.app.page.renvovo.bean.PurchaseFrontendInfo

data class ComfyUiSubmitTaskRequest(
    val uid: String,
    val vt: Int,
    val platform: Int,
    val styleId: String,
    val prompt: String? = null,
    val promptImg: String? = null,
    val gpd: List<PurchaseFrontendInfo>? = null,
    val irp: String? = null,
    val seed: Long = -1L,
)
