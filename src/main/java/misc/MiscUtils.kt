package misc

import java.io.File

/** Small file helpers for the camera's capture paths. */
object MiscUtils {
    /** Creates the folder and its parents when missing. */
    @JvmStatic
    fun ensureDir(path: String?) {
        if (path != null) File(path).mkdirs()
    }
}
