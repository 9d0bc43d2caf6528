/*
 * Holds flash bar state whose ShowableState visibility comes only from show; both modes default to
 * 0.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraTopFlashViewState(
    val show: Boolean = false,
    val frontCamera: Boolean = false,
    val flashMode: Int = 0,
    val cameraShootMode: Int = 0,
) : ShowableState {
    override fun isShow() = show
}
