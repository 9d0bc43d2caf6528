package app.beauty.render

import app.gl6.FramebufferManager

/**
 * Capture renderer that also owns the flash overlay and frees it.
 */
class MainRenderer(fboAdapter: FramebufferManager) :
    EffectRenderer(fboAdapter) {
    var overlay: FlashRenderer? = null
    /** The flash pass's face textures, sampled before the colour passes; cleared after each shot. */
    internal var flashSource: TextureCache? = null
    override fun release() {
        super.release()
        overlay?.release()
        overlay = null
    }
}
