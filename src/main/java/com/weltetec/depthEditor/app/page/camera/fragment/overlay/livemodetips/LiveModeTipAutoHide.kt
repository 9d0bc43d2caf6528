/*
 * Pauses with DepthUtils.delay(1000), then dispatches HideLiveModeTips to holder.viewModel, which
 * must already be assigned or invoke throws.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.livemodetips

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import depth.util.DepthUtils

class LiveModeTipAutoHide(
    private val holder: LiveModeTipsHolder
) {

    suspend operator fun invoke() {
        DepthUtils.delay(1000)
        holder.viewModel.dispatch(CameraAction3.HideLiveModeTips)
    }

}
