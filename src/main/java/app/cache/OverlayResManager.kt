/*
 * Downloads overlay resources and answers questions about them: local path, presence, pixel size
 * and display transform. requestDownload, on the main thread, skips files already present, records
 * the id in pendingIds and queues a DownloadTask. That task's OkHttp call ends in
 * DownloadCallback, which writes the file and posts an end event. Listeners learn progress only
 * through eventBus. dataDir and cacheDir must be assigned before any path is built.
 */
package app.cache

import app.beauty.presets.OverlayCache
import app.filter.cache.FilterConfigCache
import app.media3.GeometryUtils

import android.graphics.BitmapFactory
import android.os.Looper
import android.util.Log
import android.util.Size

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterThreadFactory
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.prilaren.kolorofilter.entity.Filter
import com.prilaren.kolorofilter.entity.FilterPackage
import com.prilaren.utils.EncryptShaderUtil

import crop2.CropState

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

import util.MainThread

import util2.FileUtils2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.math.max

/**
 * Overlay 本地资源下载管理器：
 * - 下载地址：dataDir + RES_SUBDIR + getFilterPath(overlayId)
 * - 存储目录：cacheDir + RES_SUBDIR
 */
object OverlayResManager {

    /**
     * Remote base address for downloads and thumbnails; it is lateinit, so reading it before
     * assignment throws.
     */
    lateinit var dataDir: String
    lateinit var cacheDir: String

    // The start-up code's names: remoteDir is the download address, localDir the storage.
    var remoteDir: String?
        get() = dataDir
        set(value) { if (value != null) dataDir = value }
    var localDir: String?
        get() = cacheDir
        set(value) { if (value != null) cacheDir = value }

    fun normalizeDir(path: String): String = ensureTrailingSlash(path)
    /**
     * Ids with a download in flight; touched only on the main thread, so duplicates are kept out
     * without locking.
     */
    @JvmField val pendingIds: HashSet<Long> = HashSet()
    val downloadingIds get() = pendingIds
    /** 事件总线；监听 [OverlayDownloadEvent]，按 [OverlayDownloadEvent.type] 判断下载阶段。 */
    val eventBus: EventBus = EventBus.builder().build()
    val httpClient: Lazy<OkHttpClient> = lazy(ClientFactory)
    /**
     * A single worker runs each DownloadTask in turn, but a task only enqueues an asynchronous
     * call, so transfers can overlap.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(CameraFilterThreadFactory(1))

    /**
     * Throws when called off the main looper's thread; this guards the unsynchronized pendingIds.
     */
    private fun assertMainThread() { if (Thread.currentThread() != Looper.getMainLooper().thread) throw RuntimeException("???") }

    /** The download state is kept on the main thread only. */
    fun ensureLoaded() = assertMainThread()
    fun ensureInit() = assertMainThread()

    const val RES_SUBDIR: String = "res/"
    const val THUMB_SUBDIR: String = "thumbnail/"

    /**
     * Appends "/" unless the path already ends in a slash or backslash: "a/b" gives "a/b/"; an
     * empty path is returned unchanged.
     */
    @JvmStatic
    fun ensureTrailingSlash(path: String): String {
        var p = path
        if (p.isNotEmpty()) {
            val last = p[p.length - 1]
            if (last != '/' && last != '\\') p += "/"
        }
        return p
    }

    /**
     * @param overlayId 配置里的 layerId
     * @return 本地完整文件路径
     */
    @JvmStatic
    fun getOverlayPath(overlayId: Long): String = buildString { append(cacheDir); append(RES_SUBDIR); append(getFilterPath(overlayId)) }

    /**
     * Pixel sizes by overlay id, filled by getOverlaySize and never cleared.
     */
    val sizeCache = HashMap<Long, Size>(3)

    @JvmStatic
    @JvmOverloads
    fun getOverlayMatrix(
        overlayId: Long, viewWidth: Int, viewHeight: Int,
        flipX: Boolean = false, flipY: Boolean = false, overlaySize: Size? = null, cropState: CropState? = null
    ): FloatArray? {
        // Without a cropState, a fresh one is reset and initialised to the view size, with the
        // flip flags applied.
        val state = cropState ?: CropState().apply { reset(); init(viewWidth, viewHeight); this.flipX = flipX; this.flipY = !flipY }
        val ovSize = overlaySize ?: getOverlaySize(overlayId)
        val overlay = OverlayCache.instance.getOverlay(overlayId)
        if (overlay != null) {
            var rotate = overlay.isRotateToAdaptImage
            // Rotation is kept only when overlay and view differ in orientation. A 1920x1080
            // overlay on a 1080x1920 view gives true xor false, so it rotates; two landscape sizes
            // give false. Square counts as not landscape.
            val filterD = (ovSize.width - ovSize.height) > 0
            val frameD = (viewWidth - viewHeight) > 0
            if (rotate) rotate = filterD xor frameD
            return app.filter3.OverlayCache.computeTransform(state, overlay, ovSize.width, ovSize.height, rotate)
        }
        // Null when the id is unknown to OverlayCache.
        return null
    }

