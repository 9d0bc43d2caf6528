package app.jobs

/**
 * Per-draw updater a makeup layer runs before it is drawn, picked by kind (BeautyRenderParams
 * creates kind 10 with the layer and its texture). Nothing in the tree shows what that kind
 * updates, so running it changes nothing.
 */
class JobRunnable(
    val target: Any?,
    val kind: Int,
    val layer: Any?,
    val texture: Any?,
) : Runnable {
    override fun run() {
    }
}
