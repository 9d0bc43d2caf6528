/*
 * Marks photo as selected and clears the video, pro-draw and full-checked flags in the aspect
 * ratio state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi


object PanelFlagsToggleUpdater : (AspectRatioState) -> AspectRatioState {
    override fun invoke(state: AspectRatioState): AspectRatioState = state.copy(
        isVideoSelect = false,
        isPhotoSelect = true,
        isSelectProDraw = false,
        isSelectFullChecked = false
    )
}
