package com.weltetec.depthEditor.app.page.camera.model

/**
 * mode is fixed at construction; pribeNo is mutable and starts as null.
 */
data class CameraModeConfiguration(
    val mode: Int,
    var pribeNo: String? = null,
)
