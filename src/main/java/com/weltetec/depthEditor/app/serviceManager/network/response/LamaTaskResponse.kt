/*
 * Maps string keys to LamaTaskClientResponse entries in a mutable map, with an optional
 * LamaCardInfo list named procards.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class LamaTaskResponse(
    val results: MutableMap<String, LamaTaskClientResponse>,
    val procards: List<LamaCardInfo>? = null
)
