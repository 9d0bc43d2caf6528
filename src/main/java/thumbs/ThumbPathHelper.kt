package thumbs

import fileurl.FileUrlUtil

/** The path an image loader reads a preset thumbnail from. */
object ThumbPathHelper {
    @JvmStatic
    fun toLoadPath(thumbPath: String): String = FileUrlUtil.getUseFileUrl(thumbPath)
}
