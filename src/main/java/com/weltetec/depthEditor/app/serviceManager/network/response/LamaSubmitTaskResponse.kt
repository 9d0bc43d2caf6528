/*
 * Holds mutable task fields that start as an empty taskId, zero sec and pos, and a null
 * LamaCardInfo list.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

class LamaSubmitTaskResponse {
    var taskId = ""
    var proCardInfo: List<LamaCardInfo>? = null
    var sec = 0
    var pos = 0
}
