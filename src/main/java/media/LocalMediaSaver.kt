package media

import android.content.Context
import app.util3.MediaUtil
import com.weltetec.ccd.model.MediaSaveResult
import java.io.File

/**
 * Copies a live photo from the app's storage into the system album.
 */
object LocalMediaSaver {

    /**
     * Saves the live photo's video at [videoPath]; with [saveBoth] its still frame at
     * [imagePath] is saved beside it. The result carries the video's album path and fails when
     * either copy fails.
     */
    @JvmStatic
    fun saveLivePhoto(context: Context, videoPath: String?, imagePath: String?, saveBoth: Boolean): MediaSaveResult {
        val video = MediaUtil.saveVideoToAlbum(context, videoPath, "${System.currentTimeMillis()}.mp4", 0L)
        if (!saveBoth || imagePath == null) {
            return video
        }
        val image = MediaUtil.saveImageToAlbum(context, File(imagePath))
        return MediaSaveResult(video.savePath, video.isSaveSuccess && image.isSaveSuccess)
    }
}
