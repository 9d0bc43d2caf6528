package render

import app.filter5.RenderPass
import app.gl5.ShaderProgram
import app.gl6.GlTexture

/**
 * Pass setup that binds a texture and the mask it is cut by, as inputImageTexture and
 * inputImageTexture2.
 */
class TextureMaskCallback(
    private val texture: GlTexture,
    private val mask: GlTexture,
) : RenderPass.Drawer {
    override fun run(program: ShaderProgram) {
        program.bindTextures(texture, mask)
    }
}
