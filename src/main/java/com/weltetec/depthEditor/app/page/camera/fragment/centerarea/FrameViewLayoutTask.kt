/*
 * Updates the fragment's crop frame in the flFrame layout from the given shared view state each
 * time it runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

// Runnable for frame view layout
class FrameViewLayoutTask(
    private val owner: CameraAreaFragment2,
    private val cameraController: DslrSharedViewState
) : Runnable {
    override fun run() {
        owner.frameView.updateCropFrame(owner.binding.flFrame, cameraController)
    }
}
