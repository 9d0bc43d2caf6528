/*
 * Sends the tapped lens id to the panel's view model as a lens-click event. The panel's viewModel
 * must already be assigned.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraEvent2

class LensSelectAction(private val panel: DslrCameraPanel) : (Int) -> Unit {

    override fun invoke(
            lensId: Int
    ) {
        panel.viewModel.handleCameraAction(CameraEvent2.OnUserClickLens(lensId))
    }

}
