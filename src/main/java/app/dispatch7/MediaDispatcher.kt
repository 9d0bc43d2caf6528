/*
 * One class serves as several single-method callbacks, with the kind value fixed at construction
 * choosing the behavior. As a graph visitor it takes an upstream node's output and stores its
 * frame, texture, bitmaps or cache in a field of the consuming node. accept releases a
 * PassthroughFilter, apply builds new list item beans from given ones, and fromBundle restores
 * media3 objects. Each branch casts its arguments to the types its kind expects, so a mismatched
 * kind and argument throws ClassCastException.
 */
package app.dispatch7

import android.os.Bundle
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.common.Bundleable
import app.selneTro.LanvaVoRenderer
import app.selneTro.ValvoVelNode
import app.selneTro.VisualizeTuneRegionNode
import animation.PerspectiveRenderNode
import app.velvanix.node.FishEyeLensNode
import app.callback.Callback
import app.depth.ImageResizeNode
import app.depth.ImportImgInfoNode
import app.edit.render.FrameRenderNodeVariantB
import app.filter2.PassthroughFilter
import app.frame.render.FrameRenderer
import app.func.Mapper
import app.preview2.MorphBlurRenderNode
import app.preview2.ReShapePreviewNode
import app.preview2.SimplePreviewNode2
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixPreviewNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CropNode
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameGroupListItemBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel
import com.weltetec.depthEditor.app.page.elvoLia.render.node.AdjustNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ExportNode

/**
 * kind selects the branch in visit, apply and fromBundle, while accept ignores it.
 */
class MediaDispatcher(val kind: Int) : Bundleable.Creator<Any>, Callback, GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>>, Mapper<Any?, Any?> {
    /**
     * Links one edge of the render graph by feeding a field of the node from the output. Any kind
     * without a branch here, such as 6 or 7, leaves the node unchanged.
     */
    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        when (kind) {
            5 -> {
                node as CyriLixPreviewNode
                node.altInputFrame = (output as CropNode.CropNodeState).getOutputFrame()
            }
            8 -> {
                node as ExportNode
                node.sourceTexture = (output as AdjustNode.AdjustNodeResources).getOutputFrame()
            }
            9 -> {
                node as FrameRenderNodeVariantB
                node.sourceTexture = (output as ImageResizeNode.ResizeOutput).sourceTexture
            }
            10 -> {
                node as ImageResizeNode
                output as ImportImgInfoNode.ImportResult
                // The mapping crosses names: the result's targetBitmap becomes the resizer's
                // sourceBitmap, and its sourceBitmap becomes maskBitmap.
                node.sourceBitmap = output.targetBitmap
                node.maskBitmap = output.sourceBitmap
            }
            11 -> {
                node as PerspectiveRenderNode
                node.pointTextures = (output as ValvoVelNode.ValvoVelState).pointTextures
            }
            12 -> {
                node as VisualizeTuneRegionNode
                node.maskCache = (output as PerspectiveRenderNode.PerspectiveTextureCache).pointCache
            }
            13 -> {
                node as MorphBlurRenderNode
                node.inputTexture = (output as FishEyeLensNode.StateCache).getOutputFrame()
            }
            14 -> {
                node as SimplePreviewNode2
                node.sourceTexture = (output as FrameRenderer.RenderHolder).getOutputFrame()
            }
            // Kind 15, like kind 13, reads a FishEyeLensNode.StateCache, but passes its output
            // frame to a reshape preview node.
            15 -> {
                node as ReShapePreviewNode
                output as FishEyeLensNode.StateCache
                node.sourceTexture = output.getOutputFrame()
            }
        }
    }
    
    /**
     * Runs the same way for every kind and throws if the argument is not a PassthroughFilter.
     */
    override fun accept(o: Any?) {
        val filter = o as PassthroughFilter
        filter.release()
    }
    
    /**
     * Kind 6 passes the given FrameGroupListItemBean to that class's constructor. Every kind other
     * than 0 and 6 does the same with a TextureListItemUIModel.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            // Kind 0 casts the argument to List, throwing if it is not one, and returns null.
            0 -> {
                o as List<*>
                val f = SharedConstants.Companion
                null
            }
            6 -> {
                FrameGroupListItemBean(o as FrameGroupListItemBean)
            }
            else -> {
                TextureListItemUIModel(o as TextureListItemUIModel)
            }
        }
    }

    /**
     * Rebuilds an object from a Bundle. Kind 1 yields an AdPlaybackState, kind 2 a
     * MediaItem.LiveConfiguration, and any other kind a Timeline.Window.
     */
    override fun fromBundle(bundle: Bundle): Any {
        return when (kind) {
            1 -> AdPlaybackState.fromBundle(bundle)
            2 -> MediaItem.LiveConfiguration.fromBundle(bundle)
            else -> Timeline.Window.fromBundle(bundle)
        }
    }
    }
