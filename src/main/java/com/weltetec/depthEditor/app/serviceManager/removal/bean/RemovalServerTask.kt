/*
 * Describes a removal task by optional frame rectangles, a source image path and a path for the
 * removal result.
 */
package com.weltetec.depthEditor.app.serviceManager.removal.bean

import android.graphics.RectF
import annotation.Keep

@Keep
data class RemovalServerTask(
    var frameRects : List<RectF>? = null,
    var imagePath: String = "",
    var removalResultPath: String = "",
) : ServerTask() {

    override val taskType: String = "removal"
}
