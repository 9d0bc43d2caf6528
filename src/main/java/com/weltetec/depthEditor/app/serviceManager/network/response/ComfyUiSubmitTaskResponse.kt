/*
 * Holds a task id, integer pos and sec values, and an optional ComfyUiCardInfo list.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class ComfyUiSubmitTaskResponse(
    val taskId: String,
    val pos: Int,
    val sec: Int,
    val proCardInfo: List<ComfyUiCardInfo>? = null
)
