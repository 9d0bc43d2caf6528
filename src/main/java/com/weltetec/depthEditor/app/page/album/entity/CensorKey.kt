/*
 * Holds one platform's appId, apiKey and secretKey as plain strings.
 */
package com.weltetec.depthEditor.app.page.album.entity

data class CensorKey(
    val appId: String, val apiKey: String, val secretKey: String
)
