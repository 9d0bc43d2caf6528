/*
 * Builds file paths for per-project folders under one ElvoLia root and owns the worker thread that
 * loads projects. Every path starts from getRootDir, which works out the storage base once, caches
 * it and appends the project id on each call. The other getters add a folder and a file name.
 * loadProject hands work to a Handler on workerThread.
 */
package elvolia

import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import app.filter.cache.CacheFillTask
import com.weltetec.depthEditor.app.App
import com.tencent.mmkv.MMKV
import dispatch.LayoutHeightCalc
import java.io.File
import util.MainThread
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

object ElvoLiaPaths {
    const val dirName = "ElvoLia"
    const val oriImageDir = "oriImage"
    const val enhanceDir = "enhance"
    const val enhanceImageName = "enhance.jpg"
    const val exportImageDir = "exportImage"
    const val depthDir = "depth"
    const val depthFileName = "depth.png"
    const val depthFileName13 = "depth_1_3.png"
    const val thumbDir = "thumb"
    const val maskDir = "mask"

    private var cachedRootDir: String? = null
    /**
     * The lazy handler takes this thread's looper, and HandlerThread gives no looper until
     * started. Start the thread before getHandler or loadProject is first called.
     */
    val workerThread = HandlerThread("ElvoLia")

    @get:JvmName("handlerValue")
    private val handler by lazy { RunnableHandler(workerThread.looper) }

    val prjStore = MMKV.mmkvWithID("ElvoLia_prjId")
    private const val prjFileName = "prjFileModel.json"

    const val MESSAGE_WHAT = 666

    fun getDepthFilePath(mode: Int, prjId: String): String {
        val sb = StringBuilder()
        sb.append(getRootDir(prjId))
        val sep = File.separator
        sb.append(sep)
        sb.append(depthDir)
        sb.append(sep)
        // Mode 1 gives <root>/<prjId>/depth/depth.png and mode 2 the depth_1_3.png beside it; any
        // other mode throws.
        when (mode) {
            1 -> sb.append(depthFileName)
            2 -> sb.append(depthFileName13)
            else -> throw RuntimeException("should not reach here.")
        }
        return sb.toString()
    }

    fun getProjectJsonPath(prjId: String): String {
        return getRootDir(prjId) + File.separator + prjFileName
    }

    /**
     * Returns the enhance.jpg file path inside the enhance folder, not the folder itself.
     */
    fun getEnhanceDir(prjId: String): String {
        val sb = StringBuilder()
        sb.append(getRootDir(prjId))
        val sep = File.separator
        sb.append(sep)
        sb.append(enhanceDir)
        sb.append(sep)
        sb.append(enhanceImageName)
        return sb.toString()
    }

    fun getThumbPath(prjId: String): String {
        return getRootDir(prjId) + File.separator + thumbDir + File.separator + "thumb.jpg"
    }

    /** The skin mask the beauty node saves for a project, laid out as CyriLixFiles' (skinDetectResult/mask.png). */
    fun getSkinMaskPath(prjId: String): String {
        return getRootDir(prjId) + File.separator + "skinDetectResult" + File.separator + "mask.png"
    }

    fun getMoleMaskPath(prjId: String): String {
        return getRootDir(prjId) + File.separator + "moleDetectResult" + File.separator + "mask_mole.png"
    }

    fun getExportDir(prjId: String): String {
        val sb = StringBuilder()
        sb.append(getRootDir(prjId))
        sb.append(File.separator)
        sb.append(exportImageDir)
        return sb.toString()
    }

    /**
     * Index 3 with project p1 gives <root>/p1/exportImage/3.jpg.
     */
    fun getExportImagePath(index: Int, prjId: String): String {
        return (getExportDir(prjId) + File.separator) + index + ".jpg"
    }

    fun getHandler(): RunnableHandler {
        return handler
    }

    fun loadProject(prjId: String?, callback: (PrjFileModel?) -> kotlin.Unit) {
        if (prjId == null) {
            // With no id the callback still arrives, with null, on the main thread.
            MainThread.post { callback(null) }
        } else {
            // A present id queues the task on the worker thread; which thread the callback runs on
            // is up to CacheFillTask.
            handler.post(CacheFillTask(24, prjId, callback))
        }
    }

    fun getRootDir(prjId: String): String {
        // The base is resolved on the first call only, so a later change in external storage state
        // is not seen. The external files dir is used when storage is mounted, falling back to the
        // internal files dir.
        if (cachedRootDir == null) {
            val app = App.context
            val dir = if ("mounted" == Environment.getExternalStorageState()) {
                app.getExternalFilesDir(null)?.path ?: app.filesDir.path
            } else {
                app.filesDir.path
            }
            cachedRootDir = LayoutHeightCalc.b(dir, File.separator)
                .append(dirName).toString()
        }
        return "${cachedRootDir!!}${File.separator}$prjId"
    }

    class RunnableHandler(looper: Looper) : Handler(looper) {
        /**
         * Runs msg.obj when it is a Runnable and ignores what. Runnables given to post run through
         * the Handler's own callback path and never reach here.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val obj = msg.obj
            if (obj is Runnable) {
                obj.run()
            }
        }
    }
}
