/*
 * Turns one integer kind into several callbacks for a render graph: an iris effect curve, an
 * output-to-node binder, and an integer-to-text mapper. The graph calls visit with a producer's
 * output and a consumer node, and kind decides which pair of types is expected and which consumer
 * field receives the texture, frame or media info. computeIris ignores kind and sets brightness
 * and scale from a 2D point.
 */
package androidx.media3.common

import android.os.Bundle
import app.selneTro.CachedTargetNode
import app.velvanix.node.FocusDepthTexPreprocessNode
import app.velvanix.node.EditFlashNode
import app.velvanix.node.FocusAndLensRenderNode
import app.velvanix.node.OneClickPresetLutNode
import app.velvanix.node.FishEyeLensNode
import app.beauty.preset.FinalDepthImageNode
import app.function.ValueConsumer
import com.weltetec.depthEditor.app.page.cyriLix.render.CropPreviewNode
import com.weltetec.depthEditor.app.page.cyriLix.render.ImportImgNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ImportImageNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaPreviewNode
import crop.CropPreviewPage
import app.depth.ImportImgInfoNode
import app.depth.OptimizationDepthNode
import functional.ValueFunction
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import app.lighting.IrisEffect
import app.preview2.CropResultPreviewNode
import effect.EffectParams
import app.func.Mapper
import export.ArgBinder
import gl2.Texture

class NodeLinkIrisCallback(val kind: Int) :
    ValueConsumer<Any?>,
    Mapper<Int?, String>,
    GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>>,
    EffectParams.Callback,
    ValueFunction {

    override fun computeIris(dist: Float, noise: Float, out: EffectParams) {
        // Smart-casts out for the field writes below; any other EffectParams subtype throws
        // ClassCastException.
        out as IrisEffect.IrisParams
        // Distance of the point from the centre of the unit square
        val d = Math.hypot(dist - 0.5, noise - 0.5).toFloat()
        if (d < 0.6010408f) {
            out.brightScale = EffectParams.smoothstep(d / 0.6010408f)
        } else {
            // Past the first threshold brightness ramps back down over a further 0.30606598, so
            // this argument reaches 1 at d ≈ 0.907.
            out.brightScale = 1.0f - EffectParams.smoothstep((d - 0.6010408f) / 0.30606598f)
        }
        // With smoothstep output s, scale is 6 * s + 1 or 6 * (1 - s) + 1, so s in 0..1 keeps
        // scale in 1..7; scale falls while d is under 0.17677669, then rises again, its argument
        // reaching 1 at d ≈ 0.707.
        if (d < 0.17677669f) {
            out.scale = (1.0f - EffectParams.smoothstep(d / 0.17677669f)) * 6.0f + 1.0f
        } else {
            out.scale = EffectParams.smoothstep((d - 0.17677669f) / 0.53033006f) * 6.0f + 1.0f
        }
    }

    /**
     * Each kind expects one producer-output type and one consumer type; a mismatch throws
     * ClassCastException, and a kind with no branch leaves the node unchanged.
     */
    override fun visit(graphNodeOutput: NodeOutput<*>, node: GraphNode<*>) {
        when (kind) {
            4 -> {
                (graphNodeOutput as ImportImgNode.ImportImgState).let {
                    (node as CropPreviewNode).mediaSource = it.mediaInfo
                }
            }
            6 -> {
                (graphNodeOutput as ImportImageNode.ImportImageState).let {
                    (node as ElvoLiaPreviewNode).outputTexture = it.processor
                }
            }
            8 -> {
                val output = graphNodeOutput as CachedTargetNode
                (node as ArgBinder).source = output.getOutputFrame()
            }
            9 -> {
                val output = graphNodeOutput as FocusDepthTexPreprocessNode.DepthPreprocessProcessor
                (node as FocusAndLensRenderNode).maskTex = output.getOutputFrame()
            }
            10 -> {
                val output = graphNodeOutput as OneClickPresetLutNode.LazyProcessorHolder
                (node as EditFlashNode).inputFrame = output.getOutputFrame()
            }
            11 -> {
                (graphNodeOutput as ImportImgInfoNode.ImportResult).let {
                    (node as CropPreviewPage).cropRect = it.sourceInfo
                }
            }
            12 -> {
                val output = graphNodeOutput as FishEyeLensNode.StateCache
                (node as CropResultPreviewNode).sourceTexture = output.getOutputFrame()
            }
            13 -> {
                (graphNodeOutput as OptimizationDepthNode.OptimizationCache).let { cache ->
                    (node as FinalDepthImageNode).let { finalNode ->
                        val useLocal = cache.owner.useLocal
                        // Missing textures fall back to the base texture
                        finalNode.textureA = (if (useLocal) {
                            cache.localTexture ?: cache.textureBase
                        } else {
                            cache.textureBase
                        }) as Texture?
                        finalNode.textureB = (if (useLocal) {
                            // With useLocal set, textureB prefers the alternate server texture and
                            // then the local one, so when only localTexture exists, A and B both
                            // get it.
                            cache.serverTextureAlt ?: cache.localTexture ?: cache.textureBase
                        } else {
                            cache.serverTexture ?: cache.textureBase
                        }) as Texture?
                    }
                }
            }
        }
    }

    override fun accept(value: Any?) {
    }

    /**
     * Returns the value plus one as text for every kind, so 4 becomes "5"; a null value throws
     * NullPointerException.
     */
    override fun apply(value: Int?): String {
        return when (kind) {
            3 -> (value!! + 1).toString()
            else -> (value!! + 1).toString()
        }
    }
}
