package androidx.media3.exoplayer

import facefilter.FaceOverlayFilter
import sydeza.BeautyRenderParams

/**
 * Runs the task selected by [kind]. Kind 5 is the highlight layer's updater (BeautyRenderParams),
 * run before each draw: the layer is drawn along the current face's mesh. Kind 3 is the enhance
 * poll's reply, which the depth-analysis CallbackDispatcher (kind 2) posts with the enhance
 * manager, the reply (TaskResultResponse, null when the query failed) and the polled tasks.
 */
class FaceMeshUpdateRunnable(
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
            3 -> {
                // Nothing shows what a reply does to a task: its entries (TaskResult) carry no
                // fields and no other bean holds a result url (BelleDor.enhancedFileUrl is set
                // nowhere), so the tasks keep their state and TaskPollWorker asks again.
            }
            else -> throw UnsupportedOperationException("FaceMeshUpdateRunnable kind $kind")
        }
    }
}
