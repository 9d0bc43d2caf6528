/*
 * Maps string keys to AIDetectResponse values, alongside an optional CardInfo list that defaults
 * to null.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class AIDetectQueryResultResponse(
    val results: Map<String, AIDetectResponse>,
    val proCardInfo: List<CardInfo>? = null,
)
