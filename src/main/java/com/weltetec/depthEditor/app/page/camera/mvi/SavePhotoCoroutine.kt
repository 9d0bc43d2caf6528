/*
 * Saves one captured photo according to CameraSaveSettings: the camera-roll step writes to the
 * system album, the app step registers the photo in the in-app media list, and the "both" setting
 * runs the two steps in that order. For the album, it either renders a watermark into a new JPEG
 * under PROJECTS_DIR, adds that file to the album and fills missing GPS tags from the last known
 * location, or hands an existing watermark file or the original file straight to the album. The
 * app step emits the original path as the thumbnail, adds the bean to CameraMediaManager and sends
 * a refresh event on the Main dispatcher.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import analytics2.Analytics
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.viewModelScope
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.camera.tasks.copyExifAttributes
import app.prefs.ExifHelper
import app.task4.MediaExporter
import app.view.layout.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.LocationHelper
import app.media5.MediaType2
import app.media.ImageCache
import app.util3.BitmapRecycler
import app.util3.MediaUtil
import camera.savepath.CameraSaveSettings
import app.storage.CameraSettings
import tracking.ByteBufferEncoder
import java.io.File
import java.util.Calendar
import kotlin.math.roundToInt
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds everything for one save; oriBitmap is the decoded capture, and bytes is used here only as
 * a size fallback.
 */
