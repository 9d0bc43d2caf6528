/*
 * Turns chosen frames of a recorded video into separate photo records. Under the view model's
 * state mutex, one frame decoder is opened on the recording. For each id queued in downloadedIds,
 * a frame is decoded and written as a JPEG. The frame is then described by a new CameraMediaBean,
 * filled from the recording's settings and the current camera state. It is stored in the app's
 * media list, the system album, or both, according to a saved preference. The decoder is released
 * and the id list is cleared before the loading indicator is turned off, and that last step
 * happens even when saving fails.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import android.graphics.Bitmap
import android.util.Log
import android.util.Pair
import app.util3.MediaUtil
import billing.BillingManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.vavcomposition.thumb.extractor.simpleDecoder.SimpleFFThumbDecoder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.sync.withLock
import preset.SizePreset
import util2.FileUtils2
import java.io.File

/**
 * useVipResource marks every saved frame as premium, and every pair in resourcePair is copied into
 * each frame's vipResourceMap.
 */
class CameraCaptureSaveSuspend(
    private val viewModel: DslrCameraViewModel,
    private val cameraMediaBean: CameraMediaBean,
    private val useVipResource: Boolean,
    private val resourcePair: List<Pair<String, String>>,
) {
    suspend fun execute() {
        // The view model's mutex keeps other saves that hold the same lock from running at once, so
        // only one of them reads and clears downloadedIds at a time.
        viewModel.stateMutex.withLock {
            try {
                // One decoder is initialised with the recording's width times height and
                // ARGB_8888, then reused for every queued id.
                val thumbDecoder = SimpleFFThumbDecoder(cameraMediaBean.path).apply {
                    init(cameraMediaBean.width * cameraMediaBean.height, Bitmap.Config.ARGB_8888)
                }
                try {
                for (downloadedId in viewModel.downloadedIds) {
                    // The seek position is the id times 1000 plus 1, so id 3 seeks to 3001.
                    thumbDecoder.seekTo(downloadedId * 1000L + 1)
                    val bitmap = thumbDecoder.toBitmap()
                    // A frame that cannot be decoded is skipped without an error, and the loop
                    // goes on with the next id.
                    if (bitmap != null) {
                        val captureFilePath: String =
                            FileUtils2.getStoragePath("camera/image/${System.currentTimeMillis()}.jpg")
                        FileUtils2.saveBitmapJpeg(captureFilePath, bitmap)
                        // This local shadows the constructor's cameraMediaBean, so from here on
                        // the name means the new frame record, not the source recording.
                        val cameraMediaBean = CameraMediaBean(captureFilePath).apply {
                            noEffectPath = captureFilePath
                            originalEffectPath = captureFilePath
                            cameraId = "RELENS"
                            isPremiumVideoCapture = useVipResource
                            // The frame takes the recording's capture size, as the photo camera's frame save does.
                            sizeTypeSize = viewModel.selectedSize
                            // When no size is selected, isCapture4KVideo keeps the bean's default
                            // value.
                            if (sizeTypeSize != null) {
                                isCapture4KVideo = sizeTypeSize.sizeType == SizePreset.SIZE_4K
                            }
                            for (pair in resourcePair) {
                                vipResourceMap[pair.first] = pair.second
                            }
                            time = System.currentTimeMillis()
                            width = bitmap.width
                            height = bitmap.height
                            isNew = true
                            val zoomMin = viewModel.minZoomValue
                            val zoomFraction = viewModel.cameraState.value.zoomValue
                            // The view model's zoom value is treated as a fraction of the min to
                            // max range: a min of 1, a max of 10 and a fraction of 0.5 give 5.5.
                            zoomValue = (viewModel.maxZoomValue - zoomMin) * zoomFraction + zoomMin
                            isoValueString = viewModel.getIsoText()
                            ssValueString = viewModel.getShutterSpeedText()
                            versionCode = CameraMediaBean.getLatestVersionCode()
                            isVipPhoto = useVipResource
                            // This records whether the user had the camera benefit or the vip
                            // purchase at the moment of saving, while isVipPhoto follows only
                            // useVipResource.
                            isVipWhenTake = NewUserBenefitManager.isCameraBenefitActive() ||
                                    BillingManager.Holder.INSTANCE.isPurchased("vip")
                        }
                        // A value of 0 saves to both places, 1 to the app list only and 2 to the
                        // album only; an unset preference counts as 1.
                        val savePath = MMKV
                            .mmkvWithID("SP_NAME_CAMERA_SAVE_PATH")
                            .getInt("SP_KEY_SAVE_VIDEO_PATH", 1)
                        if (savePath == 0 || savePath == 1) {
                            CameraMediaManager.getInstance().addMedia(cameraMediaBean)
                        }
                        // 如果选择保存到系统相册或者都保存
                        if (savePath == 0 || savePath == 2) {
                            // Album copies are written only for users with the benefit or vip, so
                            // with a setting of 2 other users get only the JPEG file on disk.
                            if (NewUserBenefitManager.isCameraBenefitActive() ||
                                BillingManager.Holder.INSTANCE.isPurchased("vip")
                            ) {
                                MediaUtil.saveImageToAlbum(
                                    viewModel.activityRef.get(),
                                    File(captureFilePath)
                                )
                            }
                        }
                    }
                }
                } finally {
                    // This runs even if a frame throws, so the decoder is released before the
                    // outer catch logs the error.
                    thumbDecoder.release()
                }
                // This is reached only when every id was processed without throwing; after a
                // failure the ids stay in the list.
                viewModel.downloadedIds.clear()
            } catch (e: Exception) {
                Log.e("RefactorCameraAreaViewS", "saveVideoCapture: 异常 $e")
            }
            // This sits outside the try, so the loading indicator is hidden whether saving
            // succeeded or failed.
            CameraViewModel.updateState(viewModel.beautyPanelState) { state ->
                state.copy(showAlbumLoading = false)
            }
        }
    }
}
