package androidx.media3.exoplayer

import facefilter.FaceOverlayFilter
import sydeza.BeautyRenderParams

/**
 * Runs the task selected by [kind]. Kind 5 is the highlight layer's updater (BeautyRenderParams),
 * run before each draw: the layer is drawn along the current face's mesh. Kind 3, which the
 * depth-analysis CallbackDispatcher (kind 2) posts with the enhance manager, the poll reply
 * (TaskResultResponse) and the polled tasks, is not known: the reply's entries (TaskResult) carry
 * no fields in this version and nothing reads them, so what the manager does with a reply is not
 * shown.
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
