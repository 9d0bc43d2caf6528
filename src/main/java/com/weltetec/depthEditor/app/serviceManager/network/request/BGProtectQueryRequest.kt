/*
 * All four fields are required and read-only; taskIds is one String.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

data class BGProtectQueryRequest(
    val taskIds: String,
    val uid: String,
    val vipType: Int,
    val platform: Int
)
