/*
 * Holds an optional card source string and a count; the constructor defaults them to null and zero
 * when omitted.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class AIDetectCardInfo(
    val cardSource: String? = null,
    val count: Int = 0
)
