/*
 * Four required, mutable fields; taskIds is a single String, not a list.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

data class ComfyUiQueryResultRequest(
    var taskIds: String,
    var uid: String,
    var vt: Int,
    var platform: Int
)
