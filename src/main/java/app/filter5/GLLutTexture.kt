/*
 * Pairs a GL texture with the flag that LutPassRenderer uses to choose its shader program.
 */
package app.filter5

import app.gl6.GlTexture

data class GLLutTexture(
    val texture: GlTexture,
    val isNewLut: Boolean
)
