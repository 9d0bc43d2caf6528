/*
 * Streams an HTTP response body for a tutorial video into a ".temp" file beside the target, then
 * renames or copies it into place and flags the tutorial as downloaded in the shared MMKV store. A
 * non-success response, a stale temp file that can't be deleted, a failed move and any thrown
 * error all end as failures.
 */
package app.tutorial

import android.util.Log
import com.tencent.mmkv.MMKV
import lens.download.StatusCode
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import util.MainThread
import app.edit.frame.TaskRunner
import tutorial.TutorialInfo
import util2.FileUtils2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Every outcome posts the end of the pending download (TaskRunner kind 23) to the main thread and reports a status to
 * resultNotifier.
 */
class TutorialVideoDownloadCallback(
    @JvmField val tutorial: TutorialInfo,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        MainThread.handler.post(TaskRunner(tutorial, 23))
        TutorialResManager.resultNotifier.post(StatusCode.failed())
    }

    override fun onResponse(call: Call, response: Response) {
        // Closing on early exit releases the connection, and the null check on body is what makes
        // the later !! hold.
        if (!response.isSuccessful || response.body == null) {
            response.close()
            MainThread.handler.post(TaskRunner(tutorial, 23))
            TutorialResManager.resultNotifier.post(StatusCode.failed())
            return
        }
        try {
            // Plain concatenation, so localDir needs a trailing separator, as withTrailingSlash
            // gives, unless the relative path starts with one.
            val path = TutorialResManager.localDir + tutorial.localTutorialVideoUrl
            val file = File(path)
            val fileTemp = File(path + ".temp")
            // A leftover temp file from an earlier attempt is removed first, and if that fails the
            // download fails instead of writing over it.
            if (fileTemp.exists() && !fileTemp.delete()) {
                response.close()
                MainThread.handler.post(TaskRunner(tutorial, 23))
                TutorialResManager.resultNotifier.post(StatusCode.failed())
                return
            }
            FileUtils2.ensureFileExists(fileTemp)
            val buffer = ByteArray(2048)
            var len: Int
            val inputStream = response.body!!.byteStream()
            val outStream = FileOutputStream(fileTemp)
            try {
                // Copies in 2048-byte chunks; len holds each read's count, and read returns -1 at
                // the end of the stream.
                while (inputStream.read(buffer).also { len = it } != -1) {
                    outStream.write(buffer, 0, len)
                }
                outStream.flush()

                // Move the finished temp file into place, falling back to a copy
                if (fileTemp.renameTo(file) || FileUtils2.copyFile(fileTemp, file)) {
                    // MMKV serves as its own editor
                    (TutorialResManager.prefs as MMKV).putBoolean(tutorial.tutorialId + "_is_downloaded", true).apply()
                    MainThread.handler.post(TaskRunner(tutorial, 23))
                    TutorialResManager.resultNotifier.post(StatusCode(2, 1))
                } else {
                    MainThread.handler.post(TaskRunner(tutorial, 23))
                    TutorialResManager.resultNotifier.post(StatusCode.failed())
                }
            } finally {
                // Both streams close even when writing throws, and the exception then reaches the
                // outer catch, which reports failure.
                inputStream.close()
                outStream.close()
            }
        } catch (e: Throwable) {
            MainThread.handler.post(TaskRunner(tutorial, 23))
            TutorialResManager.resultNotifier.post(StatusCode.failed())
            Log.e(TutorialResManager.TAG, "onResponse: ", e)
        }
    }
}
