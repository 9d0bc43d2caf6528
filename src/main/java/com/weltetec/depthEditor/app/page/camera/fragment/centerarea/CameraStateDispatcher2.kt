/*
 * Turns numeric state codes from CameraView into actions on the fragment's cameraViewModel. Only
 * 1003, 1004, 1005 and 1007 are handled, and any other code is ignored. For 1003 it reads capture
 * support, zoom, exposure, ISO and preview size on the main thread and reports them in one action.
 * It then points the renderer's histogram and recipe bitmap callbacks at the fragment. The other
 * codes dispatch at once on the calling thread.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import androidx.lifecycle.lifecycleScope
import app.camera.preview.CameraView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraStateDispatcher2(
    private val fragment: CameraAreaFragment,
    private val cameraController: CameraView,
) : CameraView.CameraStateCallback {

    override fun onStateChange(state: Int) {
        when (state) {
            1003 -> {
                // The block is tied to lifecycleScope, so it is dropped if the fragment is
                // destroyed before it runs.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    val captureMode = cameraController.isCaptureModeSupported()
                    val manualMode = cameraController.isManualModeSupported()
                    // cameraConfig must be non-null by now, or each !! read throws
                    // NullPointerException inside the coroutine.
                    val minZoom = cameraController.cameraConfig!!.minZoom
                    val maxZoom = cameraController.cameraConfig!!.maxZoom
                    val exposureTimeRange = cameraController.cameraConfig!!.exposureTimeRange
                    val isoRange = cameraController.cameraConfig!!.isoRange
                    val previewWidth = cameraController.cameraConfig!!.previewWidth
                    val previewHeight = cameraController.cameraConfig!!.previewHeight
                    fragment.cameraViewModel.handleAction(CameraAction4.CameraDataReadyAction(captureMode, manualMode, minZoom, maxZoom,
                        exposureTimeRange, isoRange, previewWidth, previewHeight))
                    // If renderer is null, the callbacks are skipped without error; they are set
                    // only after CameraDataReadyAction is dispatched.
                    cameraController.renderer?.setHistogramBitmapCallback(fragment::onHistogramBitmap)
                    cameraController.renderer?.setRecipeThumbBitmapCallback(fragment::onRecipeBitmap)
                }
            }
            1004 -> {
                val sizes = cameraController.getSupportOutputSizes()
                val videoQualities = cameraController.getSupportVideoQualities()
                fragment.cameraViewModel.handleAction(CameraAction4.AfterCameraConfigInitAction(sizes, videoQualities))
            }
            1005 -> {
                fragment.cameraViewModel.handleAction(CameraAction4.TakePhotoAction)
            }
            1007 -> {
                fragment.cameraViewModel.handleAction(CameraAction4.FinishCaptureAction)
            }
        }
    }
}
