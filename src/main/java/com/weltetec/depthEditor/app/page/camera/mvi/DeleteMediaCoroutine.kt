/*
 * Finishes a video recording. When videoDuration is below 1, the video and thumbnail files are
 * deleted and nothing else happens. Otherwise the saves run under viewModel.saveMutex. Inside the
 * lock, the camera save settings pick the system album, the app media list or both, and each
 * choice is tracked as an analytics event. Watermark tracking follows when watermarks are
 * required.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean
import java.io.File
import util2.FileUtils2
import camera.savepath.CameraSaveSettings
import analytics2.Analytics
import app.util3.MediaUtil
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import kotlinx.coroutines.sync.withLock
import tracking.ByteBufferEncoder

class DeleteMediaCoroutine(
    private val cameraMediaBean: CameraMediaBean,
    private val viewModel: CameraViewModel2,
) {

    suspend operator fun invoke() {
        if (cameraMediaBean.videoDuration < 1) { // recording too short, discard it
            FileUtils2.deleteRecursive(File(cameraMediaBean.path))
            FileUtils2.deleteRecursive(File(cameraMediaBean.videoThumbPath))
        } else {
            // withLock serializes this block with any other holder of saveMutex, and it releases
            // the lock even when a step throws.
            viewModel.saveMutex.withLock {
                if (CameraSaveSettings.isSaveVideoToCameraRoll() || CameraSaveSettings.isSaveVideoToBoth()) {
                    Analytics.trackEvent("拍摄_完成_保存本地")
                    // The album copy is named from the current epoch milliseconds plus ".mp4".
                    MediaUtil.saveVideoToAlbum(
                        viewModel.activityRef.get(),
                        cameraMediaBean.path,
                        System.currentTimeMillis().toString() + ".mp4",
                        cameraMediaBean.videoDuration
                    )
                }
                if (CameraSaveSettings.isSaveVideoToApp() || CameraSaveSettings.isSaveVideoToBoth()) {
                    Analytics.trackEvent("拍摄_完成_保存应用")
                    CameraMediaManager.getInstance().addMedia(cameraMediaBean)
                    // Once the media is registered, the bottom menu is told to refresh its album
                    // thumbnail from this bean.
                    viewModel.dispatchEvent(
                        CameraBottomMenuEvent.RefreshProjectAlbumThumbEvent(
                            cameraMediaBean,
                            true
                        )
                    )
                }

                val manager = ConfigManager2.getInstance()
                if (ConfigManager2.isWatermarkRequired()) {
                    if (cameraMediaBean.useExtendWatermark()) {
                        ByteBufferEncoder.trackShootDoneAdWatermark()
                    } else {
                        ByteBufferEncoder.trackShootDoneDefaultWatermark()
                    }
                }
            }
        }
    }

}
