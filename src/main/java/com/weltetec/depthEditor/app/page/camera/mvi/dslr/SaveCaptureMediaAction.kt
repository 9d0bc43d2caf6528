/*
 * Saves a finished video capture according to the user's save settings. A clip with a duration
 * under 1 has its video and thumbnail deleted, and the method returns. Otherwise, under the view
 * model's saveMutex, the clip is written to the system album, added to the app media list, or
 * both. The album thumbnail is refreshed at once or recorded for later, the selection state's
 * forceRefresh flag is toggled, and watermark use is tracked.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import analytics2.Analytics
import app.util3.MediaUtil
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import camera.savepath.CameraSaveSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import tracking.ByteBufferEncoder
import util2.FileUtils2
import java.io.File

class SaveCaptureMediaAction(private val cameraMediaBean: CameraMediaBean, private val cameraPage: DslrCameraViewModel, private val needToDelayShowAlbumAni: Boolean) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (cameraMediaBean.videoDuration < 1) {
            //视频录制时长过短,认为是录制失败
            FileUtils2.deleteRecursive(File(cameraMediaBean.path))
            FileUtils2.deleteRecursive(File(cameraMediaBean.videoThumbPath))
            return
        }
        // The mutex serializes concurrent saves, so album writes, media-list additions and state
        // changes from two captures do not interleave.
        cameraPage.saveMutex.withLock {
            //保存视频到系统相册
            if (CameraSaveSettings.isSaveVideoToCameraRoll() || CameraSaveSettings.isSaveVideoToBoth()) {
                Analytics.trackEvent("拍摄_完成_保存本地")
                // The name is the current epoch milliseconds plus the extension; for example, a
                // time of 1234 gives 1234.mp4.
                val fileName = System.currentTimeMillis().toString() + ".mp4"
                MediaUtil.saveVideoToAlbum(cameraPage.activityRef.get(), cameraMediaBean.path, fileName, cameraMediaBean.videoDuration)
            }
            //保存视频到app自定义相册
            if (CameraSaveSettings.isSaveVideoToApp() || CameraSaveSettings.isSaveVideoToBoth()) {
                Analytics.trackEvent("拍摄_完成_保存应用")
                CameraMediaManager.getInstance().addMedia(cameraMediaBean)
                // When the animation is not delayed, the thumbnail refresh event is emitted on the
                // main dispatcher. Otherwise the media is stored on the view model instead.
                if (!needToDelayShowAlbumAni) {
                    withContext(Dispatchers.Main) {
                        cameraPage.eventChannel.emit(AlbumThumbEvent.RefreshProjectAlbumThumbEvent(cameraMediaBean, true))
                    }
                } else {
                    //延迟显示相册动画，先记录待显示的媒体
                    cameraPage.captureInProgress = true
                    cameraPage.lastMedia = cameraMediaBean
                }
            }
            //切换强制刷新标记
            cameraPage.selectionState.update { it.copy(forceRefresh = !cameraPage.selectionState.value.forceRefresh) }
            // Watermark tracking runs only when a watermark is required, and it records either the
            // extended or the default event.
            if (ConfigManager2.isWatermarkRequired()) {
                if (cameraMediaBean.useExtendWatermark()) {
                    //使用了拓展水印
                    ByteBufferEncoder.trackShootDoneAdWatermark()
                } else {
                    ByteBufferEncoder.trackShootDoneDefaultWatermark()
                }
            }
        }
    }

}
