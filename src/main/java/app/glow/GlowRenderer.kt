package app.glow

import app.gl6.GlTexture
import app.velvanix.node.TuneRenderer
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.MNGlowModel
import gl.pool.Tex2DFBPool
import gl.pool.TexPool
import gl2.Framebuffer
import gl2.Texture2D

/**
 * The flash's last pass: the tune renderer (created by the caller on first use) draws the input
 * with its global and per-mask adjustments (masks keyed by the tune mask id); then, when the glow
 * strength is above zero, GlowRender adds the glow of the tuned image: the parts between the
 * model's thresholds, blurred by the scattering, tinted by the colour and blended by the strength.
 */
class GlowRenderer {

    var tuneRenderer: TuneRenderer? = null

    private var glowRender: GlowRender? = null
    private var pool: TexPool? = null

    fun render(output: Framebuffer, input: Texture2D, glowModel: MNGlowModel, masks: HashMap<String, GlTexture>) {
        if (glowModel.strength <= 0f) {
            tuneRenderer?.process(output, input, masks)
            return
        }
        val texPool = pool ?: Tex2DFBPool().also { it.init(4); pool = it }
        val width = input.width
        val height = input.height
        val tuned = texPool.obtainSized(1, width, height, "glow_renderer_tuned")
        val tune = tuneRenderer
        if (tune != null) tune.process(tuned, input, masks) else tuned.drawFrom(input)
        val glow = glowRender ?: GlowRender().also { it.init(); glowRender = it }
        glow.power = glowModel.scattering
        glow.twoParamFilter.ti = glowModel.thresholdMin
        glow.twoParamFilter.ta = glowModel.thresholdMax
        glow.blendFilter.power = glowModel.strength
        glow.blendFilter.color = glowModel.color
        glow.setRenderPos(width.toFloat(), height.toFloat(), width.toFloat(), height.toFloat(), width.toFloat(), height.toFloat())
        glow.renderGlow(tuned.texture.id(), texPool)
        output.drawFrom(glow.outputFrame.texture)
        texPool.recycleRes(glow.outputFrame)
        texPool.recycleRes(tuned)
    }

    fun release() {
        tuneRenderer?.release()
        tuneRenderer = null
        glowRender?.release()
        glowRender = null
        pool?.release()
        pool = null
    }
}
