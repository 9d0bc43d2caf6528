/*
 * Saves one captured photo once the camera has produced it. It first copies the capture's EXIF
 * onto the file at the bean's path, then, depending on the save-target settings, exports a copy to
 * the system album and/or registers the bean with the in-app media manager. With auto-watermark
 * on, the album copy is a bitmap rendered from view-model watermark parameters, saved under the
 * projects' Original folder, exported, and stamped with EXIF and optional GPS. Otherwise the plain
 * or camera-watermarked file is exported as is. The in-app step either emits a thumbnail refresh
 * on the main thread or records the bean on the view model for a delayed album animation.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import analytics2.Analytics
import app.view.layout.BitmapUtils
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.camera.tasks.copyExifAttributes
import app.prefs.ExifHelper
import app.task4.MediaExporter
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location.LocationHelper
import app.media.ImageCache
import app.media5.MediaType2
import camera.savepath.CameraSaveSettings
import app.storage.CameraSettings
import app.util3.BitmapRecycler
import app.util3.MediaUtil
import java.io.File
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt
import tracking.ByteBufferEncoder

/**
 * Holds no state of its own; every call works only on its arguments, the view model and the shared
 * singletons it calls.
 */
class PhotoSaveCoroutine {
    /**
     * 保存拍摄的照片：按设置保存到系统相册和/或应用内，可选贴水印，并写入EXIF与位置信息
     */
    suspend fun save(
        finalExif: ExifInterface?, cameraMediaBean: CameraMediaBean,
        autoSaveWithWatermark: Boolean, viewModel: DslrCameraViewModel,
        oriBitmap: Bitmap, bytes: ByteArray, needToDelayShowAlbumAni: Boolean,
    ) {
        // Any exception ends the save, is logged, and skips every later step, including the in-app
        // save. Cancellation is passed on to the caller.
        try {
            // Runs first so that the plain album export below, which reuses cameraMediaBean.path,
            // already carries the capture's EXIF.
            if (finalExif != null) {
                finalExif.copyExifAttributes(cameraMediaBean.path)
            }

            // 保存到系统相册
            if (CameraSaveSettings.isSavePhotoToCameraRoll() || CameraSaveSettings.isSavePhotoToBoth()) {
                Analytics.trackEvent("拍摄_完成_保存本地")
                if (autoSaveWithWatermark) {
                    val mediaInfo = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, FileLocation(cameraMediaBean.path, 0), 10000L)
                    // The file size comes from cached media info for the file at the bean's path.
                    // If that lookup yields null, the in-memory JPEG byte count is used instead.
                    val watermarkParams = DslrCameraViewModel.buildWatermarkParams(viewModel, oriBitmap.width, oriBitmap.height, mediaInfo?.sizeBytes ?: bytes.size.toLong(), cameraMediaBean)
                    val dateBean = watermarkParams.dateBean
                    // The date fields are stamped with the time of saving, not of capture.
                    // Calendar.MONTH is zero-based, so January is stored as 0.
                    val calendar = Calendar.getInstance()
                    dateBean.year = calendar.get(Calendar.YEAR)
                    dateBean.month = calendar.get(Calendar.MONTH)
                    dateBean.day = calendar.get(Calendar.DAY_OF_MONTH)
                    dateBean.hour = calendar.get(Calendar.HOUR_OF_DAY)
                    dateBean.minute = calendar.get(Calendar.MINUTE)
                    dateBean.second = calendar.get(Calendar.SECOND)
                    val exifInfoBean = watermarkParams.exifInfoBean
                    // Continuous shots never get the camera watermark. For other shots the
                    // watermark parameters are rendered on top of the camera-watermarked temp
                    // file.
                    val processedBitmap = if (ConfigManager2.isWatermarkRequired() && !cameraMediaBean.isContinuousPhoto()) { // 先生成带相机水印的图片，再渲染水印
                        // A null path returns from save at once, so neither the album export nor
                        // the in-app step runs for this photo.
                        val newTempPath = MediaExporter.INSTANCE.applyWatermark(oriBitmap, cameraMediaBean.useExtendWatermark())
                            ?: return
                        cameraMediaBean.withCameraWatermarkPath = newTempPath
                        val newTempBitmap = BitmapFactory.decodeFile(newTempPath)
                        // apply hands back the rendered result and recycles the decoded temp
                        // bitmap, which is no longer needed once rendering has returned.
                        DslrCameraViewModel.renderWatermark(viewModel, newTempBitmap, watermarkParams).apply {
                            BitmapRecycler.recycle(newTempBitmap)
                        }
                    } else {
                        DslrCameraViewModel.renderWatermark(viewModel, oriBitmap, watermarkParams)
                    }
                    if (null != processedBitmap) {
                        val exportDir = MediaUtil.PROJECTS_DIR + File.separator + "Original" + File.separator
                        // The file is named by the current millisecond, for example
                        // 1700000000000.jpg, inside the Original folder.
                        val targetPath = exportDir + System.currentTimeMillis() + ".jpg"
                        val saved = BitmapUtils.saveBitmap(targetPath, processedBitmap)
                        if (saved) {
                            val share =
                                MediaUtil.saveImageToAlbum(App.instance, File(targetPath))

                            //将信息写入图片
                            ExifHelper.writeExifInfoToFile(exifInfoBean, share.savePath)

                            //写入经纬度
                            if (CameraSettings.isCameraLocationSwitch()) {
                                val exif = ExifInterface(share.savePath)
                                val location = LocationHelper.LocationHolder.INSTANCE.lastLocation
                                // Each GPS tag is written only when it is missing, so values
                                // already in the file stay. Example: latitude -31.5042 → abs
                                // 31.5042, degrees 31, minutes 0.5042×60 = 30.252 → 30, seconds
                                // 0.252×60 = 15.12 → "31/1,30/1,151200/10000".
                                if (exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE) == null && location != null) {
                                    val latitude = abs(location.latitude)
                                    val latitudeDegrees = floor(latitude).toInt()
                                    val minuteTemp = (latitude - latitudeDegrees) * 60.0
                                    val latitudeMinute = floor(minuteTemp).toInt()
                                    val second = (minuteTemp - latitudeMinute) * 60.0
                                    exif.setAttribute(
                                        ExifInterface.TAG_GPS_LATITUDE, "${latitudeDegrees}/1,${latitudeMinute}/1,${(second * 10000).roundToInt()}/10000"
                                    )
                                }
                                if (exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) == null && location != null) {
                                    val longitude: Double = abs(location.longitude)
                                    val longitudeDegrees = floor(longitude).toInt()
                                    val minuteTemp = (longitude - longitudeDegrees) * 60.0
                                    val longitudeMinute = floor(minuteTemp).toInt()
                                    val second = (minuteTemp - longitudeMinute) * 60.0
                                    exif.setAttribute(
                                        ExifInterface.TAG_GPS_LONGITUDE, "${longitudeDegrees}/1,${longitudeMinute}/1,${(second * 10000).roundToInt()}/10000"
                                    )
                                }
                                // The rationals above drop the sign, so the hemisphere lives only
                                // in the ref tags. A value of exactly 0 counts as "S" here, and as
                                // "W" for longitude.
                                if (exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF) == null && location != null) {
                                    exif.setAttribute(
                                        ExifInterface.TAG_GPS_LATITUDE_REF, if (location.latitude > 0) "N" else "S"
                                    )
                                }
                                if (exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF) == null && location != null) {
                                    exif.setAttribute(
                                        ExifInterface.TAG_GPS_LONGITUDE_REF, if (location.longitude > 0) "E" else "W"
                                    )
                                }
                                // None of the setAttribute calls reach the file until this write.
                                exif.saveAttributes()
                            }
                        }