internal class SavePhotoCoroutine(
        private val finalExif: ExifInterface?,
        private val cameraMediaBean: CameraMediaBean,
        private val autoSaveWithWatermark: Boolean,
        private val viewModel: BeautyPaletteViewModel,
        private val oriBitmap: Bitmap,
        private val bytes: ByteArray
		) {
   /**
    * Any exception ends the save and is logged, so steps already done are not undone.
    * Cancellation is passed on to the caller.
    */
   suspend fun run() {
		try {
			// EXIF goes onto the original file before any later step reads or copies that file; a
			// null finalExif skips this step.
			finalExif?.copyExifAttributes(cameraMediaBean.path)
            // The "both" setting enters here and again at the app step below; an app-only setting
            // skips the album entirely.
            if (CameraSaveSettings.isSavePhotoToCameraRoll() ||
                    CameraSaveSettings.isSavePhotoToBoth()) {
                Analytics.track("拍摄_完成_保存本地")
				
                // This branch builds a new JPEG with the rendered watermark; the else branch only
                // hands an already written file to the album.
                if (autoSaveWithWatermark) {
                    val mediaInfo = ImageCache.Holder.INSTANCE.getMediaInfo(
                            MediaType2.STATIC_IMAGE,
                            FileLocation(cameraMediaBean.path, 0),
                            10000L
									)
                    // The file size falls back to the length of bytes when the cache returns no
                    // media info.
                    val buildWatermarkParams =
                            viewModel.createWatermarkParams(
                                    oriBitmap.width,
                                    oriBitmap.height,
                                    mediaInfo?.sizeBytes ?: bytes.size.toLong(),
                                    cameraMediaBean,
									)
                    // Date fields are overwritten with the time of saving, not of capture;
                    // Calendar.MONTH is zero-based, so a March save stores month 2.
                    val calendar = Calendar.getInstance()
                    buildWatermarkParams.dateBean.apply {
                        year = calendar[Calendar.YEAR]
                        month = calendar[Calendar.MONTH]
                        day = calendar[Calendar.DAY_OF_MONTH]
                        hour = calendar[Calendar.HOUR_OF_DAY]
                        minute = calendar[Calendar.MINUTE]
                        second = calendar[Calendar.SECOND]
                    }
                    val exifInfoBean = buildWatermarkParams.exifInfoBean
                    // When a watermark is required and the photo is not continuous, the exported
                    // watermark file is decoded and rendered on; otherwise rendering starts from
                    // oriBitmap.
                    val watermark = if (ConfigManager2.isWatermarkRequired() &&
                        !cameraMediaBean.isContinuousPhoto()) {
                        val watermarkPath = MediaExporter.INSTANCE.applyWatermark(oriBitmap,
                            cameraMediaBean.useExtendWatermark())
                        if (watermarkPath != null) {
                            cameraMediaBean.withCameraWatermarkPath = watermarkPath
                            val watermarkBitmap = BitmapFactory.decodeFile(watermarkPath)
                            // A file that fails to decode makes the !! throw, which the catch
                            // below logs, ending the save.
                            val result = viewModel.renderWatermark(watermarkBitmap!!,
                                buildWatermarkParams)
                            // The decoded bitmap is recycled right after rendering; only result is
                            // used from here on.
                            BitmapRecycler.recycle(watermarkBitmap)
                            result
                        } else {
                            // Returning here ends run, so the app save step below is skipped as
                            // well.
                            return
                        }
                    } else {
                        viewModel.renderWatermark(oriBitmap, buildWatermarkParams)
                    }
                    // A null render skips the album write, but the app step still runs.
                    if (watermark != null) {
                        // Example name: <PROJECTS_DIR>/Original/1700000000000.jpg. The
                        // millisecond stamp keeps saves apart.
                        val path = MediaUtil.PROJECTS_DIR +
                                File.separator +
                                "Original" +
                                File.separator +
                                System.currentTimeMillis() + ".jpg"
                        // If writing the JPEG fails, nothing reaches the album, though watermark
                        // is still recycled below.
                        if (BitmapUtils.saveBitmap(path, watermark)) {
                            val mediaInfo2 = MediaUtil.saveImageToAlbum(App.instance, File(path))
                            ExifHelper.writeExifInfoToFile(exifInfoBean!!, mediaInfo2.getSavePath())
                            // GPS tags are written only when the location switch is on, and each
                            // tag is filled only if the saved file lacks it.
                            if (CameraSettings.isCameraLocationSwitch()) {
                                val exiF = ExifInterface(mediaInfo2.getSavePath())
                                val lastLocation = LocationHelper.LocationHolder.INSTANCE.lastLocation
                                if (exiF.getAttribute(ExifInterface.TAG_GPS_LATITUDE) == null &&
                                    lastLocation != null) {
                                    // Worked example: latitude -33.8568 gives abs 33.8568, degrees
                                    // 33, d6 51.408, minutes 51 and seconds 24.48, stored as
                                    // "33/1,51/1,244800/10000"; the sign goes into the ref tag.
                                    val d5 = Math.abs(lastLocation.latitude)
                                    val degrees = d5.toInt()
                                    val d6 = ((d5 - degrees) * 60.0)
                                    val minutes = d6.toInt()
                                    exiF.setAttribute(
                                        ExifInterface.TAG_GPS_LATITUDE,
                                        "$degrees/1,$minutes/1,${((d6 - minutes) * 60.0 *
                                            10000).roundToInt() }/10000")
                                }
                                if (exiF.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) == null &&
                                    lastLocation != null) {
                                    val d7 = Math.abs(lastLocation.longitude)
                                    val degrees = d7.toInt()
                                    val d8 = ((d7 - degrees) * 60.0)
                                    val minutes = d8.toInt()
                                    exiF.setAttribute(
                                        ExifInterface.TAG_GPS_LONGITUDE,
                                        "$degrees/1,$minutes/1,${((d8 - minutes) * 60.0 *
                                            10000).roundToInt()}/10000")
                                }
                                // Exactly 0.0 falls into the else case, so the equator gives "S"
                                // here and the prime meridian gives "W" below.
                                if (exiF.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF) == null &&
                                lastLocation != null) {
                                    exiF.setAttribute(
                                        ExifInterface.TAG_GPS_LATITUDE_REF,
                                        if (lastLocation.latitude > 0.0) "N" else "S")
                                }
                                if (exiF.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF) == null &&
                                        lastLocation != null) {
                                    exiF.setAttribute(
                                        ExifInterface.TAG_GPS_LONGITUDE_REF,
                                        if (lastLocation.longitude > 0.0) "E" else "W")
                                }
                                // Attributes reach the file only on saveAttributes, so this must
                                // follow every setAttribute call.
                                exiF.saveAttributes()
                            }
                        }
                        watermark.recycle()
                    }
                } else {
                    // Unlike the watermark branch above, this one also skips the watermark when
                    // useNewUserBenefit is set.
                    val savePath = if (ConfigManager2.isWatermarkRequired() && !cameraMediaBean.isContinuousPhoto
						&& !cameraMediaBean.useNewUserBenefit
						)  {
                        val useExtendWatermark = cameraMediaBean.useExtendWatermark()
                        val watermarkPath = MediaExporter.INSTANCE.applyWatermark(oriBitmap,
                        useExtendWatermark)
                        if (watermarkPath != null) {
                            if (useExtendWatermark) {
                                ByteBufferEncoder.trackShootDoneAdWatermark()
                            } else {
                                ByteBufferEncoder.trackShootDoneDefaultWatermark()
                            }
                            cameraMediaBean.withCameraWatermarkPath = watermarkPath
                            // The watermarked file gets the same EXIF as the original, since it is
                            // the file that goes to the album.
                            finalExif?.copyExifAttributes(cameraMediaBean.withCameraWatermarkPath)
                        } else {
                            return
                        }
                        // Both !! assertions throw into the catch below when the path is null,
                        // ending the save.
                        cameraMediaBean.withCameraWatermarkPath!!
                    } else {
                        cameraMediaBean.path!!
                    }
                    MediaUtil.saveImageToAlbum(
						viewModel.activityRef.get(),
						File(savePath),
					)
                }
            }
            // Checked separately from the album step, so "both" reaches here after the album save
            // unless an earlier return or exception ended run.
            if (CameraSaveSettings.isSavePhotoToApp() || CameraSaveSettings.isSavePhotoToBoth()) {
                Analytics.track("拍摄_完成_保存应用")
                // The emit is launched in viewModelScope and not awaited; the thumbnail always
                // uses the original path, not a watermarked file.
                viewModel.viewModelScope.launch {
                    viewModel.thumbnailPathFlow.emit(cameraMediaBean.path)
                }
                CameraMediaManager.getInstance().addMedia(cameraMediaBean)
                // The refresh event is sent on the Main dispatcher, and run resumes only after it
                // returns.
                withContext(Dispatchers.Main) {
                    viewModel.sendEvent(
						viewModel.captureEvents,
						CameraProjectAlbumEvent.RefreshProjectAlbumThumbEvent(
							cameraMediaBean, true
						),
					)
                }
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so it has to be caught and rethrown
            // before the general handler, or cancellation would be swallowed.
            throw e
        } catch (e: Exception) {
            // Saving failures are logged
            Log.e("SavePhotoCoroutine", "Saving photo failed", e)
        }
    }
}
