/*
 * Beauty introduction state: visibility, page position and preview-image visibility.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraBeautyIntroduceViewState(
    val show: Boolean = false,
    val position: Int = 0,
    val showPreviewImage: Boolean = false,
)
