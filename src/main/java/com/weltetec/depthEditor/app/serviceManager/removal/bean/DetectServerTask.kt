/*
 * Describes a detection task by image path and result directory; detectResultList defaults to
 * null.
 */
package com.weltetec.depthEditor.app.serviceManager.removal.bean

import annotation.Keep

@Keep
data class DetectServerTask(
    var imagePath: String = "",
    var detectResultDirPath: String = "",
    var detectResultList: List<DetectResult>? = null,
) : ServerTask() {

    override val taskType: String = "detect"
}
