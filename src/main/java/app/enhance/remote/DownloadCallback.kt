/*
 * Handles DownloadHelper progress callbacks in one of two modes, set by whichever constructor
 * built the listener; each mode's objects sit in shared untyped fields that onProgress casts back.
 * Mode 0 follows an image download: it updates the task's progress, stops tracking when free
 * storage runs low, throttles progress posts and, on completion, copies the file to a new media
 * path, with all UI work posted to the main thread. Mode 1 counts finished config downloads on a
 * latch and records the successful ones.
 */
package app.enhance.remote

import android.text.TextUtils
import android.util.Log
import androidx.camera.camera2.internal.compat.SmallTaskRunnable
import app.dispatch6.CallbackTask
import com.weltetec.depthEditor.app.network.renvoVoTask.BelleDorRunnable
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import app.util3.StorageInfo
import download2.DownloadHelper
import download2.DownloadState
import util2.FileUtils2
import java.io.File
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.renvovo.EnhanceMediaPaths
import scope.PrjFileHelper
import util.MainThread
import app.dispatch7.TaskRunnable

/**
 * Download listener shared by the enhance image download (kind 0)
 * and the config file download (kind 1).
 */
class DownloadCallback : DownloadHelper.ProgressListener {
    /**
     * 0 selects the image-download branch in onProgress; every other value runs the config-file
     * branch.
     */
    val kind: Int
    val owner: Any
    val subject: Any
    /**
     * Mode 0: a one-element flag shared with the caller, set once low storage has been handled.
     * Mode 1: the map from url to config file name.
     */
    val state: Any
    val url: String?
    val counter: Any
    val destination: Any

    /**
     * The arrays are kept by reference, so the warned flag and the last post time persist across
     * callbacks and stay visible to the caller.
     */
    constructor(
        manager: BelleDorManager2,
        task: BelleDor,
        storageWarned: BooleanArray,
        url: String?,
        lastProgressTime: LongArray,
        file: File
    ) {
        kind = 0
        owner = manager
        subject = task
        state = storageWarned
        this.url = url
        counter = lastProgressTime
        destination = file
    }

    constructor(
        countDownLatch: CountDownLatch,
        url: String?,
        downloadSuccessFileSet: HashSet<*>,
        downloadConfigFileNameMap: HashMap<*, *>,
        successCnt: Ref.IntRef,
        saveDir: String
    ) {
        kind = 1
        owner = countDownLatch
        this.url = url
        subject = downloadSuccessFileSet
        state = downloadConfigFileNameMap
        counter = successCnt
        destination = saveDir
    }

    /**
     * l over j becomes the task's progress, e.g. 250 of 1000 gives 0.25; j also sizes the storage
     * check below.
     */
    override fun onProgress(s: String?, l: Long, j: Long, downloadState: DownloadState?) {
        when (kind) {
            0 -> {
                val c = owner as BelleDorManager2
                val d = subject as BelleDor
                val h = state as BooleanArray
                val f = counter as LongArray
                val g = destination as File
                d.downloadProgress = l.toFloat() / j

                // Checked only until the flag is set, and it asks for at least twice j bytes free,
                // e.g. j = 40 MB needs 80 MB. The callback that sets the flag unregisters the url
                // and posts a TaskRunnable; later callbacks fall through to the state branches.
                if (!h[0] && StorageInfo.getAvailableBytes() < j * 2L) {
                    h[0] = true
                    // Stop tracking this download.
                    val listeners = DownloadHelper.getInstance().listeners
                    if (listeners != null && !TextUtils.isEmpty(url)) {
                        synchronized(DownloadHelper.getInstance()) {
                            listeners.remove(url)
                        }
                    }
                    MainThread.post(TaskRunnable(19, c, d))
                }
                // Report progress at most every 100 ms.
                else if (downloadState == DownloadState.ING) {
                    // abs keeps the throttle working if the clock steps back, so at most one
                    // progress post goes out per 100 ms.
                    if (abs(System.currentTimeMillis() - f[0]) > 100L) {
                        f[0] = System.currentTimeMillis()
                        MainThread.post(CallbackTask(16, c, d))
                    }
                }
                // Failed to download.
                else if (downloadState == DownloadState.FAIL) {
                    MainThread.post(SmallTaskRunnable(16, c, d))
                    FileUtils2.deleteFile(g)
                }
                // Finished downloading.
                else {
                    Log.d("o", "downloadImageReally: 下载成功")
                    // The download is copied through copyFileXor to a fresh media path, and the
                    // downloaded file is deleted either way; a failed copy also removes the
                    // target, and copySuc goes to the posted runnable.
                    val originSavePath = g.path
                    val savePath: String = EnhanceMediaPaths.createMediaFilePath()
                    val copySuc = PrjFileHelper.copyFileXor(originSavePath, savePath)
                    // Copy failed.
                    if (!copySuc) FileUtils2.deleteByPath(savePath)
                    FileUtils2.deleteByPath(originSavePath)
                    MainThread.post(BelleDorRunnable(c, copySuc, d, savePath))
                }
            }
            else -> {
                val countDownLatch = owner as CountDownLatch
                @Suppress("UNCHECKED_CAST")
                val downloadSuccessFileSet = subject as HashSet<Any?>
                @Suppress("UNCHECKED_CAST")
                val downloadConfigFileNameMap = state as HashMap<String?, Any?>
                val successCnt = counter as Ref.IntRef
                // Only FAIL and SUCCESS count the latch down, and other states are ignored, so
                // each download counts down once when it ends.
                when (downloadState) {
                    DownloadState.FAIL -> countDownLatch.countDown()
                    DownloadState.SUCCESS -> {
                        downloadSuccessFileSet.add(downloadConfigFileNameMap[url]!!)
                        // Several downloads share this counter, so it is incremented under its own
                        // monitor.
                        synchronized(successCnt) { successCnt.element++ }
                        Objects.toString(downloadConfigFileNameMap[url])
                        countDownLatch.countDown()
                    }
                    else -> {}
                }
            }
        }
    }
}
