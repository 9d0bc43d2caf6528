package crypto

import java.io.File

/**
 * Prepares a file for upload to the processing servers: writes the upload copy at destPath.
 * The servers' own byte transform is not in this program, so the copy carries the bytes as
 * they are. Returns false when the source is missing or the copy can't be written.
 */
object FileEncryptor {

    @JvmStatic
    fun encrypt(srcPath: String, destPath: String): Boolean {
        val src = File(srcPath)
        if (!src.isFile) return false
        return try {
            src.copyTo(File(destPath), overwrite = true)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
