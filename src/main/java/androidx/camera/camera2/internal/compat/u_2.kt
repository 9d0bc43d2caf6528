package androidx.camera.camera2.internal.compat

import android.view.ViewGroup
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
class u_2(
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
