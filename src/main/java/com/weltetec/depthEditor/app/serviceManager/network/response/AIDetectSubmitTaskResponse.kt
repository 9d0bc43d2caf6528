/*
 * Pairs a task id with required pos and sec integers, plus an optional AIDetectCardInfo list
 * defaulting to null.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class AIDetectSubmitTaskResponse(
    val taskId: String,
    val pos: Int,
    val sec: Int,
    val proCardInfo: List<AIDetectCardInfo>? = null,
)
