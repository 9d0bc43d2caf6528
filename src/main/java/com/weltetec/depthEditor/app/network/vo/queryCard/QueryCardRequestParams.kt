/*
 * Immutable value holder bundling the five fields of a card query request.
 */
package com.weltetec.depthEditor.app.network.vo.queryCard

import annotation.Keep

@Keep
data class QueryCardRequestParams(
    val uid: String,
    val vt: Int,
    val dataStr: String,
    val cardType: String,
    val platform: Int
)
