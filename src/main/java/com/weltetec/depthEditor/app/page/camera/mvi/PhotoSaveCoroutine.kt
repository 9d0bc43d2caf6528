/*
 * Saves one captured photo according to the camera save settings, after first copying the capture
 * EXIF into the file at cameraMediaBean.path. For the system album there are two routes. One draws
 * a watermark overlay, built by viewModel.buildWatermarkParams, onto the image and exports a new
 * JPEG. The other exports the original file or the camera-watermarked file as it is. Saves to the
 * camera roll alone then advance the viewModel tick that shows when a cancelled capture has
 * finished saving. For the app, the bean is registered with CameraMediaManager and the capture
 * event is sent on the main dispatcher. The whole sequence sits in one try, so the first exception
 * silently skips every later step.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import app.camera.tasks.copyExifAttributes
import app.prefs.ExifHelper
import app.location.LocationHelper
import app.task4.MediaExporter
import app.util3.BitmapRecycler
import app.util3.MediaUtil
import app.view.layout.BitmapUtils
import analytics2.Analytics
import app.storage.CameraSettings
import camera.savepath.CameraSaveSettings
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.frame.params.watermark.WatermarkParams
import com.prilaren.vavcomposition.utils.file.FileLocation
import coroutine.CoroutineLauncher
import tracking.ByteBufferEncoder
import app.media.ImageCache
import app.media5.MediaType2
import java.io.File
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers

/**
 * oriBitmap is measured and drawn on for watermarking. bytes only supplies a size when the media
 * cache has none.
 */
