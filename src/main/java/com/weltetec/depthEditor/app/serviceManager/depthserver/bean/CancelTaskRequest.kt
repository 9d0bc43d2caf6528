/*
 * Bundles uid, pf, taskId and vipType into one immutable request value.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class CancelTaskRequest(val uid: String, val pf: Int, val taskId: String, val vipType: Int)
