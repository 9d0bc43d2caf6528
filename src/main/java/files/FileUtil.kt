package files

import util2.FileUtils2
import java.io.File
import java.io.IOException

/**
 * File checks and writes for config and media files: existence by path, recursive delete,
 * creating a file with its parent folders, and writing text through a temporary file so a reader
 * never sees half of it.
 */
object FileUtil {

    @JvmStatic
    fun fileExists(path: String?): Boolean = path != null && File(path).exists()

    @JvmStatic
    fun exists(path: String?): Boolean = fileExists(path)

    @JvmStatic
    fun deleteRecursive(file: File): Boolean = FileUtils2.deleteRecursive(file)

    @JvmStatic
    fun deleteRecursively(file: File): Boolean = FileUtils2.deleteRecursive(file)

    /** Creates the directory and its parents; throws when it can't be made. */
    @JvmStatic
    fun createDirectoryOrThrow(path: String) {
        val dir = File(path)
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw IOException("cannot create directory $path")
        }
    }

    @JvmStatic
    fun createFileWithParents(path: String): Boolean {
        val file = File(path)
        file.parentFile?.mkdirs()
        return file.exists() || file.createNewFile()
    }

    /** Writes text to a file beside path, then renames it over path. */
    @JvmStatic
    fun writeStringAtomically(path: String, text: String): Boolean {
        val target = File(path)
        val temp = File(target.parentFile, target.name + ".tmp")
        temp.writeText(text)
        return temp.renameTo(target)
    }
}
