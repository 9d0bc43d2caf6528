/*
 * Immutable value of uid, platform, date string and VIP type, all required.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request.depth

data class DepthQueryProCardRequest(
    val uid: String,
    val platform: Int,
    val dateStr: String,
    val vipType: Int
)
