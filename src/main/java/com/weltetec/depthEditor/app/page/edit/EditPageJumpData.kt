/*
 * Parameters for opening a file in the edit page; EditPageDispatchConsumer copies both watermark
 * flags onto the loaded project model.
 */
package com.weltetec.depthEditor.app.page.edit

import com.prilaren.vavcomposition.utils.file.FileLocation

data class EditPageJumpData(
    val fileLocation: FileLocation,
    val jumpToSubEditPage: Boolean = true,
    val isDemo: Boolean = false,
    val needRenderWatermark: Boolean = false,
    val useExtendWatermark: Boolean = false,
    val fromFunction: Int = 1,
    val demoDepthPath: String? = null,
) {
    var pendingRender: Boolean = false

    var loaded: Boolean = false
}
