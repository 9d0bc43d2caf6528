/*
 * Wraps a single configJson string, left unparsed by this class itself.
 */
package com.weltetec.depthEditor.app.page.album.entity

data class CensorSwitchResponse(
    val configJson: String
)
