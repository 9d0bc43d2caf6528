/*
 * Holds the top menu's uiType and vertical offset, both zero by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class PCameraTopMenuViewState(
    val uiType: Int = 0,
    val offsetY: Float = 0f,
)
