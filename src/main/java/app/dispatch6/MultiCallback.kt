/*
 * Bundles several callback roles in one class, where the constructor's kind picks the branch taken
 * by the multi-way methods. visit wires one render graph edge by copying a field of an upstream
 * node's output into a downstream node. apply either type-checks a capture result or builds a new
 * list model from an existing one. accept, authenticate, fromBundle, applyAt and invoke ignore
 * kind, and most methods cast their arguments, so a wrong type throws ClassCastException.
 */
package app.dispatch6

import androidx.media3.common.Bundleable
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import com.weltetec.depthEditor.app.page.cyriLix.render.BeautyRenderNode
import com.weltetec.depthEditor.app.page.cyriLix.render.MakeupNode
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaVelvaNixNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaBeautyNode
import pool.Consumer
import depthblur.DepthBlurNode
import editblur.EditBlurNode
import app.lighting.LightEffect
import effect.EffectParams
import app.func.Mapper
import app.frame3.ToolTab
import androidx.media3.common.Player
import maskrender.MaskRenderNode
import util.timed.PlayerEvents
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import portrait.PortraitNode
import portrait.SegmentNode
import release.Releasable
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import rendernodes.BlendNode
import rendernodes.BlurNode
import rendernodes.ComposeNode
import rendernodes.MaskNode
import rendernodes.TextureOutput
import rendernodes.ToneNode
import sources.DepthSourceNode
import sources.ImageSourceNode

class MultiCallback(@JvmField val kind: Int) :
    Mapper<Any?, Any?>, Bundleable.Creator<Any>,
    PlayerEvents.PlayerListener, Consumer<Any?>, GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>>,
    EffectParams.Applier, Authenticator

 {

    // Each branch casts both arguments to a fixed pair of types, so the caller must pass the pair
    // that matches kind. Any kind not listed, including 0 to 4 and 6 to 8, takes the else branch
    // and feeds an ImageSourceNode image into a SegmentNode.
    override fun visit(node: NodeOutput<*>, graphNode: GraphNode<*>) {
        when (kind) {
            5 -> {
                val output = node as MakeupNode.MakeupPool
                (graphNode as BeautyRenderNode).inputTexture = output.getOutputFrame()
                return
            }

            9 -> {
                val output = node as ElvoLiaBeautyNode.BeautyData
                (graphNode as ElvoLiaVelvaNixNode).inputFrame = output.getOutputFrame()
                return
            }

            10 -> {
                val output = node as ImageSourceNode.Output
                (graphNode as PortraitNode).image = output.image
                return
            }

            11 -> {
                val output = node as SegmentNode.Output
                val impl = graphNode as MaskRenderNode
                // A null segmentation leaves the mask null rather than calling toMask.
                val segmentation = output.segmentation
                impl.mask = segmentation?.toMask()
                return
            }

            12 -> {
                val output = node as MaskNode.Output
                val impl = graphNode as BlendNode
                impl.maskTexture = output.maskTexture
                impl.maskInfo = output.maskInfo
                return
            }

            13 -> {
                val output: TextureOutput = node as BlurNode.Output
                (graphNode as ToneNode).inputTexture = output.getTexture()
                return
            }

            14 -> {
                val output = node as DepthSourceNode.Output
                (graphNode as DepthBlurNode).depthTexture = output.depthTexture
                return
            }

            15 -> {
                val output: TextureOutput = node as ToneNode.Output
                (graphNode as ComposeNode).inputTexture = output.getTexture()
                return
            }

            16 -> {
                val output = node as DepthSourceNode.Output
                (graphNode as EditBlurNode).sourceTexture = output.sourceTexture
                return
            }

            else -> {
                val output = node as ImageSourceNode.Output
                (graphNode as SegmentNode).image = output.image
                return
            }
        }
    }

    override fun accept(o: Any?) {
        (o as Releasable).release()
    }

    override fun apply(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks the type, and this branch returns false for every capture
                // result.
                obj as TotalCaptureResult
                return false
            }

            6 -> {
                // Each of these branches returns a new object built from the input through a
                // one-argument constructor, not the input itself.
                return LensListItemInfo(obj as LensListItemInfo)
            }

            7 -> {
                return ToolTab(obj as ToolTab)
            }

            else -> {
                return TextureListItemUIModel(obj as TextureListItemUIModel)
            }
        }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // OkHttp's NONE authenticator returns null, so a challenged request is not retried with
        // credentials.
        return Authenticator.NONE.authenticate(route, response)
    }

    override fun fromBundle(bundle: Bundle): Any {
        // Every kind restores Player.Commands, whatever kind the object was created with.
        return Player.Commands.fromBundle(bundle)
    }

    override fun applyAt(x: Float, y: Float, field: EffectParams) {
        val pair = field as LightEffect.LightParams
        // Distance from the center of the unit square
        val distance = Math.hypot(x - 0.5, y - 0.5).toFloat()
        // For x and y within 0 to 1, the largest distance is about 0.707 at a corner, so this band
        // covers 0.6 to 0.707. The smoothstep argument then reaches about 0.107 × 3.34 ≈ 0.36, and
        // at distance 0.65 it is 0.05 × 3.34 ≈ 0.17.
        if (distance > 0.6f) {
            pair.radiusScale = 2.0f - EffectParams.smoothstep((distance - 0.6f) * 3.34f) * 2.0f
            pair.strengthScale = pair.radiusScale
        } else if (distance > 0.45f) {
            // For 0.45 < distance ≤ 0.6, (distance − 0.45) × 6.67 runs from 0 to about 1.0. At
            // distance 0.5 the argument is about 0.33, and radiusScale becomes smoothstep(0.33) +
            // 1.
            pair.radiusScale = EffectParams.smoothstep((distance - 0.45f) * 6.67f) + 1.0f
            pair.strengthScale = pair.radiusScale
        } else {
            pair.reset()
        }
    }

    override fun invoke(listener: Any?) {
        (listener as Player.Listener).onRenderedFirstFrame()
    }

}
