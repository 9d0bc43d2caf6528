/*
 * Describes a server task by project id and two image paths; postData, declared outside the
 * constructor, is left out of equals, hashCode and copy.
 */
package com.weltetec.depthEditor.app.serviceManager.removal.bean

import annotation.Keep
import app.matting.BGRemovePostData

@Keep
data class BGRemoveServerTask(
    val prjId: String,
    var imagePath: String,
    var prjImagePath: String,
) : ServerTask() {

    var postData: BGRemovePostData? = null

    override val taskType: String = "bgProtect"
}
