/*
 * Builds result file paths under the app's private relens directory and copies a file while
 * inverting every byte. RemovalProcessor uses getFileName for both the download temp path and the
 * final result path. It uses xorCopyFile to turn the downloaded temp file into the result file.
 */
package app.progress

import app.dispatch6.CommonUtils
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.experimental.inv

object FileUtils2 {
    @JvmField
    val RESULT_ROOT_DIR: String =
        CameraUtils.concatThree(
            CommonUtils.appContext!!.filesDir.absolutePath,
            File.separator,
            "relens"
        )

    /**
     * Returns RESULT_ROOT_DIR/<id>/<path>. Only the root directory is created here, so the id
     * subfolder and the parents of path are not. For example, path server/temp with id 42 gives
     * <root>/42/server/temp.
     */
    fun getFileName(path: String, id: String): String {
        val dir = File(RESULT_ROOT_DIR)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return RESULT_ROOT_DIR + File.separator + id + File.separator + path
    }

        /**
         * Returns false for a null path or on any IOException. A copy that fails partway can leave
         * a partial destination file behind.
         */
        fun xorCopyFile(srcPath: String?, dstPath: String?): Boolean {
        if (srcPath == null || dstPath == null) {
            return false
        }

        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        return try {
            fis = FileInputStream(File(srcPath))
            fos = FileOutputStream(File(dstPath))
            val buffer = ByteArray(1024)
            var read: Int
            while (fis.read(buffer).also { read = it } != -1) {
                for (i in 0 until read) {
                    // Bitwise inversion of each byte, so running the copy twice restores the
                    // original bytes.
                    buffer[i] = buffer[i].inv()
                }
                fos.write(buffer, 0, read)
            }
            // Both streams are still closed in finally, and a close failure is only printed, so it
            // does not change this result.
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