    @JvmStatic
    fun getOverlaySize(overlayId: Long): Size {
        sizeCache[overlayId]?.let { return it }
        val overlay = OverlayCache.instance.getOverlay(overlayId)
        if (overlay != null) {
            // inJustDecodeBounds fills only outWidth and outHeight; if decoding fails they are -1,
            // which max clamps to 0, and that size is cached too.
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            EncryptShaderUtil.instance.getImageFromFullPathBi(getOverlayPath(overlay.layerId), opts)
            return Size(max(0, opts.outWidth), max(0, opts.outHeight)).also { sizeCache[overlayId] = it }
        }
        return Size(0, 0)
    }

    /** 配置id -> 该 filter 的相对存放路径（用于拼下载 URL 与本地文件名） */
    @JvmStatic
    fun getFilterPath(overlayId: Long): String {
        val filterCache = FilterConfigCache.INSTANCE
        // An id missing from FilterConfigCache, or whose package is missing, gives an empty path,
        // so the URL and local path then end at RES_SUBDIR.
        val filter = filterCache.filters[overlayId] as Filter? ?: return ""
        val filterPackage = filterCache.packages[filter.category] as FilterPackage? ?: return ""
        return CameraUtils.concatThree(filterPackage.packageDir, "/", filter.filter)
    }

    @JvmStatic
    fun getThumbPath(overlayId: Long): String {
        val filterCache = FilterConfigCache.INSTANCE
        val filterPath = (filterCache.filters[overlayId] as Filter?)?.let { f ->
            (filterCache.packages[f.category] as FilterPackage?)?.let { c -> CameraUtils.concatThree(c.packageDir, "/", f.thumbImageName) }
        } ?: ""
        // Thumbnails are addressed under dataDir, the remote base, not cacheDir.
        return buildString { append(dataDir); append(THUMB_SUBDIR); append(filterPath) }
    }

    /** 本地文件是否存在 */
    @JvmStatic
    fun isOverlayDownloaded(overlayId: Long): Boolean = File(getOverlayPath(overlayId)).exists()

    /** 发起下载；本地已存在则不请求。开始/结果经 [eventBus] 的 [OverlayDownloadEvent] 对外暴露。 */
    @JvmStatic
    fun requestDownload(overlayId: Long) {
        assertMainThread()
        // A file already on disk gets an immediate end-success event (2, 1) with no start event.
        if (isOverlayDownloaded(overlayId)) {
            eventBus.post(OverlayDownloadEvent(2, 1))
            return
        }
        assertMainThread()
        // A repeat request for an id still in flight returns without any event.
        if (pendingIds.contains(overlayId)) return
        pendingIds.add(overlayId)
        executor.execute(DownloadTask(overlayId))
    }

    /**
     * Gives the shared client 120-second connect, read and write timeouts.
     */
    private object ClientFactory : () -> OkHttpClient {
        override fun invoke(): OkHttpClient = OkHttpClient().newBuilder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Runs on OkHttp's threads. Each outcome posts the id's removal to the main thread, then an
     * end event: 1 on success, 2 on failure.
     */
    class DownloadCallback(private val overlayId: Long) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            MainThread.handler.post { pendingIds.remove(overlayId) }
            eventBus.post(OverlayDownloadEvent(2, 2))
        }

        override fun onResponse(call: Call, response: Response) {
            // A non-2xx status or missing body is a failure; the response is closed because its
            // body is never read.
            if (!response.isSuccessful || response.body == null) {
                response.close()
                MainThread.handler.post { pendingIds.remove(overlayId) }
                eventBus.post(OverlayDownloadEvent(2, 2))
                return
            }
            try {
                val localPath = getOverlayPath(overlayId)
                val localFile = File(localPath)
                // The body is written to a .temp sibling first, so the final path that
                // isOverlayDownloaded checks appears only once writing is done.
                val tempFile = File("$localPath.temp")
                // A leftover temp file that cannot be deleted ends the download as failed.
                if (tempFile.exists() && !tempFile.delete()) {
                    response.close()
                    MainThread.handler.post { pendingIds.remove(overlayId) }
                    eventBus.post(OverlayDownloadEvent(2, 2))
                    return
                }
                FileUtils2.ensureFileExists(tempFile)
                val buffer = ByteArray(2048)
                response.body!!.byteStream().use { inputStream ->
                    FileOutputStream(tempFile).use { fos ->
                        var len: Int
                        while (inputStream.read(buffer).also { len = it } != -1) {
                            fos.write(buffer, 0, len)
                        }
                        fos.flush()
                        // renameTo can fail, for example across file systems, so copying is the
                        // fallback; if both fail, the download is reported as failed.
                        if (tempFile.renameTo(localFile) || FileUtils2.copyFile(tempFile, localFile)) {
                            MainThread.handler.post { pendingIds.remove(overlayId) }
                            eventBus.post(OverlayDownloadEvent(2, 1))
                        } else {
                            MainThread.handler.post { pendingIds.remove(overlayId) }
                            eventBus.post(OverlayDownloadEvent(2, 2))
                        }
                    }
                }
            } catch (t: Throwable) {
                MainThread.handler.post { pendingIds.remove(overlayId) }
                eventBus.post(OverlayDownloadEvent(2, 2))
                Log.e("OverlayResManager", "onResponse: ", t)
            }
        }
    }

}
