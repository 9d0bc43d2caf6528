/*
 * Carries the five required fields of a pro-card query; none of them has a default value.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

data class QueryProCardRequest(
    val uid: String,
    val platform: Int,
    val dateStr: String,
    val vt: Int,
    val cardType: String
)
