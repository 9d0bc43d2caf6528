/*
 * Extracts still frames from a recorded video at the ids queued in the view model's
 * pendingRecordIds and saves each frame as a JPEG camera photo. Calls run one at a time under the
 * view model's saveCaptureMutex. Each decoded frame is written to storage and wrapped in a
 * CameraMediaBean carrying zoom, ISO, shutter, filter and VIP details, then sent to the in-app
 * media list, the system album, or both, according to a stored save-path setting. Afterwards the
 * queue is cleared and the bottom menu state is updated.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import android.util.Log
import android.util.Pair
import app.entitlement.PayRecordManager
import app.util3.MediaUtil
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.vavcomposition.thumb.extractor.simpleDecoder.SimpleFFThumbDecoder
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.sync.Mutex
import preset.SizePreset
import util2.FileUtils2

object SaveVideoCaptureCoroutine {
    suspend fun saveVideoCapture(
        viewModel: CameraViewModel2,
        cameraMediaBean: CameraMediaBean,
        useVipResource: Boolean,
        resourcePair: List<Pair<String, String>>,
    ) {
        val mutex: Mutex = viewModel.saveCaptureMutex
        // The outer finally unlocks even if the menu update throws, and the lock covers that
        // update too.
        mutex.lock()
        try {
            try {
                // The decoder is prepared with the video's pixel count and ARGB_8888, and the
                // inner finally releases it whether decoding succeeds or throws.
                val ffThumbDecoder = SimpleFFThumbDecoder(cameraMediaBean.path)
                try {
                ffThumbDecoder.prepare(
                    cameraMediaBean.width * cameraMediaBean.height,
                    Bitmap.Config.ARGB_8888
                )
                val recordIds = viewModel.pendingRecordIds
                for (videoPic in recordIds) {
                    // Each id is scaled by 1000 and offset by 1 before seeking; for example, id
                    // 1500 seeks to 1500001.
                    val l =
                        videoPic.toInt() * 1000L + 1L
                    ffThumbDecoder.seekTo(l)
                    val bitmap = ffThumbDecoder.decodeFrame()
                    // A null frame means nothing is saved for that id, and the loop moves on.
                    if (bitmap != null) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val path = "camera/image/$currentTimeMillis.jpg"
                        val filePath = FileUtils2.getStoragePath(path)
                        FileUtils2.saveBitmapJpeg(filePath, bitmap)
                        // The saved JPEG serves as the bean's path, no-effect path and
                        // original-effect path alike.
                        val cameraMediaBean2 = CameraMediaBean(filePath)
                        cameraMediaBean2.noEffectPath = filePath
                        cameraMediaBean2.originalEffectPath = filePath
                        cameraMediaBean2.cameraId = "RELENS"
                        cameraMediaBean2.isPremiumVideoCapture = useVipResource
                        val captureSize = viewModel.captureSize
                        cameraMediaBean2.sizeTypeSize = captureSize
                        // The 4K flag is set only when a capture size exists; otherwise it keeps
                        // the bean's default.
                        if (captureSize != null) {
                            cameraMediaBean2.isCapture4KVideo = captureSize.sizeType == SizePreset.SIZE_4K
                        }
                        val vipResourceMap: MutableMap<String, String?> =
                            cameraMediaBean2.vipResourceMap
                        // A later pair overwrites an earlier one with the same first value.
                        resourcePair.forEach { pair ->
                            vipResourceMap[pair.first] = pair.second
                        }
                        cameraMediaBean2.time = System.currentTimeMillis()
                        cameraMediaBean2.width = bitmap.width
                        cameraMediaBean2.height = bitmap.height
                        cameraMediaBean2.isNew = true
                        // Maps the state's zoom value linearly, so 0 gives zoomMin and 1 gives
                        // zoomMax; with min 1, max 10 and value 0.5 the stored zoom is 5.5.
                        cameraMediaBean2.zoomValue =
                            ((viewModel.zoomMax - viewModel.zoomMin) * viewModel.cameraState2.value.zoomValue + viewModel.zoomMin)
                        cameraMediaBean2.isoValueString = viewModel.getIsoText()
                        cameraMediaBean2.ssValueString = viewModel.getShutterSpeedText()
                        cameraMediaBean2.filterId = viewModel.cameraParams.currentFilter.filterId

                        // set version
                        cameraMediaBean2.versionCode =
                            CameraMediaBean.getLatestVersionCode()

                        // set vip photo tag
                        // set vipWhenTake tag
                        cameraMediaBean2.vipPhoto = useVipResource
                        // Unlike vipPhoto, which follows the caller's flag, this records whether
                        // the camera benefit or a valid vip item was held at capture time.
                        cameraMediaBean2.isVipWhenTake =
                            NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                                "vip"
                            )

                        // Save path mode: 0 = app and album, 1 = app only, 2 = album only
                        val mmkvWithID =
                            MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH")
                                .getInt("SP_KEY_SAVE_VIDEO_PATH", 1)
                        // The setting defaults to 1, which means app list only; a value other than
                        // 0, 1 or 2 saves the photo in neither place.
                        when (mmkvWithID) {
                            0, 1 -> {
                                CameraMediaManager.getInstance().addMedia(cameraMediaBean2)
                            }

                            else -> {}
                        }
                        when (mmkvWithID) {
                            0, 2 -> {
                                // The album copy is written only while the camera benefit or a vip
                                // item is valid; otherwise modes 0 and 2 skip it.
                                if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                                        "vip"
                                    )
                                ) {
                                    MediaUtil.saveImageToAlbum(
                                        viewModel.activityRef.get(),
                                        File(filePath)
                                    )
                                }
                            }

                            else -> {}
                        }
                    }
                }
                // The queue is cleared only when every id was handled without an exception; if
                // anything throws, the ids stay queued.
                viewModel.pendingRecordIds.clear()
                } finally {
                    ffThumbDecoder.release()
                }
            } catch (exception: Exception) {
                // Exceptions are logged and swallowed, so the menu update below still runs.
                Log.e("RefactorCameraAreaViewS", "saveVideoCapture: 异常 $exception")
            }

            // copy(false) sets the first primary-constructor property of BottomMenuState to false.
            viewModel.updateBottomMenuState { updateBottomMenuState: BottomMenuState ->
                updateBottomMenuState.copy(false)
            }
        } finally {
            mutex.unlock()
        }
    }
}
