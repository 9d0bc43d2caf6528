/*
 * Pairs separate CensorSwitch flag sets for the ios and android platforms.
 */
package com.weltetec.depthEditor.app.page.album.entity

data class CensorSwitchConfig(
    val ios: CensorSwitch, val android: CensorSwitch
)
