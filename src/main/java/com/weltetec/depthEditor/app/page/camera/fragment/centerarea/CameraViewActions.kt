/*
 * Maps each CameraView view callback to one action on the fragment's cameraViewModel, and serves
 * that view model's cameraParams as the render model.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import app.camera.preview.CameraView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5
import app.dslr.render.AbstractRenderModel

class CameraViewActions(
    private val fragment: CameraAreaFragment,
) : CameraView.CameraViewCallback {

    override fun getRenderModel(): AbstractRenderModel {
        return fragment.cameraViewModel.cameraParams
    }

    /**
     * The int argument is forwarded as the live ISO value.
     */
    override fun onStateChanged(state: Int) {
        fragment.cameraViewModel.handleAction(CameraAction4.ReceiveLiveIsoValueAction(state))
    }

    override fun onTimeChanged(time: Long) {
        fragment.cameraViewModel.handleAction(CameraAction4.ReceiveLiveSsValueAction(time))
    }

    /**
     * Releasing the assist control switches camera; tapping it, below, stops capture.
     */
    override fun onAssistRelease() {
        fragment.cameraViewModel.handleAction(CameraAction4.SwitchCameraAction)
    }

    override fun onAssistTap() {
        fragment.cameraViewModel.handleAction(CameraAction4.StopCaptureAction)
    }

    override fun onFocusPoint(x: Float, y: Float) {
        fragment.cameraViewModel.handleAction(CameraAction4.OnFocusAction(x, y))
    }

    /**
     * Zoom alone goes through dispatch with a CameraAction5 action, not handleAction.
     */
    override fun onZoomChanged(progress: Float) {
        fragment.cameraViewModel.dispatch(CameraAction5.ChangeZoomSemiCircleAction(progress))
    }
}
