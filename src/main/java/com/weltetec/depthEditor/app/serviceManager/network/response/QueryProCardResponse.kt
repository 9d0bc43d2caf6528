/*
 * Wraps the list of CardInfo entries returned by a pro-card query.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class QueryProCardResponse(
    val cards: List<CardInfo>
)
