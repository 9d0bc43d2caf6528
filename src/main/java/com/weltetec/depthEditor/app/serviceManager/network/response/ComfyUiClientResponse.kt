/*
 * Pairs a result code and a message with an optional ComfyUiDataResult payload, which stays null
 * when not supplied.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class ComfyUiClientResponse (
    val resultCode: Int,
    val msg: String,
    val data: ComfyUiDataResult? = null
)
