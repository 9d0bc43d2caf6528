/*
 * Carries taskIds as a single String, together with the caller's uid, vipType and platform.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

data class QueryResultRequest(
    val taskIds: String,
    val uid: String,
    val vipType: Int,
    val platform: Int
)
