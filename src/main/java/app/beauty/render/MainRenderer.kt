package app.beauty.render

import app.gl6.FramebufferManager

/**
 * Capture renderer that also owns the flash overlay and frees it.
 */
class MainRenderer(fboAdapter: FramebufferManager) :
    EffectRenderer(fboAdapter) {
    var overlay: FlashRenderer? = null
    override fun release() {
        super.release()
        overlay?.release()
        overlay = null
    }
}
