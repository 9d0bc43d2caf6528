/*
 * Downloads preset filter files by id over HTTP. Each file is streamed into a temporary file under
 * filterDirPath and then moved to a file named by the id. downloadingIds holds each id while its
 * request is in flight. Success is recorded per id in an MMKV store, which isDownloaded reads.
 * Results go out on the camera event flow from coroutines on the IO dispatcher: BitmapResetUpdate
 * once a file is in place, and BitmapClearUpdate on any failure.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.util.Log
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.manager.PreviewUpdate
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import util2.FileUtils2

object PresetFilterDownloader {
    /**
     * Joined directly with the id to form each MMKV key. For example, id 7 gives SP_KEY_RES_ID7.
     */
    private const val resKeyPrefix = "SP_KEY_RES_ID"
    private val mmkv =
        MMKV.mmkvWithID("SP_NAME_CAMERA_PRESET_FILTER")

    // Exceptions thrown inside the scope are ignored
    private val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable
            ) {

            }
        }
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later event posts still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)

    private val httpClient = OkHttpClient().newBuilder().apply {
        connectTimeout(20, TimeUnit.SECONDS)
        readTimeout(20, TimeUnit.SECONDS)
        writeTimeout(20, TimeUnit.SECONDS)
    }.build()
    /**
     * Ids are added when a request starts and removed on any response or failure, before the body
     * is read. OkHttp's threads remove while the panel reads, so the set is synchronized.
     */
    val downloadingIds: MutableSet<Int> = Collections.synchronizedSet(HashSet())

    /**
     * sendEvent suspends, and the OkHttp callbacks are plain functions, so each post launches a
     * coroutine to call it.
     */
    private fun postEvent(event: PreviewUpdate) {
        scope.launch { PresetEventDispatcher(event).dispatch() }
    }
    fun isDownloaded(id: Int): Boolean {
        return mmkv.getBoolean("$resKeyPrefix$id", false)
    }

    /**
     * Paths are built by appending the id to this string, so the trailing slash is needed.
     */
    val filterDirPath = App.instance.filesDir.absolutePath + "/relens/camera/preset/filter/"
    /**
     * Returns at once, and the result arrives only as an event. Nothing here checks downloadingIds
     * first, so the caller decides whether a repeat request for the same id is started.
     */
    fun download(id: Int, downloadUrl: String) {
        downloadingIds.add(id)
        val request: Request = Request.Builder().url(downloadUrl).build()
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                downloadingIds.remove(id)
                postEvent(PreviewUpdate.BitmapClearUpdate)
            }

            override fun onResponse(call: Call, response: Response) {
                downloadingIds.remove(id)
                // A response that is not successful has its body closed and is reported as a
                // clear.
                if (!response.isSuccessful) {
                    response.body?.close()
                    postEvent(PreviewUpdate.BitmapClearUpdate)
                    return
                }

                val body = response.body
                if (body == null) {
                    postEvent(PreviewUpdate.BitmapClearUpdate)
                    return
                }

                try {
                    val dstFile = File(filterDirPath + id)
                    // Writing to a .temp file first means the id file appears only when complete.
                    // For example, id 7 is streamed to 7.temp and then renamed to 7.
                    val outFile = File(filterDirPath + id + ".temp")
                    // A temp file left from an earlier attempt must be removed first. If it cannot
                    // be deleted, the download is abandoned.
                    if (outFile.exists() && !outFile.delete()) {
                        postEvent(PreviewUpdate.BitmapClearUpdate)
                        return
                    }
                    FileUtils2.createFile(outFile.path)
                    // The body is copied in 2048-byte chunks until read returns -1, and both
                    // streams are closed by use.
                    val buf = ByteArray(2048)
                    var len: Int
                    body.byteStream().use { inStream ->
                        FileOutputStream(outFile).use { outStream ->
                            while (inStream.read(buf).also { len = it } != -1) {
                                outStream.write(buf, 0, len)
                            }
                            outStream.flush()
                        }
                    }

                    // rename
                    if (!outFile.renameTo(dstFile) && !FileUtils2.copyFile(outFile, dstFile)) {
                        postEvent(PreviewUpdate.BitmapClearUpdate)
                        return
                    }
                    // The reset event is launched before the flag is stored, so its handler may
                    // run before isDownloaded returns true for this id.
                    postEvent(PreviewUpdate.BitmapResetUpdate)
                    mmkv.putBoolean("$resKeyPrefix$id", true)
                    mmkv.apply()
                } catch (e: Exception) {
                    postEvent(PreviewUpdate.BitmapClearUpdate)
                    Log.e("BraviNorFilterS", "onResponse: ", e)
                    return
                }
            }
        });
    }
}
