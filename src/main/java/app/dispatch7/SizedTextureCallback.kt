package app.dispatch7

import app.filter5.RenderPass
import app.gl5.ShaderProgram
import app.gl6.GlTexture

/**
 * Pass setup that binds a texture and sets the size it is drawn with (the eye-bag blur passes the
 * face box's width and height). Kind 3 is the one the callers make; it does just that.
 */
class SizedTextureCallback(
    private val kind: Int,
    private val texture: GlTexture,
    private val size: FloatArray,
) : RenderPass.Drawer {
    override fun run(program: ShaderProgram) {
        program.bindTextures(texture)
        program.setUniform2f("boxSize", size[0], size[1])
    }
}
