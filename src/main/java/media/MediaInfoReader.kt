package media

import app.media5.MediaInfo

/** Where a media file's read MediaInfo is delivered ([ImageCacheLoader.loadImage]). */
object MediaInfoReader {
    fun interface Callback {
        fun onMediaInfo(info: MediaInfo)
    }
}
