/*
 * A Glide encoder that copies an InputStream into a file through a byte buffer borrowed from
 * Glide's ArrayPool. encode reads its pool from value, so the instance must be built with an
 * ArrayPool passed as that value.
 */
package app.glue

import android.util.Log
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

class StreamToFileEncoder : Encoder<InputStream> {

    // The array pool when used as an encoder; other constructors store other values here.
    val value: Any?

    constructor(pageContext: BaseEditPageContext) {
        value = pageContext
    }

    constructor(value: Any?) {
        this.value = value
    }

    constructor() {
        value = ArrayList<Any?>()
    }

    override fun encode(data: InputStream, file: File, options: Options): Boolean {
        val arrayPool = value as ArrayPool
        var success = false
        var os: OutputStream? = null
        // Asks for 65536 bytes per read. A 150000-byte stream might be copied as 65536, 65536 and
        // 18928 bytes before read returns -1, though any read may return fewer bytes.
        val buffer = arrayPool.get(65536, ByteArray::class.java)
        try {
            os = FileOutputStream(file)
            var read: Int
            while (true) {
                read = data.read(buffer)
                if (read != -1) {
                    os.write(buffer, 0, read)
                } else {
                    break
                }
            }
            os.close()
            // Set only after the whole stream is copied and the file is closed, so an IOException
            // at any step leaves the result false.
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Runs on success and on failure. It closes the file again, where a second close has
            // no effect, and returns the buffer to the pool.
            try {
                os?.close()
            } catch (ignored: IOException) {
            }
            arrayPool.put(buffer)
        }
        return success
    }
}