                        // The bitmap is recycled whether or not saveBitmap succeeded, so it must
                        // not be used after this point.
                        processedBitmap.recycle()
                    }
                } else { // 不自动贴水印时，按需生成带相机水印的图片后保存到相册
                    // In this branch, photos that use the new-user benefit also skip the camera
                    // watermark and are exported from their original path.
                    val finalPath = if (ConfigManager2.isWatermarkRequired() && !cameraMediaBean.isContinuousPhoto() && !cameraMediaBean.useNewUserBenefit) {
                        val useExtendWatermark = cameraMediaBean.useExtendWatermark()
                        val newTempPath = MediaExporter.INSTANCE.applyWatermark(oriBitmap, useExtendWatermark) ?: return
                        if (useExtendWatermark) {
                            ByteBufferEncoder.trackShootDoneAdWatermark()
                        } else {
                            ByteBufferEncoder.trackShootDoneDefaultWatermark()
                        }
                        cameraMediaBean.withCameraWatermarkPath = newTempPath
                        // Copies the capture's EXIF onto the watermarked file so that the album
                        // copy made from it keeps that metadata.
                        finalExif?.copyExifAttributes(cameraMediaBean.withCameraWatermarkPath)
                        cameraMediaBean.withCameraWatermarkPath
                    } else {
                        cameraMediaBean.path
                    }
                    // Unlike the auto-watermark branch, this export writes no EXIF or GPS
                    // afterwards.
                    MediaUtil.saveImageToAlbum(viewModel.activityRef.get(), File(finalPath))
                }
            }
            if (CameraSaveSettings.isSavePhotoToApp() || CameraSaveSettings.isSavePhotoToBoth()) { // 保存到应用内
                Analytics.trackEvent("拍摄_完成_保存应用")
                CameraMediaManager.getInstance().addMedia(cameraMediaBean)
                // The emit is switched to the main dispatcher because save is otherwise called off
                // the main thread's context.
                if (!needToDelayShowAlbumAni) { // 在主线程通知刷新相册缩略图
                    withContext(Dispatchers.Main) {
                        viewModel.eventChannel.emit(AlbumThumbEvent.RefreshProjectAlbumThumbEvent(cameraMediaBean, true))
                    }
                } else { // 记录下来，稍后再显示相册动画
                    // Marks a capture as in progress and keeps this bean as the latest media, so
                    // the album animation can be shown for it later.
                    viewModel.captureInProgress = true
                    viewModel.lastMedia = cameraMediaBean
                }
            }
        } catch (e: Exception) {
            // Rethrown so that a cancelled coroutine stops here instead of being logged as a
            // failed save.
            if (e is CancellationException) throw e
            Log.e("PhotoSaveCoroutine", "save failed", e)
        }
    }
}
