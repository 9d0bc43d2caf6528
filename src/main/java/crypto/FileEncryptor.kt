package crypto

import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthFileUtils

/**
 * Prepares a file for upload to the processing servers: writes the upload copy at destPath.
 * The servers' results come back through the byte-inversion copy (DepthFileUtils.xorCopyFile,
 * FileUtils2.xorCopyFile), so the upload goes out through that same copy. Returns false when the
 * source is missing or the copy can't be written.
 */
object FileEncryptor {

    @JvmStatic
    fun encrypt(srcPath: String, destPath: String): Boolean =
        DepthFileUtils.xorCopyFile(srcPath, destPath)
}
