/*
 * Finishes saving a recorded live photo. Recordings shorter than 1 are discarded. Otherwise the
 * media is added to the app's list, written to the camera roll, or both, as the save settings
 * choose. After that the recording flags are reset, SaveCompleted is emitted, the selection state
 * is nudged to refresh, and a tip toast is shown the first time only.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.App
import app.toast.ToastUtils
import media.LocalMediaSaver
import app.dispatch6.CommonUtils
import analytics2.Analytics
import camera.savepath.CameraSaveSettings
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util2.FileUtils2
import java.io.File

class SaveCaptureMediaSuspend(
    private val cameraMediaBean: com.weltetec.ccd.model.CameraMediaBean,
    private val needToDelayShowAlbumAni: Boolean,
    private val viewModel: DslrCameraViewModel,
) {
    suspend fun execute() {
        // Recordings shorter than 1 are dropped. The video and its thumbnail are deleted,
        // nothing is saved, and the recording states are reset before SaveCompleted is emitted.
        if (cameraMediaBean.videoDuration < 1) {
            FileUtils2.deleteRecursive(File(cameraMediaBean.path))
            FileUtils2.deleteRecursive(File(cameraMediaBean.videoThumbPath))
            CameraViewModel.updateState(viewModel.flashSupportState) { state ->
                state.copy(false)
            }
            CameraViewModel.updateState(viewModel.beautyPanelState) { state ->
                state.copy(recordingLivePhoto = false)
            }
            viewModel.eventChannel.emit(AlbumThumbEvent.SaveCompleted)
            return
        }
        // This flag is passed to the camera-roll save and defaults to true when it was never set.
        val livePhotoKeepBoth = SpHelper.spStore.getBoolean(
            "SP_KEY_SAVE_LIVE_BOTH",
            true
        )
        if (CameraSaveSettings.isSaveVideoToApp() || CameraSaveSettings.isSaveVideoToBoth()) {
            Analytics.logEvent("拍摄_完成_保存应用")
            CameraMediaManager.getInstance().addMedia(cameraMediaBean)
            // When the album animation must wait, no refresh event is sent now; instead the bean
            // is kept in lastMedia with captureInProgress set.
            if (!needToDelayShowAlbumAni) {
                withContext(Dispatchers.Main) {
                    viewModel.eventChannel.emit(
                        AlbumThumbEvent.RefreshProjectAlbumThumbEvent(
                            cameraMediaBean,
                            true
                        )
                    )
                }
            } else {
                viewModel.captureInProgress = true
                viewModel.lastMedia = cameraMediaBean
            }
        }
        if (CameraSaveSettings.isSaveVideoToCameraRoll() || CameraSaveSettings.isSaveVideoToBoth()) {
            Analytics.logEvent("拍摄_完成_保存本地")
            LocalMediaSaver.saveLivePhoto(
                App.context,
                cameraMediaBean.path,
                cameraMediaBean.videoThumbPath,
                livePhotoKeepBoth
            )
        }
        // These are the same resets as in the short-recording branch, done before SaveCompleted is
        // emitted.
        CameraViewModel.updateState(viewModel.flashSupportState) { state ->
            state.copy(false)
        }
        CameraViewModel.updateState(viewModel.beautyPanelState) { state ->
            state.copy(recordingLivePhoto = false)
        }
        viewModel.eventChannel.emit(AlbumThumbEvent.SaveCompleted)
        // This flips forceRefresh so the selection state changes even though nothing else did;
        // compareAndSet repeats the read, copy and write if another writer replaced the value in
        // between.
        do {
            val pvMapOld = viewModel.selectionState.value
        } while (!viewModel.selectionState.compareAndSet(
                pvMapOld,
                pvMapOld.copy(forceRefresh = !viewModel.selectionState.value.forceRefresh)
            )
        )
        // The flag defaults to false, so the hint toast appears on the first full save and is then
        // suppressed by storing true.
        if (!SpHelper.spStore.getBoolean("SHOW_FIRST_SAVE_LIVE_TIPS", false)) {
            ToastUtils.show(R.string.toast_save_live_video_tips)
            SpHelper.putValue(true, "SHOW_FIRST_SAVE_LIVE_TIPS")
        }
    }
}
