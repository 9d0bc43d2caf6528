/*
 * Holds only the guide's visibility, hidden until a copy sets show.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraQuickStartGuideViewState(
    val show: Boolean = false
)
