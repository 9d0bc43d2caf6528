/*
 * Maps string keys to ComfyUiClientResponse entries, with an optional CardInfo list that defaults
 * to null.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class ComfyUiQueryResultResponse(
    val results: Map<String, ComfyUiClientResponse>,
    val proCardInfo: List<CardInfo>? = null
)
