/*
 * Refreshes two bottom menu flags on each call, canPortraitGuide from the view model and
 * toggleUltra from CameraSettings, and copies every other field unchanged.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.storage.CameraSettings

class BottomMenuFlagsUpdater(private val viewModel: CameraViewModel2) : (BottomMenuState) -> BottomMenuState {

    override fun invoke(menuState: BottomMenuState): BottomMenuState {
        return menuState.copy(
            canPortraitGuide = viewModel.needsAdjustment(),
            toggleUltra = CameraSettings.isUseShutterStyle(),
        )
    }

}
