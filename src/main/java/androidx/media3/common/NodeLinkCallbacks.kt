/*
 * Routes several unrelated callbacks through one class, where the constructor int a picks what
 * runs. As a graph visitor it copies a texture or data field from an upstream node's output into
 * the downstream render node, and as a consumer it releases filters or empties a bitmap preloader.
 * As a mapper it copies list items or formats numbers, as an insets listener it clears one inset
 * type, and as an effect applier it scales glow parameters by distance from the image centre.
 * visit and accept do nothing for an unlisted a, apply treats any unlisted a as a logo item copy,
 * and the insets and glow methods ignore a. Every cast uses as, so an argument of the wrong type
 * throws ClassCastException.
 */
package androidx.media3.common

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.weltetec.depthEditor.app.page.cyriLix.render.CropPreviewNode
import com.weltetec.depthEditor.app.page.cyriLix.render.PerspectiveRenderNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.AdjustNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaPreviewNode
import crop.CropPageBase.CropTextureHelper
import ui.dateselector.NumberItem
import app.depth.OrigImageAndDepthNode
import app.depth.SubmitDataNode
import effect.EffectParams
import app.filter2.BloomFilter
import app.filter5.GaussianBlur
import app.filter5.LutFilter
import app.function.ValueConsumer
import app.func.Mapper
import app.render.graph.GraphNode
import app.render.graph.NodeOutput
import image.BitmapUtils
import app.lighting.GlowEffect
import app.render.check.LogoCropPreviewNode
import app.render.check.LogoOrigImageDecodeNode
import app.ui.logo.FrameLogoMenu
import animation.PerspectiveRenderNode as PerspectiveNode
import app.filter3.BitmapPreloader
import app.selneTro.CachedTargetNode
import app.preview2.DepthPreviewNode
import app.selneTro.CyneVelRenderNode
import app.velvanix.node.VelvaNixNode
import app.velvanix.node.FocalLengthPreviewNode
import app.velvanix.node.FocusAndLensRenderNode
import app.page.preview.LanvaVoThumbNode
import java.util.ArrayList
import java.util.Collections
import java.util.regex.Pattern

class NodeLinkCallbacks(@JvmField val a: Int) : Mapper<Any, Any>, GraphNode.NodeVisitor<NodeOutput<*>, GraphNode<*>>, ValueConsumer<Any?>, OnApplyWindowInsetsListener, EffectParams.Applier {
    override fun visit(output: NodeOutput<*>, node: GraphNode<*>) {
        when (a) {
            9 -> {
                val renderNodeOutput = output as PerspectiveRenderNode.TextureCache
                val renderNode = node as CropPreviewNode
                // The safe call leaves inputTexture null when the cache has no framebuffer yet,
                // instead of throwing.
                renderNode.inputTexture = renderNodeOutput.cachedFramebuffer?.getTexture()
            }
            10 -> {
                val renderNodeOutput: CachedTargetNode = output as LogoOrigImageDecodeNode.ImageLoader
                val renderNode = node as LogoCropPreviewNode
                renderNode.inputTexture = renderNodeOutput.outputFrame
            }
            13 -> {
                val renderNodeOutput: CachedTargetNode = output as AdjustNode.AdjustNodeResources
                val renderNode = node as ElvoLiaPreviewNode
                renderNode.inputTexture = renderNodeOutput.outputFrame
            }
            15 -> {
                val renderNodeOutput = output as OrigImageAndDepthNode.OutputData
                val renderNode = node as LanvaVoThumbNode
                renderNode.inputTexture = renderNodeOutput.originalTexture
            }
            16 -> {
                val renderNodeOutput = output as OrigImageAndDepthNode.OutputData
                val renderNode = node as FocusAndLensRenderNode
                renderNode.inputTex = renderNodeOutput.originalTexture
            }
            17 -> {
                val renderNodeOutput = output as PerspectiveNode.PerspectiveTextureCache
                val renderNode = node as VelvaNixNode
                // As in case 9, a missing cachedTexture yields a null input.
                renderNode.input = renderNodeOutput.cachedTexture?.getTexture()
            }
            18 -> {
                val renderNodeOutput = output as OrigImageAndDepthNode.OutputData
                val renderNode = node as SubmitDataNode
                renderNode.depthBitmap = renderNodeOutput.origDepthBitmap
                // Both the depth bitmap and its depthSource come from the same output, so the
                // node's depthBitmap and format stay in step.
                renderNode.format = renderNodeOutput.depthSource
            }
            19 -> {
                val renderNodeOutput: CachedTargetNode = output as CachedTargetNode
                val renderNode = node as DepthPreviewNode
                renderNode.sourceTexture = renderNodeOutput.outputFrame
            }
            20 -> {
                val renderNodeOutput: CachedTargetNode = output as CropTextureHelper
                val renderNode = node as FocalLengthPreviewNode
                renderNode.sourceBundle = renderNodeOutput.outputFrame
            }
        }
    }

