/*
 * Carries a task call's outcome: code, message, string payload and success flag, which defaults to
 * false.
 */
package com.weltetec.depthEditor.app.network.vo.renvoVoTask

data class RenvoVoTaskResult(
    var resultCode: Int = 0,
    var msg: String? = null,
    var data: String? = null,
    var success: Boolean = false
)
