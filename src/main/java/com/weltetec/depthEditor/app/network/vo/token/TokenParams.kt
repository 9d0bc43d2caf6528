/*
 * Mutable holder pairing a nullable appid with a nullable authKey.
 */
package com.weltetec.depthEditor.app.network.vo.token

data class TokenParams (
    var appid: String?,
    var authKey: String?
)
