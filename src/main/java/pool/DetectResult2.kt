package pool

import android.graphics.Bitmap
import android.opengl.GLES20
import app.gl.filter5.PassthroughProgram
import app.gl5.ShaderProgram
import app.gl6.GlTexture
import gl.util.GlUtil

/**
 * Draws a bitmap or a texture into the frame buffer that is bound, the drawer the export, import
 * and watermark passes create before reading the frame buffer back. The program is built on first
 * use, so the drawer must be used on a thread with a current GL context.
 *
 * The second argument is the caller's per-draw flag (extended watermark, mask, flip); nothing in the
 * program shows what it changes in the drawing, so the picture is drawn as it is.
 *
 * The skin colour pass (ResourceHolder.pool, built with 3) keeps its LUT shader and the two
 * textures it binds in lutTexture, inputTexture and shader; its callers cast them.
 */
class DetectResult2() {

    /** Nothing in the program reads the 3 the skin colour pass passes; it is not kept. */
    constructor(kind: Int) : this()

    @JvmField
    var lutTexture: Any? = null

    @JvmField
    var inputTexture: Any? = null

    @JvmField
    var shader: Any? = null

    private var program: PassthroughProgram? = null

    private fun program(): PassthroughProgram = program ?: PassthroughProgram().also { program = it }

    fun draw(texture: GlTexture, flag: Boolean) {
        program().drawTexture(texture.textureId)
    }

    fun draw(bitmap: Bitmap, flag: Boolean) {
        // The bitmap is uploaded to a temporary texture, which is deleted once drawn.
        val textureId = GlUtil.createTexture(bitmap)
        program().drawTexture(textureId)
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }

    fun release() {
        program?.release()
        program = null
        (shader as? ShaderProgram)?.delete()
        shader = null
    }
}
