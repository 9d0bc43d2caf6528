package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import app.camera.preview.CameraView
import app.dslr.render.AbstractRenderModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.BottomParamsAction

/**
 * Each callback maps to exactly one view-model action, passing its arguments unchanged.
 */
class CameraGestureForwarder(
  val host: CenterAreaFragment
) : CameraView.CameraViewCallback {

  override fun onAssistTap() {
    host.viewModel.dispatchCameraAction(CameraAction.StopCaptureAction)
  }

  override fun onFocusPoint(point: Float, size: Float) {
    host.viewModel.dispatchCameraAction(CameraAction.OnFocusAction(point, size))
  }

  /**
   * Tap stops capture, release switches camera.
   */
  override fun onAssistRelease() {
    host.viewModel.dispatchCameraAction(CameraAction.SwitchCameraAction)
  }

  override fun onTimeChanged(time: Long) {
    host.viewModel.dispatchCameraAction(CameraAction.ReceiveLiveSsValueAction(time))
  }

  /**
   * The int received here is forwarded as the live ISO value.
   */
  override fun onStateChanged(state: Int) {
    host.viewModel.dispatchCameraAction(CameraAction.ReceiveLiveIsoValueAction(state))
  }

  /**
   * Returns whatever beautyParams holds when the view asks.
   */
  override fun getRenderModel(): AbstractRenderModel {
    return host.viewModel.beautyParams
  }

  override fun onZoomChanged(zoom: Float) {
    host.viewModel.onBottomParamsAction(BottomParamsAction.ChangeZoomSemiCircleAction(zoom))
  }

}
