/*
 * Runs one of three deferred jobs chosen by caseId, with inputs passed untyped in arg1 to arg4 and
 * cast back inside run(), so each caller must pass the types its branch expects or a
 * ClassCastException follows. Case 0 queues a PayloadTaskRunnable on the process context's serial
 * runner, case 1 installs loaded flare configs into FlareConfigRepository and notifies its waiting
 * listeners, and any other id drops the stored request token before reissuing an InferenceApi
 * request.
 */
package album

import androidx.media3.exoplayer.PayloadTaskRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.evlaVel.EvlaVelFlareConfig
import app.bokeh.FlareConfigRepository
import app.depth.ReLensAppProcessContext
import app.serviceapi.InferenceApi
import app.serviceapi.DepthDetectCache
import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import pool.Consumer

class ConfigTaskRunnable(
    val caseId: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val baseAlbumPageContext = arg1 as BaseAlbumPageContext<*>
                val context = arg2 as ReLensAppProcessContext
                val prjFile = arg3 as PrjFileModel
                val callback = arg4 as Runnable
                context.runSerially(PayloadTaskRunnable(baseAlbumPageContext, 3, prjFile, callback))
            }
            1 -> {
                val repository = arg1 as FlareConfigRepository
                // The list, the by-key map and the index map are all replaced before any listener
                // runs, so a listener reading the repository sees all three together.
                repository.flareConfigs = arg2 as List<EvlaVelFlareConfig>
                repository.flareConfigMap = arg3 as Map<String, EvlaVelFlareConfig>
                repository.flareIndexById = arg4 as Map<String, Int>
                val iterator: Iterator<*> =
                    repository.pendingListeners.iterator()
                while (iterator.hasNext()) {
                    val listener = iterator.next() as ResultCallback<Any?>
                    listener.onResult(repository.flareConfigs)
                }
                // ready and loading change, and the list is cleared, only after every listener has
                // been called; a listener that throws leaves the list full and ready unchanged.
                repository.ready = true
                repository.loading = false
                repository.pendingListeners.clear()
            }
            else -> {
                val baseUrl = arg1 as String
                val paramString = arg2!!
                val valueTypeRef = arg3 as TypeReference<Any>
                val mCallBack = arg4 as Consumer<Any?>
                // The timestamp is zeroed and the token nulled before requestWithTime runs, so no
                // earlier token state is left in DepthDetectCache.sp.
                DepthDetectCache.sp.putLong("spKeyTokenTimeStamp", 0L).apply()
                DepthDetectCache.sp.putString("spKeyRequestToken", null as String?).apply()
                InferenceApi.requestWithTime(mCallBack, valueTypeRef, paramString, baseUrl)
            }
        }
    }
}
