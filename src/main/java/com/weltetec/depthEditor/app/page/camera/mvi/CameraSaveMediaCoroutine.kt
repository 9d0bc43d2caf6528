/*
 * Finishes a recorded clip: a clip with videoDuration below 1 has its video and thumbnail files
 * deleted and nothing else happens. Otherwise it is stored in the app, the device gallery or both,
 * as CameraSaveSettings decides. App saving registers the media, refreshes the album thumbnail and
 * publishes the path through EmitMediaPathCoroutine. After that, the two reducer objects clear the
 * capture flag and recordingLivePhoto, and a default album event is sent. A first-save toast shows
 * while its preference flag is unset.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import analytics2.Analytics
import androidx.lifecycle.viewModelScope
import com.weltetec.depthEditor.app.App
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import media.LocalMediaSaver
import camera.savepath.CameraSaveSettings
import app.toast.ToastUtils
import util2.FileUtils2
import java.io.File

internal class CameraSaveMediaCoroutine(
    private val cameraMediaBean: CameraMediaBean,
    private val viewModel: BeautyPaletteViewModel
) {

    class EmitMediaPathCoroutine(
        private val viewModel: BeautyPaletteViewModel,
        private val cameraMediaBean: CameraMediaBean
    ) {

        suspend fun run() {
            // The !! throws if the bean has no path, so app saving expects the path to be set.
            viewModel.thumbnailPathFlow.emit(cameraMediaBean.path!!)
        }

    }

    internal object ResetCaptureStateLambda
        : (CameraEventInterceptViewState) -> CameraEventInterceptViewState {

        override fun invoke(p1: CameraEventInterceptViewState): CameraEventInterceptViewState {
            // Ignores the previous state and returns a fresh one built with false.
            return CameraEventInterceptViewState(false)
        }
    }

    internal object ResetBottomMenuStateLambda
        : (CameraBottomMenuViewState) -> CameraBottomMenuViewState {

        override fun invoke(p1: CameraBottomMenuViewState): CameraBottomMenuViewState {
            return p1.copy(
                recordingLivePhoto = false
            )
        }
    }

    fun run(scope: CoroutineScope) {
        // 时长不足时直接删除文件
        if (cameraMediaBean.videoDuration < 1L) {
            FileUtils2.deleteRecursive(File(cameraMediaBean.path))
            FileUtils2.deleteRecursive(File(cameraMediaBean.videoThumbPath))
            return
        }
        val spStore = SpHelper.spStore
        // Read once and passed to saveLivePhoto; an unset key counts as true.
        val saveLiveMode =
            spStore.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
        // 是否保存到应用内
        val appSaveVideo = CameraSaveSettings.isSaveVideoToApp() || CameraSaveSettings.isSaveVideoToBoth()
        // When the both setting is on, this block and the gallery block below both run.
        if (appSaveVideo) {
            Analytics.sendEvent("拍摄_完成_保存应用")
            CameraMediaManager.getInstance().addMedia(cameraMediaBean)
            viewModel.sendEvent(
                viewModel.captureEvents,
                CameraProjectAlbumEvent.RefreshProjectAlbumThumbEvent(cameraMediaBean, true)
            )
            // emit suspends, so it runs in the view model's scope and may finish after run has
            // returned.
            viewModel.viewModelScope.launch {
                EmitMediaPathCoroutine(viewModel, cameraMediaBean).run()
            }
        }

        // 是否保存到本地
        val originSaveVideo = CameraSaveSettings.isSaveVideoToCameraRoll() || CameraSaveSettings.isSaveVideoToBoth()
        if (originSaveVideo) {
            Analytics.sendEvent("拍摄_完成_保存本地")
            LocalMediaSaver.saveLivePhoto(
                App.context,
                cameraMediaBean.path,
                cameraMediaBean.videoThumbPath,
                saveLiveMode
            )
        }

        // These resets run for every clip that passed the duration check, even when neither save
        // target is enabled.
        CameraViewModel.updateState(
            viewModel.flashSupportState,
            ResetCaptureStateLambda
        )
        viewModel.updateBottomMenuState(ResetBottomMenuStateLambda)
        viewModel.sendEvent(
            viewModel.captureEvents,
            CameraProjectAlbumEvent.ProjectAlbumDefaultEvent
        )
        // 弹提示
        if (!spStore.getBoolean("SHOW_FIRST_SAVE_LIVE_TIPS", false)) {
            // Storing true afterwards limits the toast to the first save.
            ToastUtils.show(R.string.record_save_both)
            SpHelper.put(true, "SHOW_FIRST_SAVE_LIVE_TIPS")
        }
    }


}
