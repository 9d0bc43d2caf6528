/*
 * Carries one configJson string; this class does no parsing of it.
 */
package com.weltetec.depthEditor.app.page.album.entity

data class CensorKeyResponse(
    val configJson: String
)
