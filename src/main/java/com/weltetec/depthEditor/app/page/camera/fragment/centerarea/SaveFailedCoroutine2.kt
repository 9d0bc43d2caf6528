/*
 * Reports a failed save by sending an analytics event, showing the save-failed toast, and then
 * sending StartRecordVideoAction to the fragment's view model.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import analytics2.Analytics
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import app.toast.ToastUtils

suspend fun saveFailedCoroutine2(fragment: CameraAreaFragment) {
    Analytics.sendEvent("连拍模式_保存失败次数")
    ToastUtils.showWithOffset(R.string.mgc_camera_save_failed, ToastUtils.maxWidth)
    fragment.cameraViewModel.handleAction(CameraAction4.StartRecordVideoAction)
}
