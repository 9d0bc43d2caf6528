/*
 * Translates camera state codes into view-model actions for the center area. Only four codes are
 * handled, and any other is ignored. One code starts a main-thread coroutine that reports the
 * camera's capabilities and configuration, then attaches histogram and recipe-thumbnail consumers
 * to the render view. Another code reports output sizes and video qualities synchronously.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import androidx.lifecycle.lifecycleScope
import app.camera.preview.CameraView
import app.callback2.DispatchConsumer
import app.threads.ResultConsumer
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraStateDispatcher(
  val host: CenterAreaFragment,
  val camera: CameraView
) : CameraView.StateCallback {

  override fun onStateChange(state: Int) {
    when (state) {
      1003 -> {
        // The block runs later on the main thread, so cameraConfig is read only when it runs. If
        // cameraConfig is null at that point, the !! throws.
        host.lifecycleScope.launch(Dispatchers.Main) {
          val supportsCapture = camera.isCaptureModeSupported
          val supportsManual = camera.isManualModeSupported
          val vm = host.viewModel
          vm.dispatch(
            CameraAction4.CameraDataReadyAction(
              supportsCapture,
              supportsManual,
              camera.cameraConfig!!.minZoom,
              camera.cameraConfig!!.maxZoom,
              camera.cameraConfig!!.exposureRange,
              camera.cameraConfig!!.isoRange,
              camera.cameraConfig!!.previewWidth,
              camera.cameraConfig!!.previewHeight
            )
          )
          // These consumers are attached only after the ready action has been dispatched. They are
          // skipped when renderView is null.
          camera.renderView?.setHistogramBitmapCallback(
            ResultConsumer(host, 2)
          )
          camera.renderView?.setRecipeThumbBitmapCallback(
            DispatchConsumer(host, 5)
          )
        }
      }
      1005 ->
        host.viewModel.dispatch(CameraAction4.TakePhotoAction)
      1007 ->
        host.viewModel.dispatch(CameraAction4.FinishCaptureAction)
      1004 -> {
        val sizes = camera.supportOutputSizes
        val qualities = camera.supportVideoQualities
        host.viewModel.dispatch(CameraAction4
          .AfterCameraConfigInitAction(
            sizes, qualities))
      }
      else -> {}
    }
  }

}