class PhotoSaveCoroutine(
    private val finalExif: ExifInterface?,
    private val cameraMediaBean: CameraMediaBean,
    private val autoSaveWithWatermark: Boolean,
    private val viewModel: CameraViewModel2,
    private val oriBitmap: Bitmap,
    private val bytes: ByteArray,
    private val isContinuous: Boolean,
) {

    suspend operator fun invoke() {
        try {
            // This runs before either save target so that the original file carries the capture
            // metadata. With a null finalExif nothing is copied.
            finalExif?.copyExifAttributes(cameraMediaBean.path)
            // The Both setting enters this branch and also the app branch further down.
            if (CameraSaveSettings.isSavePhotoToCameraRoll() || CameraSaveSettings.isSavePhotoToBoth()) {
                Analytics.trackEvent("拍摄_完成_保存本地")

                // save to album
                if (autoSaveWithWatermark) {
                    val originPicInfo = ImageCache.Holder.INSTANCE.getMediaInfo(
                        MediaType2.STATIC_IMAGE,
                        FileLocation(cameraMediaBean.path, 0),
                        10000L
                    )
                    val bitmap = oriBitmap
                    // The cached media size is used first. When the cache returns no info, the
                    // length of the captured bytes is used instead.
                    val byteSize = originPicInfo?.size ?: bytes.size.toLong()
                    val watermarkParams: WatermarkParams = viewModel.buildWatermarkParams(
                        bitmap.width, bitmap.height, byteSize, cameraMediaBean
                    )
                    // use capture time
                    val dateBean = watermarkParams.dateBean
                    // The overlay date is replaced with the current time at save. Calendar.MONTH
                    // is zero-based, so a photo saved in March stores month 2.
                    val calendar: Calendar = Calendar.getInstance()
                    dateBean.year = calendar[Calendar.YEAR]
                    dateBean.month = calendar[Calendar.MONTH]
                    dateBean.day = calendar[Calendar.DATE]
                    dateBean.hour = calendar[Calendar.HOUR_OF_DAY]
                    dateBean.minute = calendar[Calendar.MINUTE]
                    dateBean.second = calendar[Calendar.SECOND]
                    val exifInfoBean = watermarkParams.exifInfoBean
                    val withWatermarkBitmap: Bitmap?
                    if (ConfigManager2.isWatermarkRequired() && !cameraMediaBean.isContinuousPhoto) {
                        val extendWatermark: Boolean = cameraMediaBean.useExtendWatermark()
                        val withWatermark: String? = MediaExporter.applyWatermark(
                            bitmap, extendWatermark
                        )
                        if (withWatermark != null) {
                            cameraMediaBean.setWithCameraWatermarkPath(withWatermark)
                            // The decoded intermediate is only needed for drawing and is recycled
                            // right after. If the file cannot be decoded, tmp is null and the !!
                            // throws into the outer catch.
                            val tmp = BitmapFactory.decodeFile(withWatermark)
                            withWatermarkBitmap = viewModel.drawWatermark(tmp!!, watermarkParams)
                            BitmapRecycler.recycle(tmp)
                        } else {
                            withWatermarkBitmap = null
                        }
                    } else {
                        withWatermarkBitmap = viewModel.drawWatermark(bitmap, watermarkParams)
                    }
                    // A null result from either branch means nothing reaches the album on this
                    // route. The tick and app steps below still run.
                    if (withWatermarkBitmap != null) {
                        // The overlay JPEG is written under PROJECTS_DIR/Original with a
                        // millisecond timestamp as its name, and the album copy is made from that
                        // file.
                        val path: String = MediaUtil.PROJECTS_DIR + File.separator + "Original" + File.separator + System.currentTimeMillis() + ".jpg"
                        if (BitmapUtils.saveBitmap(path, withWatermarkBitmap)) {
                            val info = MediaUtil.saveImageToAlbum(App.context, File(path))
                            // info.savePath names the album copy, so the EXIF from the watermark
                            // parameters is written there rather than to the project file.
                            ExifHelper.writeExifInfoToFile(exifInfoBean!!, info.savePath)
                            // fill in missing GPS tags from the last known location
                            if (CameraSettings.isCameraLocationSwitch()) {
                                // Only tags still missing after the EXIF write are filled, each
                                // from the last known location. With no known location, nothing
                                // changes apart from the final save.
                                val exif = ExifInterface(info.savePath)
                                val lastLocation = LocationHelper.LocationHolder.INSTANCE.lastLocation
                                if (exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE) == null && lastLocation != null) {
                                    // The coordinate becomes an EXIF rational of degrees, whole
                                    // minutes and seconds scaled by 10000, with the sign moved
                                    // into the reference tag. For example, 10.5125 gives degree
                                    // 10. Its minutes are 0.5125*60 = 30.75, so latitudeSec is 30.
                                    // The seconds are 0.75*60 = 45. The result is written as
                                    // "10/1,30/1,450000/10000".
                                    val latitute = abs(lastLocation.latitude)
                                    val latitudeDegree = Math.floor(latitute).toInt()
                                    val latitudeMinute = (latitute - latitudeDegree) * 60

                                    val latitudeSec = Math.floor(latitudeMinute).toInt()
                                    val latitudeSecX = (latitudeMinute - latitudeSec) * 60

                                    val expected = "$latitudeDegree/1,$latitudeSec/1," + (latitudeSecX * 10000).roundToInt() + "/10000"
                                    exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, expected)
                                }
                                if (exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) == null && lastLocation != null) {
                                    // Longitude uses the same degrees, minutes and seconds
                                    // conversion as latitude above.
                                    val longitude = abs(lastLocation.longitude)
                                    val longitudeDegree = Math.floor(longitude).toInt()
                                    val longitudeMinute = (longitude - longitudeDegree) * 60

                                    val longitudeSec = Math.floor(longitudeMinute).toInt()
                                    val longitudeSecX = (longitudeMinute - longitudeSec) * 60

                                    val expected = "$longitudeDegree/1,$longitudeSec/1," + (longitudeSecX * 10000).roundToInt() + "/10000"
                                    exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, expected)
                                }
                                if (exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF) == null && lastLocation != null) {
                                    // Only a strictly positive value counts as north, or as east
                                    // below. A coordinate of exactly 0 is written as south or
                                    // west.
                                    val latitudeRef = if (lastLocation.latitude > 0)
                                        ExifInterface.LATITUDE_NORTH
                                    else ExifInterface.LATITUDE_SOUTH
                                    exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitudeRef)
                                }
                                if (exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF) == null && lastLocation != null) {
                                    val longitudeRef = if (lastLocation.longitude > 0)
                                        ExifInterface.LONGITUDE_EAST
                                    else ExifInterface.LONGITUDE_WEST
                                    exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitudeRef)
                                }
                                // This writes the changed tags back into the album file. Without
                                // the call, the setAttribute changes stay in memory only.
                                exif.saveAttributes()
                            }
                        }
                        // The overlay bitmap is recycled whether or not saving succeeded, so it
                        // must not be used after this point.
                        withWatermarkBitmap.recycle()
                    }
                } else {
                    val savePath: String
                    // The camera watermark is applied here only when watermarks are required and
                    // the shot is neither a continuous photo nor a useNewUserBenefit shot.
                    // Otherwise the original file at path is exported.
                    if (ConfigManager2.isWatermarkRequired() &&
                        !cameraMediaBean.isContinuousPhoto &&
                        !cameraMediaBean.useNewUserBenefit
                    ) { // add watermark
                        val useExtendWatermark: Boolean = cameraMediaBean.useExtendWatermark()
                        // A null path from applyWatermark returns from invoke at once. No album
                        // copy is made, and the tick count and the app save are skipped too.
                        val withCameraWatermarkPath: String =
                            MediaExporter.applyWatermark(oriBitmap, useExtendWatermark) ?: return

                        if (useExtendWatermark) {
                            ByteBufferEncoder.trackShootDoneAdWatermark()
                        } else {
                            ByteBufferEncoder.trackShootDoneDefaultWatermark()
                        }

                        cameraMediaBean.setWithCameraWatermarkPath(withCameraWatermarkPath)
                        // copy exif to watermark image
                        finalExif?.copyExifAttributes(cameraMediaBean.withCameraWatermarkPath)
                        savePath = cameraMediaBean.withCameraWatermarkPath!!
                    } else {
                        savePath = cameraMediaBean.path!!
                    }
                    // 保存照片到相册
                    MediaUtil.saveImageToAlbum(
                        viewModel.activityRef.get(),
                        File(savePath)
                    )
                }
                // Finished album saves are counted only when the setting is the camera roll alone.
                // Each save raises expectedTick by one. Once capture is cancelled and the tick
                // reaches captureCounter, AllPhotosSaved is dispatched and isCapturing is cleared.
                // For example, with captureCounter 3 and isCancelled set, the third finished save
                // makes the tick 3 and ends the capture. The saves with ticks 1 and 2 do nothing.
                if (CameraSaveSettings.isSavePhotoToCameraRoll()) {
                    val tick = viewModel.expectedTick.incrementAndGet()
                    if (viewModel.isCancelled.get() && tick == viewModel.captureCounter.get()) {
                        viewModel.dispatchEvent(CameraBottomMenuEvent.AllPhotosSaved)
                        viewModel.isCapturing = false
                    }
                }
            }
            if (CameraSaveSettings.isSavePhotoToApp() || CameraSaveSettings.isSavePhotoToBoth()) {
                Analytics.trackEvent("拍摄_完成_保存应用")

                // The preset or filter panel is told to refresh its thumbnail from this photo only
                // while one of them is open.
                if (viewModel.braviNorState.value.presetPanelState.show ||
                    viewModel.braviNorState.value.filterPanelState.show
                ) {
                    viewModel.postPageEvent(
                        PageEvent.RefreshThumbnailInPresetPanelEvent(cameraMediaBean.path)
                    )
                }

                // Registers the photo in the app's media list before the capture event below is
                // sent.
                CameraMediaManager.getInstance().addMedia(cameraMediaBean)
                // The capture event, carrying isContinuous, is sent from Dispatchers.Main through
                // CoroutineLauncher.runIn.
                CoroutineLauncher.runIn(Dispatchers.Main) {
                    viewModel.sendCaptureEventSuspend(isContinuous, cameraMediaBean)
                }
            }
        } catch (e: Exception) {
            // do nothing
        }
    }
}
