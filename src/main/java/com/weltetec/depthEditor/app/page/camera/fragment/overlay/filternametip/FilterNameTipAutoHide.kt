/*
 * Pauses with DepthUtils.delay(1000), then sends HideFilterNameTip to holder.viewModel, which must
 * already be assigned or invoke throws.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.filternametip

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import depth.util.DepthUtils

class FilterNameTipAutoHide(
    private val holder: FilterNameTipHolder
) {

    suspend operator fun invoke() {
        DepthUtils.delay(1000)
        holder.viewModel.handleAction(CameraAction2.HideFilterNameTip)
    }

}
