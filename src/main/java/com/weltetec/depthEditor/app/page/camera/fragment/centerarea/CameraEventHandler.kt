/*
 * Turns numeric state codes from the camera view into actions on the DSLR view model. One code
 * publishes the camera's capabilities and ranges, then attaches bitmap callbacks to the renderer.
 * The others report output sizes and video qualities, a photo to take, or a finished capture.
 * Codes that match no branch are ignored.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import androidx.lifecycle.lifecycleScope
import app.camera.preview.CameraView
import app.callback2.DispatchConsumer
import app.melmemex.CallbackConsumer
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback for camera state changes
 */
class CameraEventHandler(
    private val viewModel: CameraAreaFragment2,
    private val cameraController: CameraView
) : CameraView.StateCallback {

    override fun onStateChange(newState: Int) {
        when (newState) {
            1003 -> {
                // This branch is launched on the main dispatcher in the fragment's lifecycle
                // scope, so the action and the callback registration run on the main thread.
                viewModel.lifecycleScope.launch(Dispatchers.Main) {
                    // cameraConfig is dereferenced with !! for every field, so it must already be
                    // set when this state arrives; otherwise a NullPointerException is thrown
                    // inside the coroutine.
                    viewModel.getDslrViewModel().handleAction(
                        CameraAction4.CameraDataReadyAction(
                            cameraController.isCaptureModeSupported,
                            cameraController.isManualModeSupported,
                            cameraController.cameraConfig!!.minZoom,
                            cameraController.cameraConfig!!.maxZoom,
                            cameraController.cameraConfig!!.exposureRange,
                            cameraController.cameraConfig!!.isoRange,
                            cameraController.cameraConfig!!.previewWidth,
                            cameraController.cameraConfig!!.previewHeight
                        )
                    )

                    cameraController.renderer?.setHistogramBitmapCallback(DispatchConsumer(viewModel, 4))
                    cameraController.renderer?.setRecipeThumbBitmapCallback(CallbackConsumer(viewModel, 1))
                }
            }

            1004 -> {
                viewModel.getDslrViewModel().handleAction(
                    CameraAction4.AfterCameraConfigInitAction(
                        cameraController.supportOutputSizes,
                        cameraController.supportVideoQualities
                    )
                )
            }

            1005 -> {
                viewModel.getDslrViewModel().handleAction(CameraAction4.TakePhotoAction)
            }

            1007 -> {
                viewModel.getDslrViewModel().handleAction(CameraAction4.FinishCaptureAction)
            }
        }
    }
}
