/*
 * Pairs a card source string with an integer count, compared by value.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class CardInfo(val cardSource: String, val count: Int)
