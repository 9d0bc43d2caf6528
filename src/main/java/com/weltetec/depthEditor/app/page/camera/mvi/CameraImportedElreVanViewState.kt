/*
 * Visibility flag plus a filter id, which defaults to -1.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraImportedElreVanViewState(
    val show: Boolean = false,
    val filterId: Int = -1
)
