/*
 * Bundles more callbacks behind one class selected by the constructor int a. As a node visitor it
 * copies an upstream node's output into a downstream render node, and as a consumer it releases a
 * hue pick filter. As a list item updater it refreshes a lens item's download flags from the
 * shared LensResManager, and as an effect applier it scales spot parameters near the image centre.
 * Only visit looks at a, and it sends every unlisted value to the crop export case; accept, update
 * and applyAt behave the same for any a.
 */
package androidx.media3.common

import android.os.Bundle
import com.weltetec.depthEditor.app.page.cyriLix.render.BeautyRenderNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ImgResizeNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ImportImgNode
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ImportImageNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaPrjModelNode
import com.prilaren.vavcomposition.utils.file.FileLocation
import crop.CropPageBase.CropTextureHelper
import app.depth.ImportImgInfoNode
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import lens.download.LensResManager
import effect.EffectParams
import export.CropExportNode
import app.filter2.HuePickFilter
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.lighting.SpotEffect
import animation.PerspectiveRenderNode
import app.preview2.SelneTroPreviewNode
import app.preview2.SimplePreviewNode2
import com.weltetec.depthEditor.app.page.elvoLia.render.node.AdjustNode
import app.selneTro.CachedTargetNode
import app.velvanix.node.FishEyeLensNode
import app.velvanix.node.LensFilterRenderNode
import java.nio.charset.StandardCharsets

class NodeLinkLensUpdater(@JvmField val a: Int) : java.util.function.Consumer<Any>, GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>>, DoubleBufferList.ItemUpdater<LensListItemInfo>, EffectParams.Applier {
    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        when (a) {
            6 -> {
                val renderNodeOutput = output as ImportImgNode.ImportImgState
                val renderNode = node as ImgResizeNode
                renderNode.inputTexture = renderNodeOutput.texture
            }
            7 -> {
                val renderNodeOutput = output as CachedTargetNode
                val renderNode = node as BeautyRenderNode
                renderNode.inputTexture = renderNodeOutput.outputFrame
            }
            9 -> {
                val renderNodeOutput = output as ImportImageNode.ImportImageState
                val renderNode = node as ElvoLiaPrjModelNode
                val location: FileLocation? = renderNodeOutput.fileLocation
                // Passes location.copy(), or null, so the render node never receives the output's
                // own FileLocation instance.
                renderNode.enhanceFileLocation = if (location == null) null else location.copy()
            }
            10 -> {
                val renderNodeOutput = output as ImportImgInfoNode.ImportResult
                val renderNode = node as LensFilterRenderNode
                renderNode.location = renderNodeOutput.sourceLocation
            }
            else -> {
                // Reached for any a other than 6, 7, 9 and 10.
                val renderNodeOutput: CachedTargetNode = output as FishEyeLensNode.StateCache
                val renderNode = node as CropExportNode
                // The export node's input texture, which its process() writes out first.
                renderNode.source2 = renderNodeOutput.outputFrame
            }
        }
    }

    override fun accept(`object`: Any) {
        when (a) {
            else -> {
                val node = `object` as HuePickFilter
                node.release()
            }
        }
    }

    override fun update(index: Int, oldItem: BufferItem<*, *>?, newItem: BufferItem<*, *>?): Boolean {
        val oldInfo = oldItem as LensListItemInfo
        val newInfo = newItem as LensListItemInfo
        // Download state comes from the one shared manager instance.
        val lensResManager: LensResManager = LensResManager.SingletonHolder.instance
        val lensId = oldInfo.id
        // The main thread check runs before pending is read.
        LensResManager.checkMainThread()
        // Only the old item is written: downloading is set while its id is in pending, and
        // downloaded is set from isDownloaded; newItem is cast but its flags are left untouched.
        oldInfo.setDownloading(lensResManager.pending.contains(lensId))
        oldInfo.setDownloaded(lensResManager.isDownloaded(oldInfo.id))
        // Reports true for every index.
        return true
    }

    override fun applyAt(u: Float, v: Float, rawParams: EffectParams) {
        val params: SpotEffect.SpotParams = rawParams as SpotEffect.SpotParams
        // Distance from the centre (0.5, 0.5), e.g. u=0.7, v=0.5 gives 0.2.
        val distance: Float = Math.hypot((u - 0.5), (v - 0.5)).toFloat()
        if (distance < 0.4f) {
            // (0.4 - distance) * 2.5 is 0 at the 0.4 edge and 1 at the centre, e.g. distance 0.2
            // gives 0.5 before smoothstep.
            val t: Float = EffectParams.smoothstep((0.4f - distance) * 2.5f)
            // Both scales are 0 at t=0 and reach 0.2 and 2 at t=1.
            params.radiusScale = 0.2f * t
            params.brightScale = 2.0f * t
        } else {
            // A distance of 0.4 or more resets the parameters.
            params.reset()
        }
    }
}
