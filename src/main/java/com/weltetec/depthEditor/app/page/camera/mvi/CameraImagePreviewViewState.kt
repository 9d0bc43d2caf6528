/*
 * Preview state: visibility flag, the image URLs shown, and the current position.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraImagePreviewViewState(
    val show: Boolean = false,
    val imageUrlList: ArrayList<String> = ArrayList(),
    val index: Int = 0
)
