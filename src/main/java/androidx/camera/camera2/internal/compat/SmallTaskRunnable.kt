package androidx.camera.camera2.internal.compat

import analytics.ThreadUtils
import android.net.Uri
import android.view.ViewGroup
import app.camera.tasks.TaskRunner
import app.base.PageNavigator
import app.tasks2.LoadListener
import com.alibaba.fastjson.JSON
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import com.weltetec.depthEditor.app.serviceManager.config.AppConfigVersionManager
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader
import java.io.File
import animation.DepthPerspectiveRenderNode
import app.camera.top2.ProCameraTopRatioHolder
import app.depth.OrigImageAndDepthNode
import app.render.graph.TriggerRequest
import app.selneTro.ValvoVelNode
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean
import app.tasks2.RecipeManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import gl2.Framebuffer
import kotlin.jvm.internal.Ref
import lens.download.LensDownloadCallback
import process.BaseProcessContext
import render.filter.FilterChain
import task.loader.DependencyTracker

/** Runnable whose [a] selects which of several posted actions runs with [b] and [c]. */
class SmallTaskRunnable(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Runnable {
    /**
     * Each branch casts b and c to the types it expects.
     */
    override fun run() {
        when (a) {
            // The portrait top menu's ratio panel has slid away: its view leaves the container and
            // the holder drops the binding, so the next open inflates it again.
            6 -> {
                val holder = c as ProCameraTopRatioHolder
                holder.binding?.let { (b as ViewGroup).removeView(it.root) }
                holder.binding = null
            }
            // A failed lens download leaves the pending set, so it can be requested again.
            8 -> (b as LensDownloadCallback).manager.pending.remove(c as String?)
            11 -> (b as DepthPerspectiveRenderNode).perspectiveModel.copyValueFrom(c as PerspectiveModel)
            12 -> (b as ValvoVelNode).mData.copyValue(c as ValvoVelModel)
            14 -> RecipeManager.saveRecipe(c as RecipeBean)
            17 -> {
                // The parse failed, so the callback gets whatever the reference holds.
                @Suppress("UNCHECKED_CAST")
                val callback = b as (Any?) -> Unit
                callback((c as Ref.ObjectRef<*>).element)
            }
            // The result page's picture was saved to the gallery (CallbackTask 21, which stored the
            // uri on the page): a saved picture makes the page's result ready, and the page
            // updates (share then hands on the uri).
            19 -> {
                val page = b as BaseResultPageContext
                page.resultReady = (c as Uri?) != null
                page.dispatchEvent(Event.EventPresets.SCALE)
            }
            // RemoteConfigLoader.loadInternal's load, on the loader's thread once the config
            // version is known (loadInternal waits for it when it isn't yet): the list is read from
            // the copy that the loader's fetch saved (LoadConfigTask: <files>/<config version>/<file
            // name>), empty when there is none; the loader's callbacks get it on the main thread
            // after the listener (TaskRunner 6), and the file is fetched again (fetchRemote). A copy
            // that can't be read ends the load with no list (DeferredRunnable 16).
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val loader = b as RemoteConfigLoader<Any?>
                try {
                    val version = AppConfigVersionManager.getInstance().appConfigVersion
                    val saved = File(PageNavigator.Holder.instance.application.filesDir, "${version?.version}/${loader.getFileName()}")
                    val items: List<Any?> = if (version != null && saved.exists()) JSON.parseArray(saved.readText(), loader.itemClass) else ArrayList()
                    ThreadUtils.post(TaskRunner(loader, 6, items, c as LoadListener?))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ThreadUtils.post(DeferredRunnable(loader, 16))
                }
                RemoteConfigLoader.fetchRemote(loader, null, null)
            }
            21 -> (b as OrigImageAndDepthNode).subjectPath = c as String
            // Each consumer of the shared framebuffer hands back one reference.
            24 -> (b as FilterChain).frameAllocator.recycleRes(c as Framebuffer)
            // A queued task carries its name only for the queue.
            25 -> (b as Runnable).run()
            // A render graph's invalidate request (BaseProcessContext.addTrigger): the trigger node
            // and every node depending on it drop their outputs, each once for one tracker.
            26 -> {
                val context = b as BaseProcessContext
                val request = c as TriggerRequest
                val tracker = DependencyTracker(context, request)
                try {
                    context.logRequest(request)
                    context.forEachNode(request.triggerNodeId) { node ->
                        context.runNodeInvalidateOutput(node, tracker)
                    }
                } finally {
                    context.logTriggerEnd()
                }
            }
        }
    }
}
