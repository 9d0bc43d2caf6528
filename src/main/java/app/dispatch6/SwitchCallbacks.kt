/*
 * Implements many single-method callbacks in one class, with idx choosing the branch wherever a
 * method serves more than one use. The graph visitor copies an upstream node's output frame or
 * texture into one input field of a downstream node, with the node pair fixed by idx. The
 * double-buffer updater either refreshes frame download flags or disables tool tabs. The bundle
 * creator restores a media3 Format or PositionInfo. The effect applier sets glow brush scales from
 * the distance to the image centre. Apart from the fixed idx, no state is kept between calls.
 */
package app.dispatch6

import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import android.os.Bundle
import androidx.media3.common.Player
import androidx.media3.common.Bundleable
import androidx.media3.common.Format
import app.render.graph.GraphNode
import app.selneTro.CachedTargetNode
import com.weltetec.depthEditor.app.page.cyriLix.render.MakeupNode
import app.render.graph.NodeOutput
import effect.EffectParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean
import com.prilaren.kolorofilter.entity.Overlay
import assets.FrameResManager
import filter.AdjustNode
import filter.BlendNode
import filter.ComposeNode
import filter.MaskNode
import filter.PreviewNode
import frame.FrameNode
import layer.LayerNode
import layer.LayerSourceNode
import magnifier.MagnifierNode
import app.render2.ResourceHolder
import segment.DepthNode
import segment.SegmentNode
import selection.SelectionAdapter
import source.InputNode
import source.VideoNode
import app.lighting.GlowEffect
import app.frame3.ToolTab
import tasks.TaskQueue
import texture.TextureNode
import touch.TouchFilter
import java.util.ArrayList

/**
 * Shared implementation of several callback interfaces; [idx] selects the behaviour
 * of the methods that serve more than one use.
 */
class SwitchCallbacks(val idx: Int) : Bundleable.Creator<Any>, TaskQueue.Action, TouchFilter, GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>>, DoubleBufferList.ItemUpdater<Any?>, SelectionAdapter.OnItemClickListener, EffectParams.Applier {

    /**
     * Each idx expects one pairing of upstream output type and target node type; a mismatched pair
     * throws ClassCastException, and any idx not listed falls through to the video-to-segment
     * wiring.
     */
    override fun visit(upstream: NodeOutput<*>, target: GraphNode<*>) {
        when (idx) {
            // In this branch the upstream must be a CachedTargetNode rather than one of the node
            // Output types the other branches expect.
            7 -> (target as MakeupNode).inputFrame = (upstream as CachedTargetNode).getOutputFrame()
            11 -> {
                val src = upstream as FrameNode.Output
                (target as BlendNode).inputFrame = src.outputTexture
            }
            12 -> {
                // When the depth output has no frame buffer, the target texture is set to null.
                val src = upstream as DepthNode.Output
                (target as TextureNode).texture = src.frameBuffer?.texture
            }
            13 -> {
                val src = upstream as FrameNode.Output
                (target as MaskNode).inputTexture = src.outputTexture
            }
            14 -> {
                val src = upstream as InputNode.Output
                (target as AdjustNode).inputFrame = src.outputFrame
            }
            15 -> {
                val src = upstream as FrameNode.Output
                (target as LayerNode).inputFrame = src.resultFrame
            }
            16 -> {
                val src = upstream as PreviewNode.Output
                (target as ComposeNode).inputFrame = src.outputFrame
            }
            17 -> {
                val src = upstream as LayerSourceNode.Output
                (target as MagnifierNode).magnifierSource = src.outputFrame
            }
            else -> {
                val src = upstream as VideoNode.Output
                (target as SegmentNode).inputTexture = src.outputFrame
            }
        }
    }

    /**
     * Releases whatever ResourceHolder the queue passes in; any other type throws.
     */
    override fun accept(t: Any) {
        (t as ResourceHolder).release()
    }

    /**
     * Always returns true. For idx 8 it refreshes the old item's download flags; otherwise it
     * marks the old ToolTab disabled. In both branches, both arguments must be of the cast type.
     */
    override fun update(index: Int, data: BufferItem<*, *>, newData: BufferItem<*, *>): Boolean {
        when (idx) {
            8 -> {
                val frameItem = data as FrameListItemBean
                val newFrameItem = newData as FrameListItemBean
                // The shared manager instance supplies both flags, so they follow its global
                // download state.
                val frameResManager = FrameResManager.FrameResManagerHolder.INSTANCE
                val id = frameItem.id
                // The downloading ids and downloaded state are read on the main thread only; the
                // check throws elsewhere.
                FrameResManager.assertMainThread()
                frameItem.downloading = frameResManager.pendingDownloads.contains(id)
                frameItem.downloaded = frameResManager.isDownloaded(frameItem.id)
            }
            else -> {
                val old = data as ToolTab
                val new = newData as ToolTab
                // Only the old tab changes: it is marked disabled.
                old.enabled = false
            }
        }
        return true
    }

    /**
     * Index 1 reads a Format; any other index reads a Player.PositionInfo.
     */
    override fun fromBundle(bundle: Bundle): Any {
        when (idx) {
            1 -> {
                return Format.fromBundle(bundle)
            }
            else -> {
                return Player.PositionInfo.fromBundle(bundle)
            }
        }
    }

    /**
     * Every point is rejected, whatever its coordinates or range.
     */
    override fun matches(x: Int, y: Int, d: Int, minVal: Int, maxVal: Int): Boolean = false

    override fun onItemClick(x: Int, `object`: Any) {
        val overlay = `object` as Overlay
    }

    /** Scales the brush by distance from the centre: eased growth past 0.45, eased fall-off past 0.6, reset inside. */
    override fun applyAt(posX: Float, posY: Float, byteBrush: EffectParams) {
        val brush = byteBrush as GlowEffect.GlowParams
        // Euclidean distance from (0.5, 0.5) in normalized coordinates; a corner of the unit
        // square gives about 0.707.
        val dis = Math.hypot((posX - 0.5).toDouble(), (posY - 0.5).toDouble()).toFloat()
        if (dis > 0.6f) {
            // (dis - 0.6) * 3.34 reaches 1 near dis 0.9; a corner at 0.707 gives an input of about
            // 0.36. Both scales fall toward 0 as ratio grows toward 1.
            val ratio = EffectParams.smoothstep((dis - 0.6f) * 3.34f)
            brush.brightScale = 3.0f - 3.0f * ratio
            brush.diffuseScale = 2.0f - 2.0f * ratio
            // In both bands the radius scale is set equal to the diffuse scale.
            brush.radiusScale = brush.diffuseScale
        } else if (dis > 0.45f) {
            // (dis - 0.45) * 6.67 is about 1.0 at dis 0.6, where this band ends. At ratio 1 the
            // scales are 3 and 2, the same values the outer band gives at ratio 0.
            val ratio = EffectParams.smoothstep((dis - 0.45f) * 6.67f)
            brush.brightScale = 2.0f * ratio + 1.0f
            brush.diffuseScale = ratio + 1.0f
            brush.radiusScale = brush.diffuseScale
        } else {
            // Within 0.45 of the centre the brush goes back to its reset values.
            brush.reset()
        }
    }
}
