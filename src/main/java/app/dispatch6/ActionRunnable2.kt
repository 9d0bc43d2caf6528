package app.dispatch6

import facefilter.FaceOverlayFilter
import sydeza.BeautyRenderParams

/**
 * Runs the task selected by [kind]. Kind 6 is the shading layer's updater (BeautyRenderParams),
 * run before each draw: the layer is drawn along the current face's mesh. No other kind is posted.
 */
class ActionRunnable2(
    val target: Any?,
    val kind: Int,
    val layer: Any?,
    val texture: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            6 -> {
                val params = target as BeautyRenderParams
                val filter = layer as FaceOverlayFilter
                // getMeshIndices' 203 vertices.
                filter.vertexBuffer = params.buildFaceLandmarkBuffer()
            }
            else -> throw UnsupportedOperationException("ActionRunnable2 kind $kind")
        }
    }
}
