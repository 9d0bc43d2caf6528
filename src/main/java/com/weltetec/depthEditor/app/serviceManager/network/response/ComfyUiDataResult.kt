/*
 * Carries a single result URL, an optional list of URLs and an enhanceState that defaults to 1.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class ComfyUiDataResult(
    val resultUrl: String = "",
    val resultUrls: ArrayList<String>? = null,
    val enhanceState: Int = 1
)