    override fun accept(`object`: Any?) {
        when (a) {
            7 -> {
                val filter = `object` as GaussianBlur
                filter.release()
            }
            22 -> {
                val filter = `object` as LutFilter
                filter.release()
            }
            23 -> {
                val filter = `object` as BloomFilter
                filter.release()
            }
            24 -> {
                val loader = `object` as BitmapPreloader
                // running is cleared first, and only then are the queued bitmaps freed.
                loader.running = false
                // Empties pendingKeys one key at a time, so only bitmaps whose keys are still
                // queued get removed and recycled; a key with no stored bitmap gives null and is
                // skipped.
                while (!loader.pendingKeys.isEmpty()) {
                    val key = loader.pendingKeys.poll()
                    val removedBmp: Bitmap? = loader.bitmaps.remove(key)
                    val bmp = BitmapUtils.DEFAULT_VALUE
                    // Bitmaps that are already recycled are left alone.
                    if (removedBmp != null && !removedBmp.isRecycled) {
                        removedBmp.recycle()
                    }
                }
            }
        }
    }

    override fun apply(`object`: Any): Any {
        when (a) {
            8 -> {
                val p = `object` as NumberItem
                return NumberItem(p)
            }
            11 -> {
                val p = `object` as Int
                // Returns the next number as text, e.g. 0 gives "1" and 9 gives "10".
                return (p + 1).toString()
            }
            else -> {
                val p = `object` as FrameLogoMenu.LogoItem
                // Builds a fresh item and copies five fields across; any other field keeps what
                // the LogoItem(0) constructor sets.
                val args = FrameLogoMenu.LogoItem(0)
                args.type = p.type
                args.selected = p.selected
                args.deletable = p.deletable
                args.vip = p.vip
                args.location = p.location
                return args
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Clear the insets of type 2 and return the rebuilt insets.
        return WindowInsetsCompat.Builder(insets).setInsets(2, Insets.of(0, 0, 0, 0)).build()
    }

    override fun applyAt(u: Float, v: Float, rawParams: EffectParams) {
        var params: GlowEffect.GlowParams
        var distance: Float
        params = rawParams as GlowEffect.GlowParams
        // Distance of the point from the centre (0.5, 0.5), e.g. u=0.9, v=0.5 gives 0.4.
        distance = Math.hypot((u - 0.5), (v - 0.5)).toFloat()
        // Past 0.6 the scales fall from 3 and 2 toward 0 as t rises. The middle band's formulas
        // give exactly 3 and 2 at t=1, so the two bands meet at the same values.
        if (distance > 0.6f) {
            val t: Float = EffectParams.smoothstep((distance - 0.6f) * 3.34f)
            params.radiusScale = 3.0f - 3.0f * t
            params.diffuseScale = 2.0f - 2.0f * t
            // In both bands brightScale follows diffuseScale.
            params.brightScale = params.diffuseScale
        } else if (distance > 0.45f) {
            // (distance - 0.45) * 6.67 is 0 at 0.45 and about 1.0 at 0.6, e.g. distance 0.5 gives
            // about 0.33 before smoothstep.
            val t: Float = EffectParams.smoothstep((distance - 0.45f) * 6.67f)
            params.radiusScale = 1.0f + 2.0f * t
            params.diffuseScale = 1.0f + t
            params.brightScale = params.diffuseScale
        } else {
            // At 0.45 or closer to the centre, the parameters go back to whatever reset() sets.
            params.reset()
        }
    }

    fun release() {
    }
}
