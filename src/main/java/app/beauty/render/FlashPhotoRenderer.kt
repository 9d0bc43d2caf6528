package app.beauty.render

import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager

/**
 * Holds the zoom coordinates, plus a lazily made coordFilter and flashRenderer used per photo. All
 * are freed after the base resources.
 */
class FlashPhotoRenderer(fboAdapter: FramebufferManager) :
    BeautyRenderer(fboAdapter) {
    val texCoords = floatArrayOf(
        0.0f, 1.0f,
        1.0f, 1.0f,
        0.0f, 0.0f,
        1.0f, 0.0f
    )

    var coordFilter: PassthroughProgram? = null
    var flashRenderer: FlashRenderer? = null
    /** The flash pass's face textures; made for a photo with a flash type, freed after the pass. */
    internal var detectionHolder: TextureCache? = null


    override fun release() {
        super.release()

        flashRenderer?.release()
        flashRenderer = null

        coordFilter?.release()
        coordFilter = null
    }
}
