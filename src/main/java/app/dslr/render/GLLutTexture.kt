/*
 * Pairs a GlTexture with an isNewLut flag, which defaults to false.
 */
package app.dslr.render

import app.gl6.GlTexture

data class GLLutTexture(
    val texture: GlTexture,
    val isNewLut: Boolean = false,
) {
    override fun toString(): String {
        return "GLLutTexture(texture=$texture, isNewLut=$isNewLut)"
    }
}
