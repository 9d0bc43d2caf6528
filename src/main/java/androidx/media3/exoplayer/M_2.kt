package androidx.media3.exoplayer

import facefilter.FaceOverlayFilter
import sydeza.BeautyRenderParams

/**
 * Runs the task selected by [kind]. Kind 5 is the highlight layer's updater (BeautyRenderParams),
 * run before each draw: the layer is drawn along the current face's mesh. The task of kind 3 that
 * the depth-analysis CallbackDispatcher posts is not known.
 */
class M_2(
    val target: Any?,
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            5 -> {
                val params = target as BeautyRenderParams
                val filter = arg1 as FaceOverlayFilter
                // getMeshIndices' 203 vertices.
                filter.vertexBuffer = params.buildFaceLandmarkBuffer()
            }
            else -> throw UnsupportedOperationException("M_2 kind $kind")
        }
    }
}
