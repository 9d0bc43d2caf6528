/*
 * Wraps a single taskId, the only field sent in a stage query.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

data class QueryStageRequest(
    val taskId: String
)
