package render

/**
 * Base of a renderer's per-frame task; DofRenderer.DofRendererTask extends it.
 */
open class RenderTask
