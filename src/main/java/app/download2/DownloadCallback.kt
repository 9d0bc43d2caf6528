/*
 * Implements an OkHttp callback that streams a successful response body into filePath and reports
 * the outcome as a Boolean. A transport failure, a non-2xx status, a file that cannot be created,
 * or an I/O error while copying each report false. After a copy error the partial file is deleted.
 */
package app.download2

import android.util.Log
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.SaveLocalPathCallback
import kotlin.experimental.inv
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DownloadCallback(
    val filePath: String,
    onResult: SaveLocalPathCallback
) : Callback {
    /**
     * This assignment compiles only because SaveLocalPathCallback is assignable to (Boolean) ->
     * Unit.
     */
    val onResult: (Boolean) -> Unit = onResult

    override fun onFailure(call: Call, e: IOException) {
        onResult(false)
    }

    override fun onResponse(call: Call, response: Response) {
        Log.d("devlog", "onResponse: download $filePath")
        // isSuccessful holds for status codes 200 through 299.
        if (response.isSuccessful) {
            val file = File(filePath)
            try {
                // FileOutputStream truncates an existing file, so old content is replaced and not
                // appended to.
                if (!file.exists()) {
                    if (!file.createNewFile()) {
                        onResult(false)
                        return
                    }
                }
                // 下载内容按位取反后写入文件
                response.body?.byteStream()?.use { input ->
                    FileOutputStream(filePath).use { output ->
                        val buffer = ByteArray(1024)
                        var byteRead: Int
                        // read returns -1 at end of stream. A 2500-byte body arrives as 1024, 1024
                        // and 452 bytes.
                        while (input.read(buffer).also { byteRead = it } != -1) {
                            // Only the first byteRead bytes are touched, because the last read may
                            // fill the buffer only in part.
                            for (i in 0 until byteRead) {
                                buffer[i] = buffer[i].inv()
                            }
                            output.write(buffer, 0, byteRead)
                        }
                    }
                }
            } catch (e: IOException) {
                // Removes the partly written file so a failed download leaves no file behind.
                file.delete()
                response.close()
                onResult(false)
                return
            }
            onResult(true)
            return
        }
        response.close()
        onResult(false)
    }
}
