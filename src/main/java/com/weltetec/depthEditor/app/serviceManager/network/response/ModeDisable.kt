/*
 * Holds two nullable int arrays, both null by default.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

import annotation.Keep

@Keep
data class ModeDisable(
    var comfyTextart: IntArray? = null,
    var cnComfyTextart: IntArray? = null,
)
