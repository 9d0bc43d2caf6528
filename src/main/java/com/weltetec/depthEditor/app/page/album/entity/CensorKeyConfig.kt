/*
 * Pairs separate CensorKey values for the ios and android platforms.
 */
package com.weltetec.depthEditor.app.page.album.entity

data class CensorKeyConfig(
    val ios: CensorKey, val android: CensorKey
)
