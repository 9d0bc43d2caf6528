/*
 * Implements five callback interfaces with one integer mode. accept, visit and fromBundle choose
 * their branch by mode, while apply and update ignore it. visit feeds one graph node's cached
 * output into the next node's input field. Every branch casts its arguments, so the mode given at
 * construction must fit the types the callbacks later receive, or they throw ClassCastException.
 */
package util

import util.timed.PlayerEvents
import android.os.Bundle
import androidx.media3.common.Bundleable
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Rating
import androidx.media3.common.StarRating
import app.selneTro.BodySlimFilter
import app.selneTro.DrateTecNode
import app.selneTro.TuneFilterNode
import app.selneTro.TuneFlareNode
import app.velvanix.node.FishEyeLensNode
import app.velvanix.node.LensFilterRenderNode
import app.velvanix.node.OneClickPresetLutNode
import app.velvanix.node.RadialBlurNode
import app.func.Mapper
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import app.filterbase.FilterBase
import app.filter5.MaskedQuadFilter
import render.effect.FilterParams
import app.frame3.ToolTab
import app.function.ValueConsumer
import app.preview2.MakeupPreviewNode
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import com.weltetec.depthEditor.app.page.cyriLix.render.PerspectiveRenderNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CropNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ImgResizeNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ImportImageNode

// Each callback picks its body by [mode].
class SwitchDispatcher(
    val mode: Int
) : Bundleable.Creator<Any>,
    Mapper<Any?, Any?>,
    DoubleBufferList.ItemUpdater<Any?>,
    GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>>,
    ValueConsumer<Any?> {

    /**
     * Only mode is kept; the position infos and event time are discarded.
     */
    constructor(
        mode: Int,
        first: androidx.media3.common.Player.PositionInfo,
        second: androidx.media3.common.Player.PositionInfo,
        eventTime: AnalyticsListener6.Callback
    ) : this(mode)

    /**
     * Mode 17 releases a MaskedQuadFilter. Any other mode treats p as FilterBase,
     * so an unlisted mode given another type throws ClassCastException.
     */
    override fun accept(p: Any?) {
        when (mode) {
            17 -> {
                (p as MaskedQuadFilter).release()
            }
            else -> {
                (p as FilterBase).onPrepare()
            }
        }
    }

    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        // Each branch copies one output field of the upstream node into the downstream node's
        // input. Modes without a branch fall to the last case.
        when (mode) {
            6 -> {
                val out = output as PerspectiveRenderNode.TextureCache
                val cropNode = node as CropNode
                val frameBuffer = out.cachedFramebuffer
                // A missing cached framebuffer sets a null input texture rather than throwing.
                cropNode.inputTexture = frameBuffer?.texture
            }
            8 -> {
                val out = output as ImportImageNode.ImportImageState
                val resizeNode = node as ImgResizeNode
                resizeNode.sourceBitmap = out.bitmap
            }
            9 -> {
                // Modes 9 and 14 read the same output type but feed different nodes.
                val out = output as DrateTecNode.StateCache
                (node as BodySlimFilter).inputTexture = out.outputFrame
            }
            12 -> {
                val out = output as TuneFilterNode.TuneFilterStage
                val lutNode = node as OneClickPresetLutNode
                lutNode.inputFrame = out.outputFrame
            }
            13 -> {
                val out = output as RadialBlurNode.LazyProcessorHolder
                val lensNode = node as FishEyeLensNode
                lensNode.inputBundle = out.outputFrame
            }
            14 -> {
                val out = output as DrateTecNode.StateCache
                val previewNode = node as MakeupPreviewNode
                previewNode.inputTexture = out.outputFrame
            }
            else -> {
                val out = output as LensFilterRenderNode.LensFilterRenderNodeHolder
                val flareNode = node as TuneFlareNode
                flareNode.inputFrame = out.outputFrame
            }
        }
    }

    override fun apply(p: Any?): Any {
        // Builds a new FilterParams from the given one. A null p fails the cast with
        // NullPointerException.
        return FilterParams(p as FilterParams)
    }

    override fun update(index: Int, writeItem: BufferItem<*, *>, readItem: BufferItem<*, *>): Boolean {
        // Only the write-side item changes: its tab is disabled, and true is returned for any
        // index. The read item is still cast, so a non-ToolTab there throws.
        val tab = writeItem as ToolTab
        val other = readItem as ToolTab?
        tab.enabled = false
        return true
    }

    override fun fromBundle(bundle: Bundle): Any {
        // Only mode 1 restores a MediaItem; every other mode restores a StarRating.
        return when (mode) {
            1 -> MediaItem.fromBundle(bundle)
            else -> StarRating.fromBundle(bundle)
        }
    }
}
