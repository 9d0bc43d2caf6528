/*
 * Handles a failed save: it logs an analytics event, shows the reshoot toast, then dispatches
 * StartRecordVideoAction.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import analytics2.Analytics
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4

class SaveFailedCoroutine(
  private val fragment: CenterAreaFragment
) {
  operator fun invoke() {
    Analytics.logEvent("连拍模式_保存失败次数")
    ToastUtils.showWithOffset(
      R.string.camera_style_reshooting,
      ToastUtils.maxWidth
    )
    fragment.viewModel.dispatch(CameraAction4.StartRecordVideoAction)

  }
}
