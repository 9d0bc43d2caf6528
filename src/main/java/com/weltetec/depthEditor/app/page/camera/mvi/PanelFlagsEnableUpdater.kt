/*
 * Marks video as selected and clears the photo, pro-draw and full-checked flags in the aspect
 * ratio state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi


object PanelFlagsEnableUpdater : (AspectRatioState) -> AspectRatioState {
    override fun invoke(state: AspectRatioState): AspectRatioState = state.copy(
        isVideoSelect = true,
        isPhotoSelect = false,
        isSelectProDraw = false,
        isSelectFullChecked = false
    )
}
