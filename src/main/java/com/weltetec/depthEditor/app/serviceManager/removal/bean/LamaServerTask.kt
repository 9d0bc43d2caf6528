/*
 * Bundles project id, image, project image and render mask paths with required post data; bgPath,
 * outside the constructor, starts null and is excluded from equals and copy.
 */
package com.weltetec.depthEditor.app.serviceManager.removal.bean

import annotation.Keep
import app.matting.BGRemovePostData

@Keep
data class LamaServerTask(
    val prjId: String,
    var imagePath: String,
    var bgRemovePostData: BGRemovePostData,
    var prjImagePath: String,
    var renderMaskPath: String,
) : ServerTask(){

    var bgPath: String? = null

    override val taskType: String = "bgProtect"
}
