/*
 * Four required, mutable fields; none has a default or accepts null.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

data class CancelTaskRequest(
    var uid: String,
    var pf: Int,
    var taskId: String,
    var vipType: Int,
)
