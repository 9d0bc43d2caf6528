package app.crypto

import java.io.File

/**
 * Stand-in for the decryption of the server tasks' encrypted results. The server's result
 * encryption (its scheme and key) shows nowhere in the program and is not rebuilt here; the
 * server is not reached either. decrypt copies the file unchanged.
 */
object FileDecryptor {

    /** Copies src to dst unchanged; answers whether the copy succeeded. */
    @JvmStatic
    fun decrypt(src: String, dst: String): Boolean {
        return try {
            File(src).copyTo(File(dst), overwrite = true)
            true
        } catch (e: Exception) {
            false
        }
    }
}
