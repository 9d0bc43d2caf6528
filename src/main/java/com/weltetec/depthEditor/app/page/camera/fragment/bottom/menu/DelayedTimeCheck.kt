/*
 * Fires a long-press shutter action when the same press is still held 500 ms after it began.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import com.weltetec.depthEditor.app.page.camera.mvi.CameraPageAction
import depth.util.DepthUtils

internal suspend fun PortraitCameraBottomMenuFragment.delayedTimeCheck(
    shutterTouchListener: PortraitCameraBottomMenuFragment.ShutterTouchListener,
    downTime: Long
) {
    DepthUtils.delay(500L)
    // A newer press changes downTime, so checks left over from earlier presses do nothing.
    if (shutterTouchListener.downTime == downTime) {
        if (shutterTouchListener.pressed) {
            shutterTouchListener.pressed = false
            viewModel.sendAction(CameraPageAction.LongPressShutter)
        }
    }
}
