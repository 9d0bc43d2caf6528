package app.glow

import app.gl6.GlTexture
import app.velvanix.node.TuneRenderer
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.MNGlowModel
import gl2.Framebuffer
import gl2.Texture2D

/**
 * The flash's last pass: the tune renderer (created by the caller on first use) draws the input
 * with its global and per-mask adjustments into the output framebuffer. Masks are keyed by the
 * tune mask id.
 */
class GlowRenderer {

    var tuneRenderer: TuneRenderer? = null

    fun render(output: Framebuffer, input: Texture2D, glowModel: MNGlowModel, masks: HashMap<String, GlTexture>) {
        tuneRenderer?.process(output, input, masks)
    }

    fun release() {
        tuneRenderer?.release()
        tuneRenderer = null
    }
}
