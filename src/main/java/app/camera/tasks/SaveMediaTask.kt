/*
 * Registers and/or saves a captured photo as mode selects, then recycles the source bitmap.
 * Registering adds the media to CameraMediaManager and posts a type-0 DispatchTask to update the
 * page. Without a custom watermark, saving sends the media file to the album, or a watermarked
 * export of it when watermarks are required and the shot is not continuous. With a custom
 * watermark, the bitmap is redrawn with date and EXIF parameters and written as a new JPEG, which
 * is copied to the album and given EXIF and, when enabled, GPS tags.
 */
package app.camera.tasks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.prilaren.vavcomposition.utils.file.FileLocation
import java.io.File
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt
import app.prefs.ExifHelper
import app.storage.CameraSettings
import app.location.LocationHelper
import app.util3.MediaUtil
import app.util3.BitmapRecycler
import app.task4.MediaExporter
import app.view.layout.BitmapUtils
import analytics.ThreadUtils
import tracking.ByteBufferEncoder
import app.media5.MediaType2
import app.media.ImageCache

/**
 * bytes is read only as a fallback file size when the cache returns no media info, and notifyFlag
 * goes to DispatchTask, which does nothing when it is false.
 */
class SaveMediaTask(
    val mode: Int, // 0: register and save, 1: register only, 2: save only
    val mediaBean: CameraMediaBean?,
    val exif: ExifInterface?,
    val useCustomWatermark: Boolean,
    val owner: CameraAreaView2,
    val bitmap: Bitmap,
    val bytes: ByteArray,
    val notifyFlag: Boolean,
) : Runnable {
    override fun run() {
        val areaView = owner
        val mediaData = bytes
        val runMode = mode
        val media = mediaBean

        // Registration comes before any file work, so the page update is posted whatever happens
        // in the save step.
        if (runMode == 0 || runMode == 1) {
            CameraMediaManager.getInstance().addMedia(media)
            val notifyEvent = notifyFlag
            ThreadUtils.post(DispatchTask(areaView, 0, media, notifyEvent))
        }

        if (exif != null) {
            try {
                // A failure while copying EXIF is ignored, so the save branches still run.
                exif.copyExifAttributes(media!!.path)
            } catch (exc: Exception) {
            }
        }

        val bitmap1 = bitmap

        if (runMode == 0 || runMode == 2) {
            try {
                val needCustom = useCustomWatermark
                // The album file is the watermarked export when watermarks are required and the
                // shot is not continuous; in every other case it is the media's own path.
                if (!needCustom) {
                    ConfigManager2.getInstance()
                    val savePath: String = if (ConfigManager2.isWatermarkRequired()) {
                        if (!media!!.isContinuousPhoto) {
                            val isExtend = media.useExtendWatermark()
                            val exporter = MediaExporter.INSTANCE
                            // A null export path ends the run with nothing saved. The tracked
                            // event tells the extended watermark apart from the default one.
                            val wmPath = exporter.applyWatermark(bitmap1, isExtend)
                            if (wmPath == null) {
                                return
                            }
                            if (isExtend) {
                                ByteBufferEncoder.trackShootDoneAdWatermark()
                            } else {
                                ByteBufferEncoder.trackShootDoneDefaultWatermark()
                            }
                            media.setWithCameraWatermarkPath(wmPath)
                            // The EXIF tags are copied onto the watermarked file as well, so the
                            // file sent to the album carries them.
                            if (exif != null) {
                                exif.copyExifAttributes(media.getWithCameraWatermarkPath())
                            }
                            media.getWithCameraWatermarkPath()!!
                        } else {
                            media.path!!
                        }
                    } else {
                        media!!.path!!
                    }
                    val activity = areaView.pageContext.activity
                    val destFile = File(savePath)
                    MediaUtil.saveImageToAlbum(activity, destFile)
                } else {
                    val cacheKey = ImageCache.Holder.INSTANCE
                    val mediaType = MediaType2.STATIC_IMAGE
                    val mediaPath = media!!.path
                    val location = FileLocation(mediaPath, 0)
                    // When this lookup returns nothing, the length of bytes stands in as the file
                    // size given to the watermark parameters.
                    val mediaInfo = cacheKey.getMediaInfo(mediaType, location, 10000L)

                    val bmpWidth = bitmap1.width
                    val bmpHeight = bitmap1.height
                    val fileSizeLong = if (mediaInfo != null) mediaInfo.sizeBytes else mediaData.size.toLong()

                    val params = CameraAreaView2.buildWatermarkParams(
                        bmpWidth, bmpHeight,
                        fileSizeLong,
                        media
                    )

                    // The watermark date is overwritten with the current clock time at save, not
                    // taken from the media. Calendar.MONTH is zero-based, so March is stored as 2.
                    val date = params.getDateBean()
                    val cal = Calendar.getInstance()
                    val y = cal.get(Calendar.YEAR)
                    val m = cal.get(Calendar.MONTH)
                    val d = cal.get(Calendar.DAY_OF_MONTH)
                    val h = cal.get(Calendar.HOUR_OF_DAY)
                    val min = cal.get(Calendar.MINUTE)
                    val sec = cal.get(Calendar.SECOND)
                    date.year = y
                    date.month = m
                    date.day = d
                    date.hour = h
                    date.minute = min
                    date.second = sec

                    val exifInfoBean = params.getExifInfoBean()

                    val watermarked: Bitmap?
                    ConfigManager2.getInstance()
                    // With a watermark required, the exported file is decoded, the custom
                    // watermark is drawn on that decoded copy, and the copy is recycled at once.
                    // Otherwise the custom watermark is drawn straight onto the source bitmap.
                    if (ConfigManager2.isWatermarkRequired() && !media.isContinuousPhoto) {
                        val wmPath = MediaExporter.INSTANCE.applyWatermark(bitmap1, media.useExtendWatermark())
                        if (wmPath == null) {
                            return
                        }
                        media.setWithCameraWatermarkPath(wmPath)
                        val wmBitmap = BitmapFactory.decodeFile(wmPath)!!
                        watermarked = CameraAreaView2.applyWatermark(wmBitmap, params)
                        BitmapRecycler.recycle(wmBitmap)
                    } else {
                        watermarked = CameraAreaView2.applyWatermark(bitmap1, params)
                    }

                    if (watermarked != null) {
                        // Output path is PROJECTS_DIR/Original/<current millis>.jpg.
                        val outPath = "${MediaUtil.PROJECTS_DIR}${File.separator}Original${File.separator}${System.currentTimeMillis()}.jpg"
                        // The album copy and tag writing happen only if the JPEG was written,
                        // while the watermarked bitmap is recycled either way.
                        if (BitmapUtils.saveBitmap(outPath, watermarked)) {
                            val result: MediaSaveResult = MediaUtil.saveImageToAlbum(App.context, File(outPath))
                            val savePath = result.savePath
                            // Tags from the watermark parameters go to the album copy at savePath,
                            // not to outPath.
                            ExifHelper.writeExifInfoToFile(exifInfoBean!!, savePath)
                            val lastLocation = LocationHelper.LocationHolder.INSTANCE.lastLocation
                            if (CameraSettings.isCameraLocationSwitch() && lastLocation != null) {
                                // Each GPS tag is filled only when absent, so values already
                                // written by writeExifInfoToFile are kept.
                                val ei = ExifInterface(result.savePath)
                                // Coordinates are written as degrees/minutes/seconds rationals
                                if (ei.getAttribute("GPSLatitude") == null) {
                                    // For latitude 40.7128: degrees 40, minutes 0.7128 × 60 =
                                    // 42.768 gives 42, seconds 0.768 × 60 = 46.08, and × 10000
                                    // gives 460800, so the tag is "40/1,42/1,460800/10000". The
                                    // absolute value is used because the sign goes into the Ref
                                    // tag.
                                    val latAbs = abs(lastLocation.latitude)
                                    val latDeg = floor(latAbs).toInt()
                                    val latMin = (latAbs - latDeg) * 60.0
                                    val latMinInt = floor(latMin).toInt()
                                    ei.setAttribute(
                                        "GPSLatitude",
                                        "$latDeg/1,$latMinInt/1," + ((latMin - latMinInt) * 60.0 * 10000).roundToInt() + "/10000"
                                    )
                                }
                                if (ei.getAttribute("GPSLongitude") == null) {
                                    val lonAbs = abs(lastLocation.longitude)
                                    val lonDeg = floor(lonAbs).toInt()
                                    val lonMin = (lonAbs - lonDeg) * 60.0
                                    val lonMinInt = floor(lonMin).toInt()
                                    ei.setAttribute(
                                        "GPSLongitude",
                                        "$lonDeg/1,$lonMinInt/1," + ((lonMin - lonMinInt) * 60.0 * 10000).roundToInt() + "/10000"
                                    )
                                }
                                if (ei.getAttribute("GPSLatitudeRef") == null) {
                                    // A positive latitude gives N and any other gives S; longitude
                                    // uses E and W the same way.
                                    ei.setAttribute("GPSLatitudeRef", if (lastLocation.latitude > 0.0) "N" else "S")
                                }
                                if (ei.getAttribute("GPSLongitudeRef") == null) {
                                    ei.setAttribute("GPSLongitudeRef", if (lastLocation.longitude > 0.0) "E" else "W")
                                }
                                // setAttribute only changes ExifInterface's copy, and
                                // saveAttributes writes the tags back into the file.
                                ei.saveAttributes()
                            }
                        }
                        watermarked.recycle()
                    }
                }
            } catch (exc: Exception) {
                return
            }
        }

        try {
            System.currentTimeMillis()
            // The source bitmap is recycled after both steps, so it cannot be drawn once this task
            // has run, and an error from recycle is ignored.
            bitmap1.recycle()
        } catch (exc: Exception) {
        }
    }
}
