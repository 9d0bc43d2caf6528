package watermarksettings

/** The watermark's settings; the date reset reads whether it takes the photo's EXIF date. */
class WatermarkSettings {
    var useExifDate = false

    object Holder {
        @JvmField
        val instance = WatermarkSettings()
    }
}
