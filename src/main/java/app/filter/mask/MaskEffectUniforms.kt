/*
 * Supplies one draw's inputs by binding the source, filtered and mask textures to units 0 to 2,
 * then setting intensity, a four-part color ratio and an ignore flag of zero.
 */
package app.filter.mask

import android.opengl.GLES20
import app.filter5.RenderPass
import app.gl5.ShaderProgram
import app.gl6.GlTexture
import app.gl6.TextureCache

class MaskEffectUniforms(
    private val source: GlTexture,
    private val filtered: TextureCache.CachedTexture,
    private val maskTex: GlTexture,
    private val host: MaskEffectProgram,
    private val color3Ratio: FloatArray
) : RenderPass.Drawer {

    override fun run(prog: ShaderProgram) {
        prog.bindTextureFromInput("inputImageTexture", 0, source)
        prog.bindTextureFromInput("inputImageTexture2", 1, filtered)
        prog.bindTextureFromInput("inputImageTexture3", 2, maskTex)
        // Intensity is read from host when the pass draws, so any change made before drawing is
        // applied.
        prog.setUniform1f("intensity", host.intensity)
        // color3Ratio needs at least four elements, or this indexing throws.
        GLES20.glUniform4f(prog.getUniformLocation("color3Ratio"), color3Ratio[0], color3Ratio[1], color3Ratio[2], color3Ratio[3])
        prog.setUniform1i(0, "ignoreEffectIf0Alpha")
    }
}
