/*
 * Immutable snapshot of one camera preview and whether it is shown.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class DSLRCameraScrollPreviewViewState(
    val show: Boolean = false,
    val cameraId: Int = 0,
    val thumbPath: String = "",
    val name: String = "",
)
