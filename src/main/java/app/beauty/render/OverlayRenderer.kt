/*
 * A BeautyRenderer that holds a fixed texture-coordinate quad and an optional passthrough filter.
 * release frees the filter after the base class's resources.
 */
package app.beauty.render

import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager

class OverlayRenderer(fboAdapter: FramebufferManager) :
    BeautyRenderer(fboAdapter) {
    val texCoords = floatArrayOf(
        0.0f, 1.0f,
        1.0f, 1.0f,
        0.0f, 0.0f,
        1.0f, 0.0f
    )
    var overlayFilter: PassthroughProgram? = null


    override fun release() {
        super.release()
        overlayFilter?.release()
        overlayFilter = null
    }
}
