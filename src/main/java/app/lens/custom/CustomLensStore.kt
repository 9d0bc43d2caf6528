/*
 * Keeps custom lenses in an in-memory list, alongside an MMKV instance and a single-thread IO
 * executor, and builds default lens names and thumbnail file paths.
 */
package app.lens.custom

import app.dispatch6.CommonUtils
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.CustomLensModel
import com.tencent.mmkv.MMKV
import thread.factory.NamedThreadFactory
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object CustomLensStore {
    @JvmField val customLenses = ArrayList<CustomLensModel>()

    val store: MMKV = MMKV.mmkvWithID("CUSTOM_LENS_DATA")

    /**
     * Has one worker thread, so tasks submitted here run one at a time in submission order.
     */
    val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory(1))

    fun nextLensName(): String {
        // Reads the added-lens counter without incrementing it: a stored 4 gives "Lens05", and no
        // stored count gives "Lens01".
        val num = store.getInt("MMKV_KEY_TOTAL_CUSTOM_LENS_ADDED", 0) + 1
        return "Lens%02d".format(num)
    }

    @JvmStatic
    fun thumbnailPath(filename: String): String {
        // Needs CommonUtils.appContext to be set, because !! throws on null; the result is
        // filesDir, a separator, "lens/thumbnail/", then the filename.
        val thumbFolder = CameraUtils.concatThree(
            CommonUtils.appContext!!.filesDir.toString(),
            File.separator,
            "lens/thumbnail/"
        )
        return "${thumbFolder}${filename}"
    }

    fun findLensById(id: Long): CustomLensModel? {
        for (lens in customLenses) {
            if (lens.id == id) {
                return lens
            }
        }
        return null
    }
}
