package rendernodes

import gl2.Texture

/** A node output that hands on one texture (MultiCallback kinds 13 and 15). */
interface TextureOutput {
    fun getTexture(): Texture?
}
