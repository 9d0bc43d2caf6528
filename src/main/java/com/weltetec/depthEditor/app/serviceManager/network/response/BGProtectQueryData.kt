/*
 * Holds mutable state, pos and sec integers, each defaulting to zero, so it can be built empty and
 * filled later.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class BGProtectQueryData(
    var state: Int = 0,
    var pos: Int = 0,
    var sec: Int = 0
)
