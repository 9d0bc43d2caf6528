/*
 * Carries three integers, state, pos and sec, from a stage query.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class QueryStageResponse(
    val state: Int,
    val pos: Int,
    val sec: Int
)
