/*
 * Copies a fixed set of exposure, time and GPS Exif tags from this image to the file at
 * targetImagePath. When the camera location setting is on and a last location is known, it fills
 * any GPS tag still missing from the device location before saving.
 */
package app.camera.tasks

import androidx.exifinterface.media.ExifInterface
import app.location.LocationHelper
import app.storage.CameraSettings
import java.io.IOException
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * 将重要的 Exif 信息拷贝到目标图片，开启定位时补充 GPS 信息
 */
fun ExifInterface.copyExifAttributes(targetImagePath: String) {
    try {
        val exifInterface = ExifInterface(targetImagePath)
        val list = listOf(
            "FNumber",
            "ExposureTime",
            "PhotographicSensitivity",
            "FocalLengthIn35mmFilm",
            "DateTime",
            "DateTimeDigitized",
            "DateTimeOriginal",
            "GPSLatitude",
            "GPSLongitude",
            "GPSLatitudeRef",
            "GPSLongitudeRef"
        )
        list.forEach { tag ->
            val attribute = getAttribute(tag)
            // Each tag is written even when the source returns null for it, so the target takes
            // the source's value, not its own old one.
            exifInterface.setAttribute(tag, attribute)
        }
        if (CameraSettings.isCameraLocationSwitch()) {
            val location = LocationHelper.LocationHolder.INSTANCE.lastLocation
            if (location != null) {
                // Degrees/minutes/seconds in Exif rational form
                fun toDegrees(loc: Double): String {
                    val temp = abs(loc)
                    val i = floor(temp).toInt()
                    val minutes = (temp - i) * 60.0
                    val min = floor(minutes).toInt()
                    return "$i/1,$min/1,${((minutes - min) * 60.0 * 10000).roundToInt()}/10000"
                }
                if (exifInterface.getAttribute("GPSLatitude") == null) {
                    exifInterface.setAttribute("GPSLatitude", toDegrees(location.latitude))
                }
                if (exifInterface.getAttribute("GPSLongitude") == null) {
                    exifInterface.setAttribute("GPSLongitude", toDegrees(location.longitude))
                }
                if (exifInterface.getAttribute("GPSLatitudeRef") == null) {
                    // A latitude of exactly 0 is written as S, and a longitude of 0 below as W.
                    exifInterface.setAttribute("GPSLatitudeRef", if (location.latitude > 0) "N" else "S")
                }
                if (exifInterface.getAttribute("GPSLongitudeRef") == null) {
                    exifInterface.setAttribute("GPSLongitudeRef", if (location.longitude > 0) "E" else "W")
                }
            }
        }
        exifInterface.saveAttributes()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
