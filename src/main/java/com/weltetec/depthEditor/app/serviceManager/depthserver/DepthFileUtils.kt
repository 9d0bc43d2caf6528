/*
 * Builds timestamped image paths under the app's files directory and copies files with every byte
 * bit-inverted. Both path builders create only the base directory, so the subPath folder has to
 * exist before anything is written to the returned path. The inverted copy is its own inverse:
 * running it again on its output gives back the source bytes.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import util.CommonUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.experimental.xor

object DepthFileUtils {

    /**
     * Computed once, on first use of the object, from the application context's files directory.
     */
    val BASE_DIR = CommonUtils.appContext.filesDir.absolutePath + File.separator + "relens"

    fun buildJpgPath(subPath: String): String {
        val baseDir = BASE_DIR
        val file = File(baseDir)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The name is the current time in milliseconds, so two calls in the same millisecond
        // return the same path.
        return baseDir +
                File.separator + subPath +
                File.separator + System.currentTimeMillis() + ".jpg"
    }

    fun buildPngPath(subPath: String): String {
        val baseDir = BASE_DIR
        val file = File(baseDir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return baseDir +
                File.separator + subPath +
                File.separator + System.currentTimeMillis() + ".png"
    }

    /**
     * Returns false when either path is null or when opening, reading or writing throws an
     * IOException. A failure after the destination is opened can leave a partly written file.
     */
    fun xorCopyFile(srcPath: String?, dstPath: String?): Boolean {
        srcPath ?: return false
        dstPath ?: return false
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        return try {
            fis = FileInputStream(File(srcPath))
            fos = FileOutputStream(File(dstPath))
            val buf = ByteArray(1024)
            var len: Int
            while (fis.read(buf).also { len = it } != -1) {
                for (i in 0 until len) {
                    buf[i] = buf[i] xor 0xFF.toByte() // 每个字节取反
                }
                fos.write(buf, 0, len)
            }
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
