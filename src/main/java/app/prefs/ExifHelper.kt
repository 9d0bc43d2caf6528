/*
 * Builds watermark EXIF data from captured media and writes it into image files. fillExifInfo
 * derives focal length, ISO, exposure, aperture and date from a CameraMediaBean into an
 * ExifInfoBean. writeExifInfoToFile then stores the bean's non-null fields as EXIF tags.
 */
package app.prefs

import analytics2.Analytics
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.frame.params.watermark.ExifInfoBean
import util.MainThread
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object ExifHelper {
    @JvmField
    val DEFAULT_EXIF: ExifInfoBean = ExifInfoBean()

    @JvmStatic
    fun newDefaultExif(): ExifInfoBean {
        val exifInfoBean = ExifInfoBean()
        exifInfoBean.copyValueFrom(DEFAULT_EXIF)
        return exifInfoBean
    }

    @JvmStatic
    fun fillExifInfo(exifInfoBean: ExifInfoBean, cameraMediaBean: CameraMediaBean) {
        // Zoom up to 2.0 is written as 26 mm, and anything higher as 78 mm.
        exifInfoBean.mm = if (cameraMediaBean.zoomValue <= 2.0f) "26" else "78"
        if (cameraMediaBean.isNew) {
            exifInfoBean.setISO(cameraMediaBean.isoValueString)
            exifInfoBean.exposureTime = cameraMediaBean.shutterSpeedValue.toString()
        } else {
            // Older media keeps ISO and shutter speed as normalized values.
            exifInfoBean.setISO((Math.round(cameraMediaBean.isoValue * 3150.0f) + 50).toString())
            // The ISO line above maps 0..1 to 50..3200. Shutter speed maps 0..1 onto 2000..8
            // before flooring, so 0 gives 1/2000 s and 1 gives 1/8 = 0.125 s.
            val shutterSpeed = (1.0f - cameraMediaBean.shutterSpeedValue) * 1992.0f + 8.0f
            exifInfoBean.exposureTime = (1.0f / Math.floor(shutterSpeed.toDouble()).toInt()).toString()
        }
        try {
            // FNumber is copied from the source file only if present. An IOException is rethrown
            // as an unchecked RuntimeException.
            ExifInterface(cameraMediaBean.path).getAttribute("FNumber")?.let {
                exifInfoBean.setfNumber(it)
            }
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        // The pattern is the EXIF date form, and SimpleDateFormat here uses the default locale and
        // time zone.
        exifInfoBean.datetime = SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(Date(cameraMediaBean.time))
    }

    @JvmStatic
    fun writeExifInfoToFile(exifInfoBean: ExifInfoBean, filePath: String) {
        MainThread.check()
        try {
            // Only non-null bean fields become tags; tags for null fields are left as they are in
            // the file.
            val bg = ExifInterface(filePath)
            exifInfoBean.mm?.let {
                bg.setAttribute("FocalLengthIn35mmFilm", it)
            }
            exifInfoBean.exposureTime?.let {
                bg.setAttribute("ExposureTime", it)
            }
            exifInfoBean.getfNumber()?.let {
                bg.setAttribute("FNumber", it)
            }
            exifInfoBean.getISO()?.let {
                bg.setAttribute("PhotographicSensitivity", it)
            }
            exifInfoBean.datetime?.let {
                bg.setAttribute("DateTime", it)
            }
            bg.saveAttributes()
        } catch (e: IOException) {
            // Write failures are reported and logged, not thrown, so callers are not told of them.
            Analytics.report("写Exif失败")
            Log.e("RefactorWatermarkExifIn", "writeExifInfoToFile: ", e)
        }
    }
}
