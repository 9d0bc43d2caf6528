/*
 * Connects the camera view's callbacks to the DSLR view model reached through the fragment. Each
 * callback either reads that model's render parameters or turns the view's event into an action or
 * intent for the model to handle.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import app.dslr.render.AbstractRenderModel
import app.camera.preview.CameraView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraIntent

class CameraControlCallback(
    private val viewModel: CameraAreaFragment2
) : CameraView.CameraViewCallback {
    override fun getRenderModel(): AbstractRenderModel {
        return viewModel.getDslrViewModel().renderParams
    }

    override fun onFocusPoint(x: Float, y: Float) {
        viewModel.getDslrViewModel().handleAction(CameraAction4.OnFocusAction(x, y))
    }

    override fun onTimeChanged(intervalMillis: Long) {
        viewModel.getDslrViewModel().handleAction(CameraAction4.ReceiveLiveSsValueAction(intervalMillis))
    }

    /**
     * The int received here is passed on unchanged as the live ISO value.
     */
    override fun onStateChanged(intervalMillis: Int) {
        viewModel.getDslrViewModel().handleAction(CameraAction4.ReceiveLiveIsoValueAction(intervalMillis))
    }

    /**
     * Zoom changes go through handleEvent with an intent, while the other event callbacks use
     * handleAction.
     */
    override fun onZoomChanged(newZoom: Float) {
        viewModel.getDslrViewModel().handleEvent(CameraIntent.UpdateZoomValue(newZoom))
    }

    override fun onAssistTap() {
        viewModel.getDslrViewModel().handleAction(CameraAction4.StopCaptureAction)
    }

    override fun onAssistRelease() {
        viewModel.getDslrViewModel().handleAction(CameraAction4.SwitchCameraAction)
    }

}
