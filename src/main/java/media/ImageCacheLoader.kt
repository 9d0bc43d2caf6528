package media

import app.media.ImageCache
import app.media5.MediaType2
import com.prilaren.vavcomposition.utils.file.FileLocation
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Reads an image's MediaInfo through ImageCache off the calling thread and hands it to the
 * callback on the given executor. A read that fails calls nothing.
 */
class ImageCacheLoader {
    private val worker = Executors.newSingleThreadExecutor()

    fun loadImage(type: MediaType2, location: FileLocation, callback: MediaInfoReader.Callback, executor: Executor) {
        worker.execute {
            val info = ImageCache.Holder.INSTANCE.getMediaInfo(type, location, Long.MAX_VALUE) ?: return@execute
            executor.execute { callback.onMediaInfo(info) }
        }
    }

    object InstanceHolder {
        @JvmField val INSTANCE = ImageCacheLoader()
    }
}
