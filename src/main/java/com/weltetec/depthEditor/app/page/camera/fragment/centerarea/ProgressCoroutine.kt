/*
 * Reports recording sound volume as a fraction. A percent above 100 is dropped; otherwise 50
 * becomes 0.5.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4

class ProgressCoroutine(
  private val percent: Float,
  private val fragment: CenterAreaFragment
) {
  operator fun invoke() {
    if (percent > 100) {
      return
    }
    fragment.viewModel.dispatch(CameraAction4
      .ReceiveRecordingSoundVolumeAction(percent/100))
  }
}
