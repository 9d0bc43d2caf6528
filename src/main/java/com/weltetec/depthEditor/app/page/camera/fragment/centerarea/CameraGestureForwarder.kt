/*
 * Turns camera preview callbacks into view-model calls on the host fragment. Each gesture or live
 * reading becomes one dispatched CameraAction4, zoom goes through onBottomParamsAction instead,
 * and the render model is read back from the view model.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import app.camera.preview.CameraView
import app.dslr.render.AbstractRenderModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5

class CameraGestureForwarder(
  val host: CenterAreaFragment
) : CameraView.CameraViewCallback {

  override fun onAssistTap() {
    host.viewModel.dispatch(CameraAction4.StopCaptureAction)
  }

  override fun onFocusPoint(point: Float, size: Float) {
    host.viewModel.dispatch(CameraAction4.OnFocusAction(point, size))
  }

  override fun onAssistRelease() {
    host.viewModel.dispatch(CameraAction4.SwitchCameraAction)
  }

  override fun onTimeChanged(time: Long) {
    host.viewModel.dispatch(CameraAction4.ReceiveLiveSsValueAction(time))
  }

  override fun onStateChanged(state: Int) {
    host.viewModel.dispatch(CameraAction4.ReceiveLiveIsoValueAction(state))
  }

  /**
   * Reads beautyParams from the view model on every call, since this class keeps no render model
   * of its own.
   */
  override fun getRenderModel(): AbstractRenderModel {
    return host.viewModel.beautyParams
  }

  override fun onZoomChanged(zoom: Float) {
    host.viewModel.onBottomParamsAction(CameraAction5.ChangeZoomSemiCircleAction(zoom))
  }

}
