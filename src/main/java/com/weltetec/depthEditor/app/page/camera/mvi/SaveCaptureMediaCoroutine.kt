/*
 * Finishes a live-photo capture. Too-short clips are deleted, and the rest are saved to the in-app
 * media list, the camera roll, or both, depending on the save settings. It then hides the
 * flash-support UI, republishes the bottom menu state, ends the loading state and shows a
 * first-save tip once.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import analytics2.Analytics
import camera.savepath.CameraSaveSettings
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.dispatch6.CommonUtils
import util2.FileUtils2
import media.LocalMediaSaver
import app.toast.ToastUtils
import java.io.File

suspend fun saveCaptureMedia(cameraMediaBean: CameraMediaBean, viewModel: CameraViewModel) {
    // Clips shorter than the minimum duration are discarded together with their thumbnail
    if (cameraMediaBean.videoDuration < 1L) {
        // A zero-length clip exits here with both files removed, so the loading-ended event below
        // is never dispatched for it.
        FileUtils2.deleteRecursive(File(cameraMediaBean.path))
        FileUtils2.deleteRecursive(File(cameraMediaBean.videoThumbPath))
        return
    }
    val spStore = SpHelper.spStore
    // Defaults to true when the key has never been set, and is passed on to the camera-roll save.
    val saveBoth = spStore.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)

    // The "both" setting passes this check and the camera-roll check below, so media is then saved
    // in both places.
    if (CameraSaveSettings.isSaveVideoToApp() || CameraSaveSettings.isSaveVideoToBoth()) {
        Analytics.reportEvent("拍摄_完成_保存应用")
        CameraMediaManager.getInstance().addMedia(cameraMediaBean)
        viewModel.dispatchEvent(CameraUiEvent.SaveMediaAction(cameraMediaBean, true))
        // The thumbnail refresh is sent only while the preset or filter panel is visible.
        if (viewModel.braviNorState.value.presetPanelState.show || viewModel.braviNorState.value.filterPanelState.show) {
            viewModel.handlePageEvent(PageEvent.RefreshThumbnailInPresetPanelEvent(cameraMediaBean.path))
        }
    }
    if (CameraSaveSettings.isSaveVideoToCameraRoll() || CameraSaveSettings.isSaveVideoToBoth()) {
        Analytics.reportEvent("拍摄_完成_保存本地")
        // The non-null assertion throws if the base context has not been set.
        LocalMediaSaver.saveLivePhoto(CommonUtils.baseContext!!, cameraMediaBean.path, cameraMediaBean.videoThumbPath, saveBoth)
    }
    CameraViewModel.updateState(viewModel.flashSupportState) {
        it.copy(show = false)
    }
    viewModel.updateBottomMenuState {
        //更新
        copy()
    }
    viewModel.dispatchEvent(CameraUiEvent.LiveLoadingEndedEvent)
    // After the tip is shown, the flag is set, so it appears only on the first save.
    if (!spStore.getBoolean("SHOW_FIRST_SAVE_LIVE_TIPS", false)) {
        ToastUtils.show(R.string.This_picture_comes_with_a_live_photo)
        SpHelper.putValue(true, "SHOW_FIRST_SAVE_LIVE_TIPS")
    }
}
