/*
 * Has the same shape as ComfyUiClientResponse, but its optional payload is a nullable string
 * rather than a ComfyUiDataResult.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class LamaTaskClientResponse(
    val resultCode: Int,
    val msg: String,
    val data: String? = null
)
