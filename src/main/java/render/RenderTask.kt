package render

/**
 * Base of a renderer's per-frame task; DofRenderer.DofRendererTask extends it.
 */
open class RenderTask {
    /** A task keeps no GL object of its own, so there is nothing to free. */
    fun release() {}
}
