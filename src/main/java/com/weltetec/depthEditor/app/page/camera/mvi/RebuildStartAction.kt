/*
 * Bottom-menu reducer that closes the filter, beauty and preset panels together, leaving every
 * other field as it was.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object RebuildStartAction :
    (CameraBottomMenuViewState) -> CameraBottomMenuViewState {

    override fun invoke(updateBottomMenuState: CameraBottomMenuViewState): CameraBottomMenuViewState {
        return updateBottomMenuState.copy(
            showFilterPanel = false,
            showBeautyPanel = false,
            showPresetPanel = false,
        )
    }
}
