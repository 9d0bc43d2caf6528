/*
 * Maps string keys to LamaTaskClientResponse values, alongside an optional CardInfo list that
 * defaults to null.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class BGProtectQueryResultResponse(
    val results: Map<String, LamaTaskClientResponse>,
    val proCardInfo: List<CardInfo>? = null,
)
